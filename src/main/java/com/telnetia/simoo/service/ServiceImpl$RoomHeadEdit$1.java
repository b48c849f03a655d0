/*
 * Sends a CloudAlbumSetB as JSON to the room head edit endpoint on its own thread and returns the
 * outcome through two callbacks scheduled on the Android main thread. run executes the request
 * synchronously with the shared ServiceImpl client and reads the full body as text for logging.
 * The HTTP status and the JSON envelope's success flag then choose the callback, and any exception
 * is turned into an onFail call.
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

class ServiceImpl$RoomHeadEdit$1 extends Thread {
    final ServiceImpl.RoomHeadEdit outer;
    final CloudAlbumSetB imageUrlB;
    final Map header;
    final Action1 onSuccess;
    final Action1 onFail;

    ServiceImpl$RoomHeadEdit$1(ServiceImpl.RoomHeadEdit outer, CloudAlbumSetB imageUrlB, Map header, Action1 onSuccess, Action1 onFail) {
        this.outer = outer;
        this.imageUrlB = imageUrlB;
        this.header = header;
        this.onSuccess = onSuccess;
        this.onFail = onFail;
    }

    public void run() {
        super.run();
        OkHttpClient client = ServiceImpl.getClient();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), (new Gson()).toJson(this.imageUrlB));
        // Request building happens before the try. An exception here, for instance from a null
        // header name or value, ends the thread with no callback.
        Request request = (new Request.Builder()).headers(Headers.of(this.header)).url("https://service.example/iot/room/head/edit").post(body).build();

        try {
            Response response = client.newCall(request).execute();

            try {
                ResponseBody responseBody = response.body();
                BufferedSource source = responseBody.source();
                // The full body is buffered. Reading a clone keeps the original bytes in the
                // buffer.
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.buffer();
                Charset charset = StandardCharsets.UTF_8;
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    // UTF-8 is used unless Content-Type names a charset, such as charset=GBK.
                    charset = contentType.charset(charset);
                }

                String responseBodyStr = buffer.clone().readString(charset);
                EZLog.iD("头部图片编辑：" + responseBodyStr);
                // The envelope is parsed only on 2xx, and its isSucess flag splits success from
                // failure.
                if (response.isSuccessful()) {
                    BaseResult baseResult = (new Gson()).fromJson(responseBodyStr, BaseResult.class);
                    if (baseResult.isSucess()) {
                        AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                            // onSuccess receives getMessage() from the envelope, not any result
                            // payload.
                            this.onSuccess.call(baseResult.getMessage());
                        });
                    } else {
                        AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                            this.onFail.call(baseResult.getMsg());
                        });
                    }
                } else {
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                        // A non-2xx status sends the reason phrase, such as Not Found, to onFail.
                        this.onFail.call(response.message());
                    });
                }
            } catch (Throwable error) {
                if (response != null) {
                    try {
                        response.close();
                    } catch (Throwable closeError) {
                    }
                }

                // The response is closed before rethrowing. The outer catch then reports the error
                // through onFail.
                throw error;
            }

            if (response != null) {
                response.close();
            }
        } catch (Exception e) {
            EZLog.e("头部图片编辑异常：", e);
            AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                // getMessage() may be null, and that value reaches onFail as is.
                this.onFail.call(e.getMessage());
            });
        }

    }
}
