/*
 * Runs a blocking JSON POST of an AddRoughPhotoesM on its own thread, using the shared client and
 * the caller's header map. The full body is buffered, decoded, logged and parsed as a BaseResult.
 * An HTTP 2xx reply counts as success only when the body's code equals "200", ignoring case; the
 * server's message then goes to success. Every other outcome sends a message to fail. All
 * callbacks are scheduled on the Android main thread.
 */
package com.telnetia.simoo.service;

import com.google.gson.Gson;
import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.base.BaseResult;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.model.request.AddRoughPhotoesM;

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

class ServiceImpl$AddRoughPhotos$1 extends Thread {
    final ServiceImpl.AddRoughPhotos outer;
    final AddRoughPhotoesM model;
    final Map map;
    final Action1 success;
    final Action1 fail;

    ServiceImpl$AddRoughPhotos$1(ServiceImpl.AddRoughPhotos outer, AddRoughPhotoesM model, Map map, Action1 success, Action1 fail) {
        this.outer = outer;
        this.model = model;
        this.map = map;
        this.success = success;
        this.fail = fail;
    }

    public void run() {
        super.run();
        OkHttpClient client = ServiceImpl.getClient();
        String body = (new Gson()).toJson(this.model);
        Request request = (new Request.Builder()).headers(Headers.of(this.map))
                .url("http://203.0.113.17:8186/photograph/task/AddRoughPhotoes").post(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), body)).build();

        try {
            Response response = client.newCall(request).execute();
            Throwable error = null;

            try {
                ResponseBody responseBody = response.body();
                // Buffer the whole body and read a copy of it
                BufferedSource source = responseBody.source();
                // Forces the whole body into the buffer; the clone read below leaves that buffer
                // unconsumed.
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.buffer();
                Charset charset = StandardCharsets.UTF_8;
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    // Uses the charset named in Content-Type, keeping UTF-8 when none is given.
                    charset = contentType.charset(charset);
                }

                String result = buffer.clone().readString(charset);
                EZLog.iD("向初修任务单添加图片：" + result);
                if (response.isSuccessful()) {
                    BaseResult result1 = new Gson().fromJson(result, BaseResult.class);
                    // The status here is the application's own: an HTTP 2xx whose body code is,
                    // for example, "500" still goes to fail, carrying the server's message.
                    if (result1.getCode().equalsIgnoreCase("200")) {
                        AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                            this.success.call(result1.getMessage());
                        });
                    } else {
                        AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                            this.fail.call(result1.getMessage());
                        });
                    }
                } else {
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                        this.fail.call(response.message());
                    });
                }
            } catch (Throwable error1) {
                error = error1;
                throw error1;
            } finally {
                // A failure in close() is ignored only while another throwable is in flight, so
                // the first error is the one that propagates.
                if (response != null) {
                    if (error != null) {
                        try {
                            response.close();
                        } catch (Throwable e) {
                            // Ignored; the original error is rethrown
                        }
                    } else {
                        response.close();
                    }
                }

            }
        } catch (Exception e) {
            // Network failures and anything rethrown above end here, and fail receives the
            // exception's message.
            EZLog.e("向初修任务单添加图片异常 --", e);
            AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                this.fail.call(e.getMessage());
            });
        }
    }
}
