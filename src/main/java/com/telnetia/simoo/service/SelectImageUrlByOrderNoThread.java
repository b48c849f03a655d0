/*
 * Posts a CloudAlbumSetB as JSON to the selectImageUrlByOrderNo endpoint on a background thread
 * and turns a successful reply's data into a CoverAndPosterM. Unlike the other request threads,
 * success receives that parsed object rather than a String. failure still gets a String: getMsg(),
 * the HTTP status message or an exception message. Both callbacks run on the Android main thread.
 */
package com.telnetia.simoo.service;

import com.google.gson.Gson;
import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.base.BaseResult;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.model.request.CloudAlbumSetB;
import com.telnetia.simoo.model.response.CoverAndPosterM;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * 根据任务单号查询封面和海报
 */
class SelectImageUrlByOrderNoThread extends Thread {
    final ServiceImpl.SelectImageUrlByOrderNo owner;
    final CloudAlbumSetB cloudAlbumSetB;
    /**
     * Passed to Headers.of before the try block, so an invalid or null entry throws out of run()
     * without calling failure.
     */
    final Map header;
    final Action1 success;
    final Action1 failure;

    SelectImageUrlByOrderNoThread(ServiceImpl.SelectImageUrlByOrderNo owner, CloudAlbumSetB cloudAlbumSetB, Map header, Action1 success, Action1 failure) {
        this.owner = owner;
        this.cloudAlbumSetB = cloudAlbumSetB;
        this.header = header;
        this.success = success;
        this.failure = failure;
    }

    @Override
    public void run() {
        // Thread.run() has no target here and does nothing.
        super.run();
        OkHttpClient okHttpClient = ServiceImpl.getClient();
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        RequestBody requestBody = RequestBody.create(mediaType, new Gson().toJson(cloudAlbumSetB));
        Request request = new Request.Builder().headers(Headers.of(header))
                .url("http://203.0.113.17:8186/photograph/activity/selectImageUrlByOrderNo").post(requestBody).build();
        // Blocking call; the response is closed when the try block exits.
        try (Response response = okHttpClient.newCall(request).execute()) {
            ResponseBody body = response.body();
            BufferedSource source = body.source();
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();
            Charset utf8 = StandardCharsets.UTF_8;
            MediaType contentType = body.contentType();
            if (contentType != null) {
                // Keeps UTF-8 unless the Content-Type header names another charset.
                utf8 = contentType.charset(utf8);
            }
            String result = buffer.clone().readString(utf8);
            EZLog.iD("根据任务单号插入封面和海报接口：" + result);
            if (response.isSuccessful()) {
                BaseResult baseResult = new Gson().fromJson(result, BaseResult.class);
                // On success, whatever object getData() holds is written back to JSON and parsed
                // again as a CoverAndPosterM; a null data field serialises as null and yields a
                // null coverAndPosterM, which success receives as is.
                if (baseResult.isSucess()) {
                    //获取结果
                    String dataJson = new Gson().toJson(baseResult.getData());
                    CoverAndPosterM coverAndPosterM = new Gson().fromJson(dataJson, CoverAndPosterM.class);
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> success.call(coverAndPosterM));
                } else {
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> failure.call(baseResult.getMsg()));
                }
            } else {
                AndroidSchedulers.mainThread().createWorker().schedule(() -> failure.call(response.message()));
            }
        } catch (Exception e) {
            // Also reached when Gson rejects the body or the data as malformed JSON.
            EZLog.e("根据任务单号查询封面和海报接口异常：", e);
            AndroidSchedulers.mainThread().createWorker().schedule(() -> failure.call(e.getMessage()));
        }
    }

}
