/*
 * Uploads a caller-built multipart body with the caller's headers to the fixed uploadFileCallback
 * URL, and blocks this worker thread until the reply arrives. The reply is read whole and decoded
 * as text. A 2xx status sends that text to onSuccess. A non-2xx status sends the HTTP status
 * message to onFailure, and any exception sends its message there too. Every callback path is
 * posted to the Android main thread.
 */
package com.telnetia.simoo.service;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.utils.EZLog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

class UploadLogThread extends Thread {
    private final ServiceImpl.MainUploadLog owner;
    private final Map headers;
    private final MultipartBody requestBody;
    private final Action1 onSuccess;
    private final Action1 onFailure;

    UploadLogThread(ServiceImpl.MainUploadLog owner, Map headers, MultipartBody requestBody, Action1 onSuccess, Action1 onFailure) {
        this.owner = owner;
        this.headers = headers;
        this.requestBody = requestBody;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public void run() {
        super.run();

        OkHttpClient client = ServiceImpl.getClient();

        // Headers.of runs outside the try block, so a header map it rejects throws out of run()
        // and no callback fires.
        Request request = new Request.Builder()
                .headers(Headers.of(headers))
                .url("http://203.0.113.17:8186/lotAppLog/uploadFileCallback")
                .post(requestBody)
                .build();

        try (Response response = client.newCall(request).execute()) {
            ResponseBody responseBody = response.body();
            BufferedSource source = responseBody.source();
            // Buffers the body until end of stream. The clone is then decoded with the
            // Content-Type charset, or with UTF-8 when none is given.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            Charset charset = StandardCharsets.UTF_8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(StandardCharsets.UTF_8);
            }
            String jsonStr = buffer.clone().readString(charset);
            EZLog.iD("上传日志："+jsonStr);
            if (response.isSuccessful()) {

                // Unlike CollectUsageThread, success is also delivered on the main thread.
                AndroidSchedulers.mainThread().createWorker().schedule(() -> onSuccess.call(jsonStr));

            } else {
                AndroidSchedulers.mainThread().createWorker().schedule(() -> onFailure.call(response.message()));

            }
        } catch (Exception e) {
            AndroidSchedulers.mainThread().createWorker().schedule(() -> onFailure.call(e.getMessage()));

            // Logging comes after scheduling, so the failure callback is queued before the stack
            // trace is written.
            EZLog.e("上传日志异常：",e);
        }

    }
}
