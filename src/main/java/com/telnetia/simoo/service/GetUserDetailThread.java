/*
 * Fetches one user's detail with a blocking HTTP GET on its own thread, then hands the outcome
 * back on the Android main thread. The caller builds it with headers, a user id and two callbacks
 * and starts it, and run does the whole request. The body is read in full and logged before the
 * status is checked. It is parsed into UserDetailMM only for a 2xx status. success receives the
 * parsed data, while fail receives a text message from the server, the HTTP reason phrase or the
 * exception.
 */
package com.telnetia.simoo.service;

import com.google.gson.Gson;
import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.model.UserDetailMM;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

class GetUserDetailThread extends Thread {
    final ServiceImpl.GetUserDetail outer;
    final Map header;
    /**
     * Appended as-is to the request path, so id 42 requests the path ending in getUserDetail/42.
     */
    final int userId;
    final Action1 success;
    final Action1 fail;

    GetUserDetailThread(ServiceImpl.GetUserDetail outer, Map header, int userId, Action1 success, Action1 fail) {
        this.outer = outer;
        this.header = header;
        this.userId = userId;
        this.success = success;
        this.fail = fail;
    }

    @Override
    public void run() {
        // Thread.run does nothing here, since the constructor passes no Runnable target.
        super.run();

        OkHttpClient client = ServiceImpl.getClient();

        Request request = new Request.Builder()
                .headers(Headers.of(header))
                .url("http://203.0.113.10:8186/photograph/task/getUserDetail/" + userId)
                .get()
                .build();

        // execute blocks this worker thread until the response arrives; try-with-resources closes
        // the response and its body once the callbacks are scheduled.
        try (Response response = client.newCall(request).execute()) {
            // Read the whole body from a copy of the buffer, using the charset of the response (UTF-8 by default)
            ResponseBody responseBody = response.body();
            BufferedSource source = responseBody.source();
            // Asking for Long.MAX_VALUE bytes pulls the entire body into the source's buffer,
            // however long it is.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            Charset charset = StandardCharsets.UTF_8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(charset);
            }
            String result = buffer.clone().readString(charset);
            EZLog.iD("获取个人信息：" + result);

            if (response.isSuccessful()) {
                UserDetailMM res = new Gson().fromJson(result, UserDetailMM.class);
                // An empty body makes fromJson return null, and this call then throws, so the
                // catch below reports it through fail.
                if (res.isSucess()) {
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> success.call(res.getData()));
                } else {
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> fail.call(res.getMsg()));
                }
            } else {
                // Non-2xx status: fail gets the HTTP reason phrase, which may be empty.
                AndroidSchedulers.mainThread().createWorker().schedule(() -> fail.call(response.message()));
            }
        } catch (Exception e) {
            EZLog.e("获取用户信息异常：", e);
            // Network, parsing and null errors all end here; fail receives e.getMessage(), which
            // can be null.
            AndroidSchedulers.mainThread().createWorker().schedule(() -> fail.call(e.getMessage()));
        }
    }
}
