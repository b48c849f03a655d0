/*
 * Sends the caller's VenueConfigB, serialized to JSON, as a POST with the caller's headers, and
 * logs the full reply text. An HTTP success status leads to parsing the reply as a BaseResult
 * envelope. If its success flag is set, success gets the envelope's getMessage value. Otherwise
 * fail gets getMsg, the HTTP reason phrase, or the exception message. Callbacks are posted to the
 * Android main thread.
 */
package com.telnetia.simoo.service;

import com.google.gson.Gson;
import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.base.BaseResult;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.model.request.VenueConfigB;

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

/**
 * 类描述：海报设置线程
 */
class VenueConfigThread extends Thread {
    final ServiceImpl.VenueConfig service;
    final VenueConfigB venueConfigB;
    final Map header;
    final Action1 success;
    final Action1 fail;

    VenueConfigThread(ServiceImpl.VenueConfig service, VenueConfigB venueConfigB, Map header, Action1 success, Action1 fail) {
        this.service = service;
        this.venueConfigB = venueConfigB;
        this.header = header;
        this.success = success;
        this.fail = fail;
    }

    public void run() {
        super.run();

        OkHttpClient okHttpClient = ServiceImpl.getClient();

        // Gson writes every non-null field of the config; null fields are left out by default, and
        // a null config becomes the text "null".
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), new Gson().toJson(venueConfigB));

        Request request = new Request.Builder()
                .headers(Headers.of(header)) //设置请求头
                .url("https://mtquat.photo-service.example/iot/venue/config")
                .post(requestBody)
                .build();
        try (Response responses = okHttpClient.newCall(request).execute()) {
            //请求执行成功
            ResponseBody body = responses.body();
            BufferedSource source = body.source();
            // Reads the whole reply into memory so the clone below can decode all of it.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();

            Charset UTF8 = StandardCharsets.UTF_8;
            Charset charset = UTF8;
            MediaType contentType = body.contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }

            // UTF-8 is used unless Content-Type names another charset.
            String result = buffer.clone().readString(charset);
            EZLog.iD("云相册会场详情：" + result);
            if (responses.isSuccessful()) {
                BaseResult baseResult = new Gson().fromJson(result, BaseResult.class);
                // The envelope flag, not the HTTP status, picks the callback.
                if (baseResult.isSucess()) {
                    //成功
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> success.call(baseResult.getMessage()));

                } else {
                    //会场设置失败
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> fail.call(baseResult.getMsg()));
                }
            } else {
                //请求失败
                AndroidSchedulers.mainThread().createWorker().schedule(() -> fail.call(responses.message()));
            }
        } catch (Exception e) {
            EZLog.e("海报设置异常：", e);
            // Gson parse errors and I/O failures end here.
            AndroidSchedulers.mainThread().createWorker().schedule(() -> fail.call(e.getMessage()));
        }

    }
}
