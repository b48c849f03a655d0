/*
 * Fetches an upload access token on its own thread by posting a caller-built multipart body with
 * caller-supplied headers through a blocking OkHttp call. The response body is buffered, decoded
 * and parsed with Gson into GetCAccessTokenM. Either success with the model's data or failure with
 * a message is then scheduled on the Android main thread through an RxAndroid worker. The message
 * comes from the model, from the HTTP status line, or from a caught exception.
 */
package com.telnetia.simoo.service;

import com.google.gson.Gson;
import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.model.response.GetCAccessTokenM;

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

class GetCAccessTokenThread extends Thread{

    private final ServiceImpl.GetCAccessToken owner;
    private final Map headers;
    private final MultipartBody requestBody;
    private final Action1 success;
    private final Action1 failure;

    GetCAccessTokenThread(ServiceImpl.GetCAccessToken owner, Map headers, MultipartBody requestBody, Action1 success, Action1 failure) {
        this.owner = owner;
        this.headers = headers;
        this.requestBody = requestBody;
        this.success = success;
        this.failure = failure;
    }

    @Override
    public void run() {
        super.run();

        OkHttpClient client = ServiceImpl.getClient();
        Request request = new Request.Builder()
                .headers(Headers.of(headers))
                .url("http://image-api.example/api/fileapi/GetCAccessToken")
                .post(requestBody)
                .build();
        try (Response response = client.newCall(request).execute()) {
            ResponseBody responseBody = response.body();
            BufferedSource source = responseBody.source();
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();
            Charset charset = StandardCharsets.UTF_8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(charset);
            }
            // Decoded from a clone of the fully buffered body, using the Content-Type charset or
            // UTF-8 when none is given.
            String result = buffer.clone().readString(charset);
            // The body carries the access token, so only the status is logged.
            EZLog.iD("获取图像上传图片token："+response.code());

            // Two checks apply in order, HTTP 2xx first and then the parsed code; only a code of 0
            // succeeds, so a 200 response whose code is 3 sends the model's message to failure.
            if (response.isSuccessful()) {
                GetCAccessTokenM model = new Gson().fromJson(result, GetCAccessTokenM.class);
                if (model.getCode() == 0) {
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> success.call(model.getData()));
                } else {
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> failure.call(model.getMessage()));
                }
            } else {
                // For a non-2xx status the body is not parsed, and failure gets the HTTP reason
                // phrase.
                AndroidSchedulers.mainThread().createWorker().schedule(() -> failure.call(response.message()));
            }
        } catch (Exception e) {
            // Network, read and JSON parse errors all end here and are passed to failure as the
            // exception message.
            EZLog.e("获取上传图片的accessToken异常：", e);
            AndroidSchedulers.mainThread().createWorker().schedule(() -> failure.call(e.getMessage()));
        }
    }
}
