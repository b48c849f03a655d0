/*
 * Runs a blocking JSON POST of a LoginSendCodeM on its own thread through the shared client, with
 * no caller-supplied headers. The response body is buffered, decoded and parsed as a BaseResult,
 * but only the HTTP status code is logged. A 2xx reply whose body code is "200", ignoring case,
 * passes the result's data as a string to success. Every other outcome passes a message to fail,
 * always on the Android main thread.
 */
package com.telnetia.simoo.service;

import com.google.gson.Gson;
import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.base.BaseResult;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.model.request.LoginSendCodeM;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

class ServiceImpl$CodeLogin$1 extends Thread {
    final ServiceImpl.CodeLogin outer;
    final LoginSendCodeM body;
    final Action1 success;
    final Action1 fail;

    ServiceImpl$CodeLogin$1(ServiceImpl.CodeLogin outer, LoginSendCodeM requestBody, Action1 success, Action1 fail) {
        this.outer = outer;
        this.body = requestBody;
        this.success = success;
        this.fail = fail;
    }

    public void run() {
        super.run();
        OkHttpClient client = ServiceImpl.getClient();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), (new Gson()).toJson(this.body));
        // Unlike the other requests here, no header map is attached; only whatever the shared
        // client adds is sent.
        Request request = (new Request.Builder()).url("http://203.0.113.17:8186/account/new/sentmsg").post(body).build();

        try {
            Response response = client.newCall(request).execute();
            Throwable error = null;

            try {
                ResponseBody responseBody = response.body();
                // Buffer the whole body and read a copy of it
                BufferedSource source = responseBody.source();
                // Reading Long.MAX_VALUE bytes buffers the complete body before it is decoded.
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.buffer();
                Charset charset = StandardCharsets.UTF_8;
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    charset = contentType.charset(charset);
                }

                String result = buffer.clone().readString(charset);
                // Only the status code is logged, not the body.
                EZLog.iD("验证码登录token响应码：" + response.code());
                if (response.isSuccessful()) {
                    BaseResult resultM = (new Gson()).fromJson(result, BaseResult.class);
                    // An HTTP 2xx reply with a body code other than "200" is still a failure, and
                    // the server's message goes to fail.
                    if (resultM.getCode().equalsIgnoreCase("200")) {
                        AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                            // Null data becomes an empty string, so success always receives a
                            // non-null value; otherwise it gets data's toString().
                            this.success.call(resultM.getData() == null ? "" : resultM.getData().toString());
                        });
                    } else {
                        AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                            this.fail.call(resultM.getMessage());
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
                // A close() error is suppressed only when another throwable is already
                // propagating.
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
            // I/O errors from execute() and anything rethrown by the inner block are logged, and
            // their message goes to fail.
            EZLog.e("验证码登录token异常 --", e);
            AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                this.fail.call(e.getMessage());
            });
        }
    }
}
