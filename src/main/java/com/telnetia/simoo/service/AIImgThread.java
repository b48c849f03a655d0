/*
 * Sends the map as a JSON POST to the image lookup endpoint on a background thread, then passes
 * either an AIImgModel or an error message to one of the callbacks on the Android main thread. The
 * call blocks this thread. The whole body is read as text and logged. Then the HTTP status is
 * checked, then the envelope's code, and only then the value under the "result" key is parsed.
 * Every path through the try block, and the catch, ends by scheduling a callback on the main
 * thread.
 */
package com.telnetia.simoo.service;

import com.google.gson.Gson;
import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.base.BaseResult;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.model.response.AIImgModel;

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

import org.json.JSONObject;

/**
 * Each instance carries one request's inputs, and a Thread can be started only once, so a new
 * instance is needed for every call.
 */
class AIImgThread extends Thread
{
    final ServiceImpl.AIImg  outer;
    final Map   map;
    final Map   header;
    final Action1<AIImgModel>   success;
    final Action1<String> fail;

    AIImgThread(ServiceImpl.AIImg outer, Map map, Map header, Action1<AIImgModel>   success,
             Action1<String>    fail)
    {
        this.outer = outer;
        this.map = map;
        this.header = header;
        this.success = success;
        this.fail = fail;
    }

    @Override
    public void run() {
        // No Runnable target is given to this Thread, so super.run() does nothing and the work
        // below is all that runs.
        super.run();
        OkHttpClient client = ServiceImpl.getClient();
        MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
        RequestBody requestBody = RequestBody.create(JSON, new Gson().toJson(map));
        // The request is built before the try, so exceptions from Gson or Headers.of propagate out
        // of run; only failures from the call and the parsing reach fail.
        Request request = new Request.Builder().headers(Headers.of(header)).url("https://images.example/imageDetailApi/findRoughImage")
                .post(requestBody).build();
        try (Response response = client.newCall(request).execute()) {
            ResponseBody responseBody = response.body();
            BufferedSource source = responseBody.source();
            // Requesting Long.MAX_VALUE bytes buffers the entire body in memory; it stops at end
            // of stream.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            Charset UTF8 = StandardCharsets.UTF_8;
            MediaType contentType = responseBody.contentType();
            // OkHttp's charset(default) returns the default when the Content-Type has no charset
            // parameter, so UTF-8 covers both that case and a missing header.
            Charset charset = contentType != null ? contentType.charset(UTF8) : UTF8;
            String result = buffer.clone().readString(charset);
            EZLog.iD("AI图像：" + result);
            if (response.isSuccessful()) {
                BaseResult bResult = new Gson().fromJson(result, BaseResult.class);
                // The server's code is compared as a string, so "200" in any case passes and every
                // other value sends the envelope's message to fail.
                if (bResult.getCode().equalsIgnoreCase("200")) {
                    // The body is parsed a second time to pull out the value under "result" as
                    // text for Gson; a missing key throws and is reported through fail.
                    String data = new JSONObject(result).getString("result");
                    AIImgModel model = new Gson().fromJson(data, AIImgModel.class);
                    // A worker from the main-thread scheduler runs the callback on the Android
                    // main looper, so callers may touch UI there.
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> success.call(model));
                } else {
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> fail.call(bResult.getMessage()));
                }
            } else {
                AndroidSchedulers.mainThread().createWorker().schedule(() -> fail.call(response.message()));
            }
        } catch (Exception ex) {
            EZLog.e(ex);
            // getMessage() can be null, so fail must accept a null message.
            AndroidSchedulers.mainThread().createWorker().schedule(() -> fail.call(ex.getMessage()));
        }
    }
}
