/*
 * Posts a VenueInformationBean as JSON to the photograph activity edit endpoint on this thread and
 * reports the result on the Android main thread. The response is buffered in full, decoded with
 * the charset from its Content-Type, logged, and parsed as a BaseResult. Both callbacks receive a
 * string: on an HTTP success, the server's msg goes to success or fail depending on the result's
 * success flag; otherwise fail gets the HTTP reason phrase or the exception's message.
 */
package com.telnetia.simoo.service;

import com.google.gson.Gson;
import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.base.BaseResult;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.model.VenueInformationBean;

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

class ActivityEditThread extends Thread {
    private final ServiceImpl.ActivityEdit owner;
    private final VenueInformationBean bean;
    private final Map header;
    private final Action1 success;
    private final Action1 fail;

    /**
     * Nothing is sent here; run does the blocking network call when the thread runs.
     */
    ActivityEditThread(ServiceImpl.ActivityEdit owner, VenueInformationBean bean, Map header, Action1 success, Action1 fail) {
        this.owner = owner;
        this.bean = bean;
        this.header = header;
        this.success = success;
        this.fail = fail;
    }

    public void run() {
        super.run();
        OkHttpClient client = ServiceImpl.getClient();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), new Gson().toJson(bean));

        // Headers.of is called before the try, so an exception it throws for a null name or value
        // in the map leaves run without calling fail.
        Request request = new Request.Builder()
                .headers(Headers.of(header))
                .url("http://203.0.113.10:8186/photograph/activity/edit")
                .post(body)
                .build();
        // Closing the response in try-with-resources happens after the callbacks are only
        // scheduled, so they must not read the body; they receive strings taken out beforehand.
        try (Response response = client.newCall(request).execute()) {
            ResponseBody responseBody = response.body();
            // Buffer the whole body and read a copy of it
            BufferedSource source = responseBody.source();
            // Requests every byte up to end of stream so the full body is in memory before
            // decoding.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            Charset UTF8 = StandardCharsets.UTF_8;
            MediaType contentType = responseBody.contentType();
            Charset charset = contentType != null ? contentType.charset(UTF8) : UTF8;
            // The clone is read so the source buffer itself keeps its bytes.
            String jsonString = buffer.clone().readString(charset);
            EZLog.iD("编辑摄影活动：" + jsonString);
            if (response.isSuccessful()) {
                // If the body is not JSON matching BaseResult, Gson throws and fail receives that
                // exception's message instead.
                BaseResult result = new Gson().fromJson(jsonString, BaseResult.class);
                if (result.isSucess()) {
                    // success receives the server's message text rather than any data object,
                    // since BaseResult is the only type parsed.
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> success.call(result.getMsg()));
                }else {
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> fail.call(result.getMsg()));
                }
            } else {
                // Non-2xx responses are never parsed; fail gets the status line's reason phrase.
                AndroidSchedulers.mainThread().createWorker().schedule(() -> fail.call(response.message()));
            }
        } catch (final Exception e) {
            EZLog.e("编辑摄影活动异常：", e);
            AndroidSchedulers.mainThread().createWorker().schedule(() -> fail.call(e.getMessage()));
        }
    }
}
