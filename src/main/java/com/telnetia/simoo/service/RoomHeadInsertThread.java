/*
 * Sends a CloudAlbumSetB as a JSON POST to the room head insert endpoint on its own background
 * thread, then logs the reply body as text. It reports the outcome through one of two Action1
 * callbacks, each posted to the Android main thread. success receives the server's getMessage()
 * text. failure receives getMsg() for a rejected 2xx reply, the HTTP status message for a non-2xx
 * reply, or the exception message when anything throws.
 */
package com.telnetia.simoo.service;

import com.google.gson.Gson;
import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.base.BaseResult;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.model.request.CloudAlbumSetB;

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
 * 头部图片插入
 */
class RoomHeadInsertThread extends Thread {
    final ServiceImpl.RoomHeadInsert owner;
    final CloudAlbumSetB imageUrl;
    /**
     * Converted by Headers.of, which throws for a null or ill-formed name or value; that happens
     * before the try block, so failure is not called.
     */
    final Map header;
    final Action1 success;
    final Action1 failure;

    RoomHeadInsertThread(ServiceImpl.RoomHeadInsert owner, CloudAlbumSetB imageUrl, Map header, Action1 success, Action1 failure) {
        this.owner = owner;
        this.imageUrl = imageUrl;
        this.header = header;
        this.success = success;
        this.failure = failure;
    }

    @Override
    public void run() {
        // No Runnable target is passed to Thread, so this call does nothing.
        super.run();
        OkHttpClient okHttpClient = ServiceImpl.getClient();
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        RequestBody requestBody = RequestBody.create(mediaType, new Gson().toJson(imageUrl));
        Request request = new Request.Builder().headers(Headers.of(header))
                .url("https://api.example/iot/room/head/insert").post(requestBody).build();
        // execute() blocks this thread; try-with-resources closes the response once the block
        // ends.
        try (Response response = okHttpClient.newCall(request).execute()) {
            ResponseBody body = response.body();
            BufferedSource source = body.source();
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();
            Charset utf8 = StandardCharsets.UTF_8;
            MediaType contentType = body.contentType();
            if (contentType != null) {
                // A Content-Type such as text/plain; charset=ISO-8859-1 switches decoding to that
                // charset; without a charset parameter UTF-8 stays.
                utf8 = contentType.charset(utf8);
            }
            // Reading a clone leaves the buffered bytes in the source untouched.
            String result = buffer.clone().readString(utf8);
            EZLog.iD("头部图片插入：" + result);
            if (response.isSuccessful()) {
                BaseResult baseResult = new Gson().fromJson(result, BaseResult.class);
                // A 2xx reply can still carry a failed BaseResult, which goes to failure via
                // getMsg().
                if (baseResult.isSucess()) {
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> notifyMessage(success, baseResult));
                } else {
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> notifyMsg(failure, baseResult));
                }
            } else {
                AndroidSchedulers.mainThread().createWorker().schedule(() -> notifyResponse(failure, response));
            }
        } catch (Exception e) {
            EZLog.e("头部图片插入异常：", e);
            AndroidSchedulers.mainThread().createWorker().schedule(() -> notifyException(failure, e));
        }
    }

    /**
     * Used on the success path only: reads getMessage(), whereas notifyMsg reads getMsg().
     */
    static void notifyMessage(Action1 callback, BaseResult result) {
        callback.call(result.getMessage());
    }

    static void notifyMsg(Action1 callback, BaseResult result) {
        callback.call(result.getMsg());
    }

    static void notifyResponse(Action1 callback, Response response) {
        callback.call(response.message());
    }

    static void notifyException(Action1 callback, Exception exception) {
        callback.call(exception.getMessage());
    }

}
