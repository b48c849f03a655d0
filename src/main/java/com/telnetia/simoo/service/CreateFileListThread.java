/*
 * Runs a create-file-list request on its own thread and reports the result on the Android main
 * thread. run sends the stored body as JSON with the caller's headers through the shared client
 * from ServiceImpl.getClient. It reads the full response, parses it as BaseResult, and converts
 * its data into CreateFileListM when isSucess is true. Every branch, including exceptions thrown
 * inside the try, schedules either success or failure.
 */
package com.telnetia.simoo.service;

import com.google.gson.Gson;
import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.base.BaseResult;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.model.request.CreateFileListB;
import com.telnetia.simoo.model.response.CreateFileListM;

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

class CreateFileListThread extends Thread {
    CreateFileListThread(ServiceImpl.CreateFileList createFileList, CreateFileListB body, Map _headers, Action1<CreateFileListM> success, Action1<String> failure) {
        this.createFileList = createFileList;
        this.params = body;
        this.headers = _headers;
        this.success = success;
        this.failure = failure;
    }

    final ServiceImpl.CreateFileList createFileList;
    final CreateFileListB params;
    /**
     * This is a raw Map. Its keys and values must be Strings, because Headers.of treats them as
     * header names and values.
     */
    final Map headers;
    final Action1<CreateFileListM> success;
    final Action1<String> failure;

    @Override
    public void run() {
        super.run();
        OkHttpClient client = ServiceImpl.getClient();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), new Gson().toJson(params));
        // The headers are built before the try. A null map, or a null or invalid name or value,
        // throws from run at this point, and neither callback is called.
        Request request = new Request.Builder().headers(Headers.of(headers))
                .url("http://uat-file-api.example/sign/file/fileRel/createFileList")
                .post(requestBody).build();
        try {
            Response response = client.newCall(request).execute();
            try {
                ResponseBody rawResponseBody = response.body();
                // Buffer the whole body and decode a copy with the declared charset, UTF-8 by default
                BufferedSource source = rawResponseBody.source();
                // The whole body is loaded into memory. Decoding reads from a clone, which leaves
                // the source buffer untouched.
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.buffer();

                Charset UTF8 = StandardCharsets.UTF_8;
                MediaType contentType = rawResponseBody.contentType();
                // charset(UTF8) falls back to UTF-8 when the Content-Type names no charset, and
                // the null check covers a missing Content-Type.
                Charset charset = contentType == null ? null : contentType.charset(UTF8);
                if (charset == null) {
                    charset = UTF8;
                }
                String responseBodyString = buffer.clone().readString(charset);
                EZLog.iD("创建文件单号接口：" + responseBodyString);
                if (response.isSuccessful()) {
                    BaseResult result = new Gson().fromJson(responseBodyString, BaseResult.class);
                    // Unlike the login and delete threads, success here comes from isSucess rather
                    // than from comparing the code to "200".
                    if (result.isSucess()) {
                        // getData is written back to JSON and read again as CreateFileListM. This
                        // round trip gives the callback that model type whatever type getData
                        // returns.
                        CreateFileListM dataMo = new Gson().fromJson(new Gson().toJson(result.getData()), CreateFileListM.class);
                        AndroidSchedulers.mainThread().createWorker().schedule(
                                () -> success.call(dataMo));
                    } else {
                        AndroidSchedulers.mainThread().createWorker().schedule(
                                () -> failure.call(result.getMsg()));
                    }
                } else {
                    AndroidSchedulers.mainThread().createWorker().schedule(
                            () -> failure.call(response.message()));
                }
            } finally {
                // Close errors are swallowed so they cannot replace the callback that was already
                // scheduled.
                if (response != null) {
                    try {
                        response.close();
                    } catch (Throwable throwable) {
                    }
                }
            }
        } catch (Exception e) {
            EZLog.e("创建文件单号接口异常：", e);
            AndroidSchedulers.mainThread().createWorker().schedule(
                    ()-> failure.call(e.getMessage()));
        }
    }
}
