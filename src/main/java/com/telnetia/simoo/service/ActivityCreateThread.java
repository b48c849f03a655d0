/*
 * Posts a VenueInformationBean as JSON to the activity-create endpoint from a worker thread, and
 * delivers the created ActivityCreateBean or a failure message to callbacks on the main thread.
 * The body is fully buffered and logged before any checks. Success needs both a 2xx status and the
 * parsed ActivityCreateM reporting isSucess(). The success callback receives only that wrapper's
 * data.
 */
package com.telnetia.simoo.service;

import com.google.gson.Gson;
import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.model.response.ActivityCreateBean;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.model.ActivityCreateM;
import com.telnetia.simoo.model.VenueInformationBean;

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
 * This is a single-use thread: construct it with the bean, the headers and both callbacks, then
 * start it once.
 */
class ActivityCreateThread extends Thread
{
    final ServiceImpl.ActivityCreate outer;
    final VenueInformationBean bean;
    final Map   header;
    final Action1<ActivityCreateBean> success;
    final Action1<String>   fail;

    ActivityCreateThread(ServiceImpl.ActivityCreate outer, VenueInformationBean bean, Map   header, Action1<ActivityCreateBean> success,
             Action1<String>    fail)
    {
        this.outer = outer;
        this.bean = bean;
        this.header = header;
        this.success = success;
        this.fail = fail;
    }

    @Override
    public void run() {
        super.run();
        OkHttpClient client = ServiceImpl.getClient();
        MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
        // Gson serializes the bean's fields as the entire request body.
        RequestBody requestBody = RequestBody.create(JSON, new Gson().toJson(bean));

        Request request = new Request.Builder().headers(Headers.of(header)).url("http://203.0.113.17:8186/photograph/activity/create")
                .post(requestBody).build();
        // execute() blocks this thread, and try-with-resources closes the response so its
        // connection is released on every path.
        try (Response response = client.newCall(request).execute()) {
            ResponseBody responseBody = response.body();
            BufferedSource source = responseBody.source();
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            Charset UTF8 = StandardCharsets.UTF_8;
            MediaType contentType = responseBody.contentType();
            Charset charset = contentType != null ? contentType.charset(UTF8) : UTF8;
            // Reading from a clone leaves the source buffer unconsumed; the charset comes from
            // Content-Type and falls back to UTF-8.
            String result = buffer.clone().readString(charset);
            EZLog.iD("创建摄影活动：" + result);
            if (response.isSuccessful()) {
                // The full body maps to the ActivityCreateM wrapper, whose flag decides which
                // callback runs.
                ActivityCreateM m = new Gson().fromJson(result, ActivityCreateM.class);
                if (m.isSucess()) {
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> success.call(m.getData()));
                } else {
                    // The status here was 2xx, so fail receives the HTTP reason phrase rather than
                    // any text from the parsed wrapper.
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> fail.call(response.message()));
                }
            } else {
                AndroidSchedulers.mainThread().createWorker().schedule(() -> fail.call(response.message()));
            }
        } catch (Exception ex) {
            // Parse errors, I/O errors and a null body all end here, and the exception's possibly
            // null message goes to fail.
            EZLog.e("创建摄影活动异常：", ex);
            AndroidSchedulers.mainThread().createWorker().schedule(() -> fail.call(ex.getMessage()));
        }
    }
}
