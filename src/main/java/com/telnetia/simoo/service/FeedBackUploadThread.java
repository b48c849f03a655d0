/*
 * Posts a list of files, serialized as a JSON array, to a fixed endpoint on its own thread with a
 * blocking OkHttp call, then logs the decoded response body. Only failures are reported: the
 * failure callback is scheduled on the Android main thread through an RxAndroid worker, and a
 * successful upload triggers no callback.
 */
package com.telnetia.simoo.service;

import com.google.gson.Gson;
import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.utils.EZLog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

class FeedBackUploadThread extends Thread{

    private final ServiceImpl.FeedBackUpload owner;
    private final List files;
    private final Action1 failure;

    FeedBackUploadThread(ServiceImpl.FeedBackUpload feedBackUpload, List files, Action1 failure) {
        super();
        this.owner = feedBackUpload;
        this.files = files;
        this.failure = failure;
    }

    @Override
    public void run() {
        super.run();

        OkHttpClient client = ServiceImpl.getClient();
        // Gson serializes the raw list element by element, so a two-entry list becomes a
        // two-element JSON array, and the media type declares UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), new Gson().toJson(files));
        Request request = new Request.Builder()
                .url("http://203.0.113.17:8186//")
                .post(body)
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
            // Reading from a clone leaves the buffered body intact; the charset comes from
            // Content-Type, or UTF-8 when the header names none.
            String result = buffer.clone().readString(charset);
            EZLog.iD(result);

            // On a non-2xx status the body has already been logged, and failure receives only the
            // HTTP reason phrase.
            if (!response.isSuccessful()) {
                AndroidSchedulers.mainThread().createWorker().schedule(() -> failure.call(response.message()));
            }
        } catch (Exception e) {
            // Network and read errors land here and reach failure with the exception message,
            // which may be null.
            EZLog.e(e);
            AndroidSchedulers.mainThread().createWorker().schedule(() -> failure.call(e.getMessage()));
        }
    }
}
