/*
 * A worker thread that posts a FeedM as JSON with the given headers, reads the whole reply as text
 * and logs it. Every outcome ends in exactly one callback, run on the Android main thread: success
 * gets the server message when the code is "200". Failure gets the server message, the HTTP status
 * message or the exception message.
 */
package com.telnetia.simoo.service;

import com.google.gson.Gson;
import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.base.BaseResult;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.model.request.FeedM;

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

class FeedBackSaveThread extends Thread{

    private final ServiceImpl.FeedBack owner;
    private final FeedM model;
    /**
     * The header map is passed to Headers.of before the try block. If it holds a null key or
     * value, the exception escapes run, and neither callback fires.
     */
    private final Map headers;
    private final Action1 success;
    private final Action1 failure;

    FeedBackSaveThread(ServiceImpl.FeedBack feedBack, FeedM model, Map headers, Action1 success, Action1 failure) {
        this.owner = feedBack;
        this.model = model;
        this.headers = headers;
        this.success = success;
        this.failure = failure;
    }

    @Override
    public void run() {
        super.run();

        OkHttpClient client = ServiceImpl.getClient();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), new Gson().toJson(model));
        Request request = new Request.Builder()
                .headers(Headers.of(headers))
                .url("http://203.0.113.17:8186/feedback/save")
                .post(body)
                .build();
        // Try-with-resources closes the response and its body on every path, including when an
        // exception is thrown.
        try (Response response = client.newCall(request).execute()) {
            ResponseBody responseBody = response.body();
            BufferedSource source = responseBody.source();
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();
            Charset charset = StandardCharsets.UTF_8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                // The charset from the Content-Type header wins if it names one; otherwise UTF-8
                // is used.
                charset = contentType.charset(charset);
            }
            // Reading from a clone leaves the buffered bytes themselves unread.
            String result = buffer.clone().readString(charset);
            EZLog.iD("问题反馈："+result);

            if (response.isSuccessful()) {
                BaseResult baseResult = new Gson().fromJson(result, BaseResult.class);
                // A missing code or a body that is not JSON throws here. The catch below turns
                // that into a failure callback.
                if (baseResult.getCode().equalsIgnoreCase("200")) {
                    // Callbacks are scheduled onto the main thread instead of being called on this
                    // worker thread.
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> success.call(baseResult.getMessage()));
                } else AndroidSchedulers.mainThread().createWorker().schedule(() -> failure.call(baseResult.getMessage()));
            } else {
                AndroidSchedulers.mainThread().createWorker().schedule(() -> failure.call(response.message()));
            }
        } catch (Exception e) {
            EZLog.e(e);
            AndroidSchedulers.mainThread().createWorker().schedule(() -> failure.call(e.getMessage()));
        }
    }
}
