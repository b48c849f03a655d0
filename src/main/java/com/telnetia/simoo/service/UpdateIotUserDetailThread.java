/*
 * Sends an edited user profile as JSON on a background thread and reports the outcome as text on
 * the Android main thread. run buffers and logs the reply, then decodes it into a BaseResult. Only
 * a 2xx status with isSucess() true reaches success, which receives the body's msg. Any other
 * status, an unsuccessful result or any exception goes to fail with a message.
 */
package com.telnetia.simoo.service;

import com.google.gson.Gson;
import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.base.BaseResult;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.model.response.UserDetailEditM;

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

class UpdateIotUserDetailThread extends Thread {
    final ServiceImpl.UpdateIotUserDetail detail;
    final UserDetailEditM userDetailM;
    final Map header;
    final Action1<String> success;
    final Action1<String> fail;

    UpdateIotUserDetailThread(ServiceImpl.UpdateIotUserDetail detail, UserDetailEditM userDetailM, Map header, Action1<String> success, Action1<String> fail) {
        this.detail = detail;
        this.userDetailM = userDetailM;
        this.header = header;
        this.success = success;
        this.fail = fail;
    }

    @Override
    public void run() {
        super.run();
        OkHttpClient client = ServiceImpl.getClient();
        // Gson serializes the whole UserDetailEditM as the request body.
        String body = new Gson().toJson(userDetailM);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), body);
        Request request = new Request.Builder()
                .headers(Headers.of(header))
                .url("http://203.0.113.17:8186/photograph/task/updateIotUserDetail")
                .post(requestBody)
                .build();

        try (Response response = client.newCall(request).execute()) {
            ResponseBody responseBody = response.body();
            BufferedSource source = responseBody.source();
            // Requesting Long.MAX_VALUE bytes pulls the entire body into memory before it is read.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();
            Charset charset = StandardCharsets.UTF_8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(charset);
            }

            // The clone is read, so the original buffer keeps the bytes.
            String responseStr = buffer.clone().readString(charset);


            EZLog.iD("编辑个人信息：" + responseStr);

            if (response.isSuccessful()) {

                // An empty body makes Gson return null here, and the call below then throws into
                // the catch.
                BaseResult result = new Gson().fromJson(responseStr, BaseResult.class);

                // Unlike the task-detail and token threads, this one uses isSucess and getMsg
                // rather than the code field.
                if (result.isSucess()) {

                    AndroidSchedulers.mainThread().createWorker().schedule(() -> success.call(result.getMsg()));

                } else {
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> fail.call(result.getMsg()));
                }

            } else {
                // For a non-2xx status, the HTTP reason phrase is passed to fail.
                AndroidSchedulers.mainThread().createWorker().schedule(() -> fail.call(response.message()));
            }
        } catch (Exception e) {
            EZLog.e("编辑用户信息异常：", e);
            AndroidSchedulers.mainThread().createWorker().schedule(() -> fail.call(e.getMessage()));
        }

    }
}
