/*
 * Sends the SetPwdM model as a JSON POST to the set-password endpoint on a worker thread, using
 * the enclosing SetPwd's okHttpClient, and reports the outcome on the Android main thread. The
 * reply body is logged and, on an HTTP success, parsed as BaseResult. It then goes to success with
 * the data as text, or to fail with the server message. An HTTP error or an exception also goes to
 * fail, with the reason phrase or the exception message. run blocks on execute, so it is meant to
 * be started as a thread, not called directly.
 */
package com.telnetia.simoo.service;

import com.google.gson.Gson;
import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.base.BaseResult;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.model.request.SetPwdM;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * 设置密码
 */
class ServiceImpl$SetPwd$1 extends Thread {
    /**
     * The enclosing SetPwd supplies the OkHttpClient for the call.
     */
    final ServiceImpl.SetPwd outer;
    final SetPwdM model;
    final Action1 success;
    final Action1 fail;

    ServiceImpl$SetPwd$1(ServiceImpl.SetPwd setPwd, SetPwdM model, Action1 success, Action1 fail) {
        this.outer = setPwd;
        this.model = model;
        this.success = success;
        this.fail = fail;
    }

    public void run() {
        super.run();

        MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
        // Gson serialises every field of the model into the request body.
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(this.model));
        Request request = (new Request.Builder())
                .url("http://203.0.113.17:8186/account/new/setpwd").post(body).build();

        try {
            Response response = this.outer.okHttpClient.newCall(request).execute();

            try {
                ResponseBody responseBody = response.body();
                BufferedSource source = responseBody.source();
                // Asking for Long.MAX_VALUE bytes makes okio pull the whole body into its buffer,
                // so it can be decoded as one string.
                source.request(9223372036854775807L);
                Buffer buffer = source.buffer();

                Charset charset = StandardCharsets.UTF_8;
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    // A charset named in Content-Type overrides the UTF-8 default, e.g.
                    // "application/json;charset=GBK" decodes as GBK, while "application/json" with
                    // no parameter stays UTF-8.
                    charset = contentType.charset(charset);
                }

                // Reading from a clone leaves the buffered bytes in place in the source.
                String content = buffer.clone().readString(charset);
                EZLog.iD("设置密码" + content);

                // Only 2xx replies are parsed; any other status reports the HTTP reason phrase
                // instead.
                if (response.isSuccessful()){
                    BaseResult result = new Gson().fromJson(content, BaseResult.class);
                    // The code is compared as text, ignoring case; when data is null, success
                    // receives an empty string rather than null.
                    if (result.getCode().equalsIgnoreCase("200")) {
                        // Callbacks are posted to the main thread so the caller can touch UI from
                        // them.
                        AndroidSchedulers.mainThread().createWorker().schedule(() -> { this.success.call(result.getData() != null ? result.getData().toString() : ""); });
                    } else {
                        AndroidSchedulers.mainThread().createWorker().schedule(() -> {this.fail.call(result.getMessage());});
                    }
                } else {
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> {this.fail.call(response.message());});
                }
            } catch (Throwable error) {
                    // On any failure the response is closed first, and a failure while closing is
                    // swallowed so the original error is the one rethrown.
                    if (response != null) {
                    try {
                        response.close();
                    } catch (Throwable closeError) {
                    }
                }
                throw error;
            }
            if (response != null) {
                response.close();
            }
        } catch (Exception e) {
            // Exceptions from the call, the parsing or the rethrow above end here and reach fail
            // with their message, which may be null.
            EZLog.e("设置密码异常 --", e);
            AndroidSchedulers.mainThread().createWorker().schedule(() -> {this.fail.call(e.getMessage()); });
        }
    }
}
