/*
 * Fetches one page of photographers by sending a PhotographerPageBean as a JSON POST from a
 * background thread. The response is buffered and decoded, and then logged. A reply counts as a
 * success only when the HTTP status is 2xx and the parsed PhotographerPageM reports success.
 * Results and errors are posted to the Android main thread as single tasks for pageAction or
 * failAction. The flow is the same as in PhotographerHistoryRequestThread; only the endpoint path
 * and the log label differ.
 */
package com.telnetia.simoo.service;

import com.google.gson.Gson;
import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.action.PageAction1;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.model.PhotographerPageM;
import com.telnetia.simoo.model.request.PhotographerPageBean;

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

class PhotographerPageRequestThread extends Thread {
    /**
     * Request criteria that Gson turns into the JSON body.
     */
    private PhotographerPageBean listBean;
    /**
     * Raw map turned into okhttp Headers; a null map or null entries make Headers.of throw before
     * the try.
     */
    private Map header;
    /**
     * Called on the main thread with the rows, followed by enableLoadMore with the page's
     * load-more flag.
     */
    private PageAction1 pageAction;
    private Action1 failAction;



    PhotographerPageRequestThread(PhotographerPageBean listBean,Map header, PageAction1 pageAction,Action1 failAction) {
        this.listBean = listBean;
        this.header = header;
        this.pageAction = pageAction;
        this.failAction = failAction;
    }

    @Override
    public void run() {
        super.run();

        OkHttpClient client = ServiceImpl.getClient();
        // Built outside the try block, so a failure here ends the thread without any callback.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), new Gson().toJson(listBean));
        Headers hs = Headers.of(header);

        Request request = new Request.Builder().headers(hs).url("http://203.0.113.17:8186/photograph/activity/photographerPage").post(body).build();

        try {
            Response response = client.newCall(request).execute();
            try {


                ResponseBody responseBody = response.body();
                BufferedSource source = responseBody.source();
                // Because the whole body is in memory, it can be decoded once as a single string.
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                Buffer buffer = source.buffer();

                Charset charset = StandardCharsets.UTF_8;
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    // If no charset parameter is present, the UTF-8 default passed in is used.
                    charset = contentType.charset(StandardCharsets.UTF_8);
                }

                String responseText = buffer.clone().readString(charset);
                EZLog.iD("摄影师列表：" + responseText);

                // Non-2xx codes, for example 500, send response.message() to failAction and skip
                // JSON parsing.
                if (response.isSuccessful()) {

                    PhotographerPageM p = new Gson().fromJson(responseText, PhotographerPageM.class);

                    // Both conditions must hold: the transport succeeded and the body's own
                    // success flag is set.
                    if (p.isSucess()) {
                        AndroidSchedulers.mainThread().createWorker().schedule(()->{
                            pageAction.call(p.getData().getRows());
                            pageAction.enableLoadMore(p.getData().enableLoadMore());
                        });
                    } else {
                        AndroidSchedulers.mainThread().createWorker().schedule(()->failAction.call(p.getMsg()));
                    }

                } else {
                    AndroidSchedulers.mainThread().createWorker().schedule(()->failAction.call(response.message()));
                }

            } finally {
                // Closed before the main-thread tasks run; they capture only already-read values
                // such as p.
                if (response != null) response.close();
            }
        } catch (Exception e) {
            EZLog.e("摄影师信息异常：", e);
            // Network, parse and null-access errors all reach failAction with the exception
            // message, which may be null.
            AndroidSchedulers.mainThread().createWorker().schedule(()->failAction.call(e.getMessage()));
        }
    }
}
