/*
 * Runs a blocking JSON POST of a TaskModel on its own thread, using the shared client from
 * ServiceImpl.getClient() and the caller's header map. The whole response body is buffered,
 * decoded, logged and parsed by Gson as a MyCreateActivityList. Each outcome is handed back on the
 * Android main thread: the page's rows and its load-more flag go to the success callback, while an
 * HTTP error, a missing payload or an exception sends a message to the fail callback.
 */
package com.telnetia.simoo.service;

import com.google.gson.Gson;
import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.action.PageAction1;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.model.MyCreateActivityList;
import com.telnetia.simoo.model.request.TaskModel;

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

class ServiceImpl$ActivityList$1 extends Thread {
    final ServiceImpl.ActivityList outer;
    final TaskModel taskModel;
    final Map header;
    final PageAction1 success;
    final Action1 fail;

    ServiceImpl$ActivityList$1(ServiceImpl.ActivityList outer, TaskModel taskModel, Map header, PageAction1 success, Action1 fail) {
        this.outer = outer;
        this.taskModel = taskModel;
        this.header = header;
        this.success = success;
        this.fail = fail;
    }

    /**
     * execute() below blocks, so this must be entered through start(); calling run() directly
     * would tie up the caller's thread with network I/O.
     */
    public void run() {
        super.run();
        OkHttpClient     client   = ServiceImpl.getClient();
        String           s        = (new Gson()).toJson(this.taskModel);
        Request          request  = (new Request.Builder()).headers(Headers.of(this.header))
                .url("http://203.0.113.17:8186/photograph/activity/list")
                .post(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), s)).build();

        try {
            Response response = client.newCall(request).execute();
            Throwable error = null;

            try {
                ResponseBody responseBody = response.body();
                // Buffer the whole body and read a copy of it
                BufferedSource source = responseBody.source();
                // Asking for Long.MAX_VALUE bytes reads until the source is exhausted, so the
                // buffer then holds the complete body; reading from a clone leaves that buffer
                // itself unconsumed.
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.buffer();
                Charset charset = StandardCharsets.UTF_8;
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    // charset(default) returns the charset named in Content-Type, or UTF-8 when
                    // the type names none.
                    charset = contentType.charset(charset);
                }

                String result = buffer.clone().readString(charset);
                EZLog.iD("我创建的摄影活动：" + result);
                // The body is read and logged before this check, so error bodies are logged too;
                // isSuccessful means a code from 200 to 299.
                if (response.isSuccessful()) {
                    MyCreateActivityList data = new Gson().fromJson(result, MyCreateActivityList.class);
                    // Gson yields null for an empty body, so both that case and a body without a
                    // data block go to fail; getMsg() is used only when the object itself parsed.
                    if (data == null || data.getData() == null) {
                        // Returning here still runs the finally block, so the response is closed.
                        AndroidSchedulers.mainThread().createWorker().schedule(() -> this.fail.call(data == null ? response.message() : data.getMsg()));
                        return;
                    }
                    // Rows and the load-more flag are delivered in one main-thread task, so the
                    // callback always sees the rows before the flag.
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                        this.success.call(data.getData().getRows());
                        this.success.enableLoadMore(data.getData().enableLoadMore());
                    });
                } else {
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                        this.fail.call(response.message());
                    });
                }
            } catch (Throwable error1) {
                error = error1;
                throw error1;
            } finally {
                // When the block is already failing, an exception from close() is swallowed so it
                // cannot replace the original throwable.
                if (response != null) {
                    if (error != null) {
                        try {
                            response.close();
                        } catch (Throwable e) {
                            // Ignored; the original error is rethrown
                        }
                    } else {
                        response.close();
                    }
                }

            }
        } catch (Exception e) {
            // This catches IOException from execute() and anything rethrown by the inner block,
            // and reports the exception's message to fail.
            EZLog.e("我创建的摄影活动异常：", e);
            AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                this.fail.call(e.getMessage());
            });
        }
    }
}
