/*
 * Posts a SaveOriginImageM as JSON to the saveOriginImage endpoint on a background thread, logs
 * the raw reply, and hands one String to success or failure on the Android main thread. Both
 * callbacks receive BaseResult.getMsg() when the server answers 2xx. A non-2xx status sends the
 * HTTP status message to failure, and any exception sends its message there too.
 */
package com.telnetia.simoo.service;

import com.google.gson.Gson;
import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.base.BaseResult;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.model.request.SaveOriginImageM;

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
 * 保存原图
 */
class SaveOriginImageThread extends Thread {
    final ServiceImpl.SaveOriginImage owner;
    final SaveOriginImageM imageM;
    /**
     * Each key and value must be a non-null String for Headers.of, which runs outside the try
     * block.
     */
    final Map header;
    final Action1 success;
    final Action1 failure;

    SaveOriginImageThread(ServiceImpl.SaveOriginImage owner, SaveOriginImageM imageM, Map header, Action1 success, Action1 failure) {
        this.owner = owner;
        this.imageM = imageM;
        this.header = header;
        this.success = success;
        this.failure = failure;
    }

    @Override
    public void run() {
        // Does nothing: the Thread was built without a Runnable target.
        super.run();
        OkHttpClient okHttpClient = ServiceImpl.getClient();
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        RequestBody requestBody = RequestBody.create(mediaType, new Gson().toJson(imageM));
        Request request = new Request.Builder().headers(Headers.of(header))
                .url("https://api.example/mtq/api/nonMaggieAblum/saveOriginImage").post(requestBody).build();
        try (Response response = okHttpClient.newCall(request).execute()) {
            ResponseBody body = response.body();
            BufferedSource source = body.source();
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();
            Charset utf8 = StandardCharsets.UTF_8;
            MediaType contentType = body.contentType();
            if (contentType != null) {
                // Charset from the Content-Type header, falling back to UTF-8 when the header or
                // its charset parameter is absent.
                utf8 = contentType.charset(utf8);
            }
            // The clone is read so the source's own buffer keeps its bytes.
            String result = buffer.clone().readString(utf8);
            EZLog.iD("不初修：" + result);
            if (response.isSuccessful()) {
                BaseResult baseResult = new Gson().fromJson(result, BaseResult.class);
                // A 2xx status is not enough: the parsed BaseResult must also report success.
                if (baseResult.isSucess()) {
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> success.call(baseResult.getMsg()));
                } else {
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> failure.call(baseResult.getMsg()));
                }
            } else {
                AndroidSchedulers.mainThread().createWorker().schedule(() -> failure.call(response.message()));
            }
        } catch (Exception e) {
            EZLog.e("不初修异常：", e);
            AndroidSchedulers.mainThread().createWorker().schedule(() -> failure.call(e.getMessage()));
        }
    }

}
