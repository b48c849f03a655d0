/*
 * Runs a confirm-code login request on its own thread and reports the result on the Android main
 * thread. run turns the stored body into JSON and sends a blocking POST through the shared client
 * from ServiceImpl.getClient. It reads the whole response as text, checks the code field of a
 * BaseResult parse, and on success parses the data field into LoginInfoM. Start it with start(),
 * because calling run directly would block the caller.
 */
package com.telnetia.simoo.service;

import com.google.gson.Gson;
import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.base.BaseResult;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.model.request.CodeLoginM;
import com.telnetia.simoo.model.response.LoginInfoM;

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

import org.json.JSONObject;

class CodeLoginThread extends Thread {
    CodeLoginThread(ServiceImpl.CodeLogin codeLogin, CodeLoginM body, Action1<LoginInfoM> success, Action1<String> failure) {
        this.codeLogin = codeLogin;
        this.body = body;
        this.success = success;
        this.failure = failure;
    }

    final ServiceImpl.CodeLogin codeLogin;
    final CodeLoginM body;
    final Action1<LoginInfoM> success;
    final Action1<String> failure;

    @Override
    public void run() {
        super.run();
        OkHttpClient client = ServiceImpl.getClient();
        // RequestBody.create encodes the JSON string with the charset named in this media type,
        // which is UTF-8 here.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), new Gson().toJson(body));
        Request request = new Request.Builder().url("http://203.0.113.17:8186/account/new/confirmcode").post(requestBody).build();
        try {
            Response response = client.newCall(request).execute();
            try {
                // A null body throws NullPointerException on the next line, and the outer catch
                // turns that into a failure call.
                ResponseBody rawResponseBody = response.body();
                // Buffer the whole body and decode a copy with the declared charset, UTF-8 by default
                BufferedSource source = rawResponseBody.source();
                // Requesting Long.MAX_VALUE bytes pulls the entire body into the buffer. At end of
                // stream the call returns false instead of throwing.
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.buffer();

                Charset UTF8 = StandardCharsets.UTF_8;
                MediaType contentType = rawResponseBody.contentType();
                // charset(UTF8) returns the charset parameter of the header, or UTF-8 when none is
                // named, so plain application/json yields UTF-8. The null check covers a missing
                // Content-Type.
                Charset charset = contentType == null ? null : contentType.charset(UTF8);
                if (charset == null) {
                    charset = UTF8;
                }
                String responseBodyString = buffer.clone().readString(charset);
                EZLog.iD("验证码登录：" + responseBodyString);
                if (response.isSuccessful()) {
                    BaseResult result = new Gson().fromJson(responseBodyString, BaseResult.class);
                    // Success is decided by the code in the body, compared as text. An HTTP 2xx
                    // response whose code is "500" still goes to failure with the body's message,
                    // and a null code throws and also ends in failure.
                    if (result.getCode().equalsIgnoreCase("200")) {
                        // data is taken out with org.json and parsed again by Gson. A missing data
                        // key throws JSONException, which is reported as a failure.
                        JSONObject jsonObject = new JSONObject(responseBodyString);
                        String data = jsonObject.getString("data");
                        LoginInfoM dataMo = new Gson().fromJson(data, LoginInfoM.class);
                        AndroidSchedulers.mainThread().createWorker().schedule(
                                () -> success.call(dataMo));
                    } else {
                        AndroidSchedulers.mainThread().createWorker().schedule(
                                () -> failure.call(result.getMessage()));
                    }
                } else {
                    AndroidSchedulers.mainThread().createWorker().schedule(
                            () -> failure.call(response.message()));
                }
            } finally {
                // Closing releases the connection. Errors from close are swallowed so they cannot
                // cause a second callback after one was already scheduled.
                if (response != null) {
                    try {
                        response.close();
                    } catch (Throwable throwable) {
                    }
                }
            }
        } catch (Exception e) {
            EZLog.e("一键登录异常 --", e);
            AndroidSchedulers.mainThread().createWorker().schedule(
                    ()-> failure.call(e.getMessage()));
        }
    }
}
