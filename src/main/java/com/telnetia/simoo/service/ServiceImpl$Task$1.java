/*
 * Posts a TaskModel as JSON, with the caller's map sent as HTTP headers, to the photo task list
 * endpoint on a worker thread using ServiceImpl.getClient(). The whole body is buffered and logged
 * first. On an HTTP success it is then parsed as BaseListResult. When the code is "200" and rows
 * are present, success receives the rows and then the load-more flag on the main thread. Every
 * other outcome goes to fail, with the server message, the HTTP reason phrase or the exception
 * message.
 */
package com.telnetia.simoo.service;

import com.google.gson.Gson;
import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.action.PageAction1;
import com.telnetia.simoo.common.base.BaseListResult;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.model.request.TaskModel;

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

class ServiceImpl$Task$1 extends Thread {
    final ServiceImpl.Task outer;
    final TaskModel model;
    /**
     * Its entries become request headers through Headers.of, which rejects null names or values.
     */
    final Map map;
    /**
     * PageAction1 takes the page rows through call and the paging flag through enableLoadMore.
     */
    final PageAction1 success;
    final Action1 fail;

    ServiceImpl$Task$1(ServiceImpl.Task task, TaskModel model, Map map, PageAction1 success, Action1 fail) {
        this.outer = task;
        this.model = model;
        this.map = map;
        this.success = success;
        this.fail = fail;
    }

    public void run() {
        super.run();

        OkHttpClient client = ServiceImpl.getClient();
        MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(this.model));
        Request request = (new Request.Builder()).headers(Headers.of(this.map))
                .url("http://203.0.113.17:8186/hy/task/getHyPhotoTaskList").post(body).build();

        try {
            Response response = client.newCall(request).execute();

            try {
                ResponseBody responseBody = response.body();
                BufferedSource source = responseBody.source();
                // Buffers the full body, so the log line and the parse below both see all of it.
                source.request(9223372036854775807L);
                Buffer buffer = source.buffer();

                Charset charset = StandardCharsets.UTF_8;
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    charset = contentType.charset(charset);
                }

                // Logging reads a clone, which leaves the buffered bytes unconsumed for the reader
                // below.
                EZLog.iD("工作台/已结束刷新加载更多列表：" + buffer.clone().readString(charset));

                if (response.isSuccessful()) {
                    // byteStream reads from the same source, starting with the bytes already
                    // buffered. InputStreamReader here uses the platform default charset, not the
                    // charset chosen above.
                    InputStreamReader reader = new InputStreamReader(response.body().byteStream());
                    BufferedReader in = new BufferedReader(reader);
                    BaseListResult result = new Gson().fromJson(in, BaseListResult.class);

                    // Needs both code "200" and a non-null row list; a "200" reply with null rows
                    // goes to fail with its message.
                    if (result.getCode().equalsIgnoreCase("200") && result.getData().getRows() != null) {
                        AndroidSchedulers.mainThread().createWorker().schedule(() -> {this.success.call(result.getData().getRows());});
                        // The load-more flag is scheduled as its own main-thread task, separate
                        // from delivering the rows.
                        AndroidSchedulers.mainThread().createWorker().schedule(() -> {this.success.enableLoadMore(result.getData().enableLoadMore());});
                    } else {
                        AndroidSchedulers.mainThread().createWorker().schedule(() -> {this.fail.call(result.getMessage());});
                    }
                } else {
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> {this.fail.call(response.message());});
                }
            } catch (Throwable error) {
                // Closes the response on any failure, ignoring close errors, before rethrowing.
                if (response != null) {
                    try {
                        response.close();
                    } catch (Throwable closeError) {
                    }
                }

                throw error;
            }
            if (response != null) {
                response.close();
            }
        } catch (Exception e) {
            // Any exception from the request or parsing is logged and passed to fail with its
            // message.
            EZLog.e("工作台/已结束刷新加载更多异常 --", e);
            AndroidSchedulers.mainThread().createWorker().schedule(() -> { this.fail.call(e.getMessage()); });
        }
    }
}
