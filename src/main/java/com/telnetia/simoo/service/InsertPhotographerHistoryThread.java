/*
 * Sends a PhotographerBean as JSON to the server on a background thread and reports the result to
 * one of two callbacks on the Android main thread. run() serializes the bean with Gson and sends
 * it with the headers from the map. It uses the client from ServiceImpl.getClient() and blocks
 * until the reply arrives. The reply body is read into memory, logged, and parsed as a BaseResult.
 * Its message goes to success only when both the HTTP status and the result's own flag report
 * success; exceptions thrown while executing or reading the call end in failure.
 */
package com.telnetia.simoo.service;

import com.google.gson.Gson;
import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.base.BaseResult;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.model.response.PhotographerBean;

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

class InsertPhotographerHistoryThread extends Thread {
    private final ServiceImpl.InsertPhotographerHistory history;
    private final PhotographerBean bean;
    /**
     * Raw map passed to Headers.of, so its keys and values must be non-null strings.
     */
    private final Map header;
    /**
     * Receives the server's message text; both callbacks are always posted to the main thread,
     * never called on this one.
     */
    private final Action1<String> success;
    private final Action1<String> failure;

    InsertPhotographerHistoryThread(ServiceImpl.InsertPhotographerHistory history, PhotographerBean bean, Map header, Action1<String> success, Action1<String> failure) {
        this.history = history;
        this.bean = bean;
        this.header = header;
        this.success = success;
        this.failure = failure;
    }

    @Override
    public void run() {
        super.run();
        // Building the request sits outside the try, so an exception here, such as from a bad
        // header, leaves run() without reaching failure.
        OkHttpClient okHttpClient = ServiceImpl.getClient();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), new Gson().toJson(bean));
        Request request = new Request.Builder().headers(Headers.of(header)).url("http://203.0.113.17:8186/photograph/activity/insertPhotographerHistory").post(body).build();

        try {
            Response response = okHttpClient.newCall(request).execute();

            try {
                ResponseBody responseBody = response.body();
                BufferedSource source = responseBody.source();
                // Asks the source to buffer the whole body so all bytes are in memory before
                // decoding; clone() below reads a copy and leaves the buffer itself untouched.
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.buffer();
                Charset UTF8 = StandardCharsets.UTF_8;
                MediaType contentType = responseBody.contentType();
                // Uses the charset named in Content-Type when there is one, otherwise UTF-8; e.g.
                // "application/json" with no charset parameter decodes as UTF-8.
                if (contentType != null) {
                    UTF8 = contentType.charset(UTF8);
                }

                String result = buffer.clone().readString(UTF8);
                EZLog.iD("插入历史摄影师列表：" + result);
                // Success has two levels: an HTTP 2xx status, then the isSucess flag in the JSON;
                // a 200 reply whose flag is false still goes to failure with the server's msg.
                if (response.isSuccessful()) {
                    BaseResult messageBean = new Gson().fromJson(result, BaseResult.class);
                    if (messageBean.isSucess()) {
                        // A fresh main-thread worker runs the callback so listeners can touch the
                        // UI.
                        AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                            InsertPhotographerHistoryThread.this.success.call(messageBean.getMsg());
                        });
                    } else {
                        AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                            InsertPhotographerHistoryThread.this.failure.call(messageBean.getMsg());
                        });
                    }
                } else {
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                        // For a non-2xx status the body is not parsed, and failure gets the HTTP
                        // reason phrase instead.
                        InsertPhotographerHistoryThread.this.failure.call(response.message());
                    });
                }
            } catch (Throwable throwable2) {
                // Closes the response before rethrowing so the connection is released; an error
                // from close() is swallowed so the original throwable is the one that propagates.
                if (response != null) {
                    try {
                        response.close();
                    } catch (Throwable throwable1) {
                    }
                }

                // Exceptions land in the outer catch below; Errors are not Exceptions and leave
                // run().
                throw throwable2;
            }

            if (response != null) {
                response.close();
            }
        } catch (Exception e) {
            // Also reached when Gson returns null for an empty body and the isSucess call throws;
            // the exception's message is what failure receives.
            EZLog.e("插入历史摄影师列表异常：", e);
            AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                InsertPhotographerHistoryThread.this.failure.call(e.getMessage());
            });
        }

    }
}
