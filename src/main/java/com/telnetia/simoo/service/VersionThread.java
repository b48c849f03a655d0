/*
 * Asks the server for the latest version info; the product name and current version are fixed in
 * the query string. The reply is read into memory once and consumed twice: as text for logging and
 * for pulling out data, and as a stream for Gson's envelope parse. When the envelope code equals
 * "200", ignoring case, the data field is taken with org.json and parsed into VersionM for
 * success. Every other outcome goes to fail, and both callbacks run on the Android main thread.
 */
package com.telnetia.simoo.service;

import com.google.gson.Gson;
import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.base.BaseResult;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.model.VersionM;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.BufferedReader;
import java.io.InputStreamReader;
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

import org.json.JSONObject;

/**
 * 类描述：版本更新线程
 */
class VersionThread extends Thread {
    final ServiceImpl.Version service;
    /**
     * Must map String names to non-null String values, because Headers.of reads it that way while
     * the request is built, outside the try.
     */
    final Map headMap;

    final Action1 success;
    final Action1 fail;

    VersionThread(ServiceImpl.Version service, Map headMap, Action1 success, Action1 fail) {
        this.service = service;
        this.headMap = headMap;
        this.success = success;
        this.fail = fail;
    }

    public void run() {
        super.run();

        OkHttpClient okHttpClient = ServiceImpl.getClient();

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), "");
        Request request = new Request.Builder()
                .headers(Headers.of(headMap)) //设置请求头
                .url("http://203.0.113.17:8186/online/getLatestVersionInfo?productName=1&currentVersion=V0.1.0")
                .post(requestBody)
                .build();
        try (Response responses = okHttpClient.newCall(request).execute()) {
            //请求执行成功
            ResponseBody body = responses.body();
            BufferedSource source = body.source();
            // Buffers the full reply; the stream read below depends on this.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();

            Charset UTF8 = StandardCharsets.UTF_8;
            Charset charset = UTF8;
            MediaType contentType = body.contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }

            // Decodes a clone, so the buffered bytes stay unread for the stream read.
            String result = buffer.clone().readString(charset);
            EZLog.iD("版本更新：" + result);
            if (responses.isSuccessful()) {
                // The bytes are already buffered and were only read through a clone, so this
                // stream reads the same full reply again. The reader has no charset argument, so
                // it uses the platform default.
                BufferedReader br = new BufferedReader(new InputStreamReader(responses.body().byteStream())); //获取InputStream
                BaseResult baseResult = new Gson().fromJson(br, BaseResult.class);
                // The code is compared as a string, so "200" passes and 200 in another form need
                // not; a null code throws here and reaches fail through the catch.
                if (baseResult.getCode().equalsIgnoreCase("200")) {
                    //请求成功
                    JSONObject jsonObject = new JSONObject(result);
                    // Throws JSONException if "data" is absent. If data is an object, getString
                    // returns its JSON text, which Gson then parses.
                    String data = jsonObject.getString("data");
                    VersionM versionM = new Gson().fromJson(data, VersionM.class);
                    //获取版本信息成功
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> success.call(versionM));

                } else {
                    //获取版本信息失败
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> fail.call(baseResult.getMessage()));
                }
            } else {
                //请求失败
                AndroidSchedulers.mainThread().createWorker().schedule(() -> fail.call(responses.message()));
            }
        } catch (Exception e) {
            EZLog.e("版本更新异常 --", e);
            // JSON and Gson errors from either parse also land here.
            AndroidSchedulers.mainThread().createWorker().schedule(() -> fail.call(e.getMessage()));
        }
    }
}
