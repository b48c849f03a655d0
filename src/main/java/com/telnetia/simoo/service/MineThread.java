/*
 * Loads the data for the personal ("mine") page on a background thread. run POSTs an empty JSON
 * body with the caller's headers and reads the whole reply as text, which it logs. On an HTTP
 * success status it parses the text with Gson into a MineM and hands it to success. Any other
 * status gives fail a fixed message, and an exception thrown inside the try gives fail that
 * exception's message. Both callbacks are posted to the Android main thread, so they may touch
 * views.
 */
package com.telnetia.simoo.service;

import com.google.gson.Gson;
import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.model.response.MineM;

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
 * 类描述：我的页面线程
 */
class MineThread extends Thread {
    final ServiceImpl.mine service;
    /**
     * Raw map handed to Headers.of, so every key and value must be a non-null String; if it is
     * not, the error is thrown while the request is built, before the try block, so fail is not
     * called.
     */
    final Map header;
    final Action1 success;


    final Action1 fail;

    MineThread(ServiceImpl.mine service, Map header, Action1 success, Action1 fail) {
        this.service = service;
        this.header = header;
        this.success = success;
        this.fail = fail;
    }

    public void run() {
        super.run();

        OkHttpClient okHttpClient = ServiceImpl.getClient();

        // The body has zero length but still carries the JSON content type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), "");
        Request request = new Request.Builder()
                .headers(Headers.of(header)) //设置请求头
                .url("http://203.0.113.17:8186/index")
                .post(requestBody)
                .build();
        try (Response responses = okHttpClient.newCall(request).execute()) {
            //请求执行成功
            ResponseBody body = responses.body();
            BufferedSource source = body.source();
            // Asking for Long.MAX_VALUE bytes makes okio read until end of stream, so the whole
            // reply sits in memory before it is decoded.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();

            Charset UTF8 = StandardCharsets.UTF_8;
            Charset charset = UTF8;
            MediaType contentType = body.contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }

            // Reading from a clone leaves the buffer itself unread. The charset comes from
            // Content-Type, or UTF-8 when none is declared: "application/json" with no charset
            // decodes as UTF-8.
            String result = buffer.clone().readString(charset);
            EZLog.iD("个人信息：" + result);
            // Only status codes 200–299 count as success; the text was already logged for every
            // status.
            if (responses.isSuccessful()) {
                MineM mineList = new Gson().fromJson(result, MineM.class);

                //请求成功
                AndroidSchedulers.mainThread().createWorker().schedule(() -> success.call(mineList));

            } else {
                //请求失败
                AndroidSchedulers.mainThread().createWorker().schedule(() -> fail.call("获取个人信息失败"));
            }
        } catch (Exception e) {
            EZLog.e("我的页面异常 --", e);
            // Covers network, I/O and Gson parse errors; the message passed to fail can be null.
            AndroidSchedulers.mainThread().createWorker().schedule(() -> fail.call(e.getMessage()));
        }
    }
}
