/*
 * Runs a delete-picture request on its own thread and reports the result on the Android main
 * thread. run posts jobId, originalFileName and fileName as a form, with the caller's headers,
 * through the shared client from ServiceImpl.getClient. It then reads the full response as text
 * and parses it as BaseResult. Both success and failure receive a string, which is the message
 * from the body or from HTTP.
 */
package com.telnetia.simoo.service;

import com.google.gson.Gson;
import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.base.BaseResult;
import com.telnetia.simoo.common.utils.EZLog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

class DeleteThread extends Thread {
    /**
     * The three strings become form fields and the map becomes request headers. Nothing is sent
     * until start() runs run on the new thread.
     */
    DeleteThread(ServiceImpl.Delete delete, String jobId, String originalFileName, String fileName, Map _headers, Action1<String> success, Action1<String> failure) {
        this.delete = delete;
        this.jobId = jobId;
        this.originalFileName = originalFileName;
        this.fileName = fileName;
        headers = _headers;
        this.success = success;
        this.failure = failure;
    }
    final ServiceImpl.Delete delete;
    final String jobId;
    final String originalFileName;
    final String fileName;
    final Map headers;
    final Action1<String> success;
    final Action1<String> failure;

    @Override
    public void run() {
        super.run();
        OkHttpClient client = ServiceImpl.getClient();
        // Fields are URL-encoded in this order. The builder rejects a null value, and because this
        // runs before the try, a null argument throws from run with neither callback called.
        FormBody formBody = new FormBody.Builder()
                .add("jobId", jobId)
                .add("originalFileName", originalFileName)
                .add("fileName", fileName).build();
        Request request = new Request.Builder()
                .headers(Headers.of(headers))
                .url("https://photo-api.example/photograph/deletePicture")
                .post(formBody).build();
        try {
            Response response = client.newCall(request).execute();
            try {
                ResponseBody rawResponseBody = response.body();
                // Buffer the whole body and decode a copy with the declared charset, UTF-8 by default
                BufferedSource source = rawResponseBody.source();
                // Loads the entire body so that a clone of the buffer can be decoded below.
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.buffer();

                Charset UTF8 = StandardCharsets.UTF_8;
                MediaType contentType = rawResponseBody.contentType();
                // If the Content-Type has no charset the result is UTF-8, and if the header is
                // missing the null check falls back to UTF-8.
                Charset charset = contentType == null ? null : contentType.charset(UTF8);
                if (charset == null) {
                    charset = UTF8;
                }
                String responseBodyString = buffer.clone().readString(charset);
                EZLog.iD("删除照片：" + responseBodyString);
                if (response.isSuccessful()) {
                    BaseResult result = new Gson().fromJson(responseBodyString, BaseResult.class);
                    // Only a code equal to "200", ignoring case, counts as deleted. In that case
                    // success receives the body's message, not the data. A null code throws and is
                    // reported as a failure.
                    if(result.getCode().equalsIgnoreCase("200")){
                        AndroidSchedulers.mainThread().createWorker().schedule(
                                ()->success.call(result.getMessage()));
                    }else {
                        AndroidSchedulers.mainThread().createWorker().schedule(
                                () -> failure.call(result.getMessage()));
                    }
                } else {
                    // A non-2xx HTTP status skips parsing and passes the HTTP reason phrase to
                    // failure.
                    AndroidSchedulers.mainThread().createWorker().schedule(
                            () -> failure.call(response.message()));
                }
            } finally {
                if (response != null) {
                    try {
                        response.close();
                    } catch (Throwable throwable) {
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions from the call, a null body or parsing are printed and logged, then
            // reported. failure can receive null when the exception has no message.
            e.printStackTrace();
            EZLog.e(e);
            AndroidSchedulers.mainThread().createWorker().schedule(
                    ()-> failure.call(e.getMessage()));
        }
    }
}
