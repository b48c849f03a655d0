/*
 * Uploads a multipart body that the caller builds, then unwraps the reply in two steps. After
 * logging the full text, an HTTP success status leads to parsing it as a BaseResult envelope. If
 * the envelope reports success, its data part is turned back into JSON and read as an
 * UploadCFileDiyM for success. Otherwise fail gets the envelope's message or the HTTP reason
 * phrase. Errors inside the try reach fail as the exception message. All callbacks run on the
 * Android main thread.
 */
package com.telnetia.simoo.service;

import com.google.gson.Gson;
import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.base.BaseResult;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.model.response.UploadCFileDiyM;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * 类描述：上传图片更换封面线程
 */
class UploadCFileDiyThread extends Thread {
    final ServiceImpl.UploadCFileDiy service;
    final Map header;
    /**
     * Sent as-is; this class adds no parts and does not check its contents.
     */
    final MultipartBody requestBody;
    final Action1 success;
    final Action1 fail;

    UploadCFileDiyThread(ServiceImpl.UploadCFileDiy service, Map header, MultipartBody requestBody, Action1 success, Action1 fail) {
        this.service = service;
        this.header = header;
        this.requestBody = requestBody;
        this.success = success;
        this.fail = fail;
    }

    public void run() {
        super.run();

        OkHttpClient okHttpClient = ServiceImpl.getClient();
        Request request = new Request.Builder()
                .headers(Headers.of(header)) //设置请求头
                .url("http://pre-image.photo-service.example/api/fileapi/UploadCFile_diy")
                .post(requestBody)
                .build();
        try (Response responses = okHttpClient.newCall(request).execute()) {
            //请求执行成功
            ResponseBody body = responses.body();
            BufferedSource source = body.source();
            // Reads until end of stream so the whole reply is in memory before it is decoded.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();

            Charset UTF8 = StandardCharsets.UTF_8;
            Charset charset = UTF8;
            MediaType contentType = body.contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }

            // The charset comes from Content-Type, with UTF-8 as the fallback; the clone leaves
            // the buffer unread.
            String result = buffer.clone().readString(charset);
            EZLog.iD("上传图片更换封面：" + result);
            if (responses.isSuccessful()) {
                BaseResult baseResult = new Gson().fromJson(result, BaseResult.class);
                // A 2xx status is not enough: the envelope's own success flag decides which
                // callback runs.
                if (baseResult.isSucess()) {
                    // The data part goes through JSON again so that whatever generic object Gson
                    // built for it is read as the typed model; a null data part becomes "null" and
                    // then a null model passed to success.
                    String json = new Gson().toJson(baseResult.getData());
                    UploadCFileDiyM cFileDiyM = new Gson().fromJson(json, UploadCFileDiyM.class);
                    //更新成功
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> success.call(cFileDiyM));

                } else {
                    //图片更换封面失败
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> fail.call(baseResult.getMsg()));
                }
            } else {
                //更新失败
                AndroidSchedulers.mainThread().createWorker().schedule(() -> fail.call(responses.message()));
            }
        } catch (Exception e) {
            EZLog.e("上传图片更换封面异常：", e);
            // Also catches Gson errors from either parse step.
            AndroidSchedulers.mainThread().createWorker().schedule(() -> fail.call(e.getMessage()));
        }
    }
}
