/*
 * Fetches a temporary token with a plain GET on a background thread, stores it through
 * ModelImpl.Login, and reports it or an error to callbacks on the Android main thread. run() uses
 * the client held by the ServiceImpl.Login instance and buffers the whole reply. The reply is
 * parsed twice: once from the body stream into a BaseResult to check the code, and once from the
 * decoded string with org.json to extract the data field. Success needs both a 2xx status and a
 * result code of "200"; every other outcome, and any exception from the call or parsing, goes to
 * failure.
 */
package com.telnetia.simoo.service;

import com.google.gson.Gson;
import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.base.BaseResult;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.model.ModelImpl;
import com.telnetia.simoo.model.response.TempM;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONObject;

class LoginTokenThread extends Thread {
    private final ServiceImpl.Login login;
    private final Action1<TempM> success;
    private final Action1<String> failure;

    LoginTokenThread(ServiceImpl.Login login, Action1<TempM> success, Action1<String> failure) {
        this.login = login;
        this.success = success;
        this.failure = failure;
    }

    @Override
    public void run() {
        super.run();
        // A bare GET with no headers or body; it is built outside the try, so an exception here
        // would not reach failure.
        Request request = new Request.Builder().url("http://203.0.113.17:8186/account/login?tokenKey=get").get().build();

        try {
            Response response = login.okHttpClient.newCall(request).execute();

            try {
                ResponseBody responseBody = response.body();
                BufferedSource source = responseBody.source();
                // Buffers the whole body; clone() below copies it, so the bytes stay in the source
                // for the byteStream() read further down.
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.buffer();
                Charset UTF8 = StandardCharsets.UTF_8;
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    UTF8 = contentType.charset(UTF8);
                }
                String result = buffer.clone().readString(UTF8);
                // The body carries the temporary token, so only the status is logged
                EZLog.iD("登录token：" + response.code());

                if (response.isSuccessful()) {
                    // Reads the body a second time through its stream, which works only because
                    // the earlier read used a clone; no charset is passed, so the platform default
                    // decodes it.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(response.body().byteStream()));
                    BaseResult messageBean = new Gson().fromJson(reader, BaseResult.class);
                    // The code is compared as text, ignoring case; a missing code makes this
                    // throw, and the outer catch turns that into a failure call.
                    if (messageBean.getCode().equalsIgnoreCase("200")) {
                        // The data field is taken from the already decoded string with org.json
                        // and then mapped to TempM with Gson.
                        JSONObject json = new JSONObject(result);
                        String data = json.getString("data");
                        TempM data1 = new Gson().fromJson(data, TempM.class);

                        // Stored before the callback is posted, so the token is already in place
                        // when success runs on the main thread.
                        ModelImpl.Login.setTemporaryToken(data1);
                        AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                            LoginTokenThread.this.success.call(data1);
                        });
                    } else {
                        AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                            LoginTokenThread.this.failure.call(messageBean.getMessage());
                        });
                    }
                } else {
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                        // Non-2xx replies report a fixed message rather than the HTTP reason
                        // phrase.
                        LoginTokenThread.this.failure.call("校验动态秘钥失败");
                    });
                }
            } catch (Throwable throwable1) {
                // Releases the connection before rethrowing; an error from close() is ignored so
                // the original throwable propagates.
                if (response != null) {
                    try {
                        response.close();
                    } catch (Throwable throwable2) {
                    }
                }

                throw throwable1;
            }

            if (response != null) {
                response.close();
            }
        } catch (Exception e) {
            // Also reached by JSONException from the data lookup; failure receives the exception's
            // message.
            EZLog.e("登录token异常 --", e);
            AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                LoginTokenThread.this.failure.call(e.getMessage());
            });
        }
    }
}
