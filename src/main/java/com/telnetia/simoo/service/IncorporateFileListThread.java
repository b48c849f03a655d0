/*
 * Posts an IncorporateFileListB as JSON on a background thread and reports the server's answer on
 * the Android main thread. The caller supplies headers, the request object and success and fail
 * callbacks, then starts the thread. The raw response text is read and logged before any status
 * check. For a 2xx status it is parsed as a BaseResult whose success flag picks the callback:
 * success receives the whole BaseResult, and fail receives its msg. An HTTP error status or any
 * exception also goes to fail as text.
 */
package com.telnetia.simoo.service;

import com.google.gson.Gson;
import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.base.BaseResult;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.model.request.IncorporateFileListB;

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

class IncorporateFileListThread extends Thread {
    final ServiceImpl.IncorporateFileList outer;
    final IncorporateFileListB createFileListB;
    final Map header;
    final Action1 success;
    final Action1 fail;

    IncorporateFileListThread(ServiceImpl.IncorporateFileList outer, IncorporateFileListB createFileListB, Map header, Action1 success, Action1 fail) {
        this.outer = outer;
        this.createFileListB = createFileListB;
        this.header = header;
        this.success = success;
        this.fail = fail;
    }

    @Override
    public void run() {
        // No Runnable target was given, so Thread.run is a no-op and all the work follows.
        super.run();

        OkHttpClient client = ServiceImpl.getClient();

        // Gson serialises every non-null field of the request object; the media type declares
        // UTF-8 to match the string body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), new Gson().toJson(createFileListB));
        Request request = new Request.Builder()
                .headers(Headers.of(header))
                .url("http://files.example/sign/file/fileRel/incorporateFileList")
                .post(body)
                .build();

        // Blocking call on this thread, never on the main thread; the response is closed
        // automatically when the block exits.
        try (Response response = client.newCall(request).execute()) {
            // Read the whole body from a copy of the buffer, using the charset of the response (UTF-8 by default)
            ResponseBody responseBody = response.body();
            BufferedSource source = responseBody.source();
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            Charset charset = StandardCharsets.UTF_8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                // The charset parameter of Content-Type wins if present, otherwise UTF-8 stays.
                charset = contentType.charset(charset);
            }
            String result = buffer.clone().readString(charset);
            EZLog.iD("文件id和文件单号关联：" + result);

            if (response.isSuccessful()) {
                BaseResult res = new Gson().fromJson(result, BaseResult.class);
                // The server's own success flag decides the outcome even when the HTTP status is
                // 2xx.
                if (res.isSucess()) {
                    // Unlike the failure paths, success gets the full BaseResult object rather
                    // than a string.
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> success.call(res));
                } else {
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> fail.call(res.getMsg()));
                }
            } else {
                AndroidSchedulers.mainThread().createWorker().schedule(() -> fail.call(response.message()));
            }
        } catch (Exception e) {
            EZLog.e("文件id和文件单号关联异常：", e);
            // Exceptions include I/O failures and a null result from parsing an empty body.
            AndroidSchedulers.mainThread().createWorker().schedule(() -> fail.call(e.getMessage()));
        }
    }
}
