/*
 * Asks the server, with a GET, to push photos for a job, identified by jobId, fileNo and
 * fileListNo taken from a Push2Yxp. The request runs synchronously on this thread, and the full
 * response is decoded and logged. A 2xx reply is parsed as BaseResult: its msg goes to
 * successAction when the success flag is set, and to failAction otherwise. Non-2xx replies and
 * exceptions also go to failAction. Every callback runs as its own task on the Android main
 * thread.
 */
package com.telnetia.simoo.service;

import com.google.gson.Gson;
import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.base.BaseResult;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.model.request.Push2Yxp;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

class Push2YxpRequestThread extends Thread {

    /**
     * Source of the three query values; each is read once, when the URL is built.
     */
    private Push2Yxp push2Yxp;
    private Map header;
    /**
     * Gets the server's msg, not a parsed payload.
     */
    private Action1 successAction;
    private Action1 failAction;

    Push2YxpRequestThread(Map header, Push2Yxp push2Yxp, Action1 successAction,Action1 failAction) {
        this.push2Yxp = push2Yxp;
        this.header = header;
        this.successAction = successAction;
        this.failAction = failAction;
    }

    @Override
    public void run() {
        super.run();

        OkHttpClient client = ServiceImpl.getClient();
        // Built before the try, so a failing header map is not reported to failAction.
        Headers hs = Headers.of(header);

        // The query is built by string concatenation: jobId 12, fileNo 3 and fileListNo 7 give
        // "?jobId=12&fileNo=3&fileListNo=7".
        Request request = new Request.Builder().headers(hs).url("http://203.0.113.17:8186/hy/task/pushPhotoToYxp"
                + "?jobId=" + push2Yxp.getJobId()
                + "&fileNo=" + push2Yxp.getFileNo()
                + "&fileListNo=" + push2Yxp.getFileListNo()).get().build();

        try {
            Response response = client.newCall(request).execute();
            try {

                ResponseBody responseBody = response.body();
                BufferedSource source = responseBody.source();
                // Reads until the end of the stream so the clone below holds the complete body.
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                Buffer buffer = source.buffer();

                Charset charset = StandardCharsets.UTF_8;
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    // Uses the charset declared in Content-Type, falling back to UTF-8.
                    charset = contentType.charset(StandardCharsets.UTF_8);
                }

                String responseText = buffer.clone().readString(charset);
                EZLog.iD("推送云修片1：" + responseText);

                if (response.isSuccessful()) {


                    BaseResult r = new Gson().fromJson(responseText, BaseResult.class);
                    // The HTTP status alone is not enough; the body's success flag chooses between
                    // the two callbacks.
                    if(r.isSucess()){
                        AndroidSchedulers.mainThread().createWorker().schedule(()->successAction.call(r.getMsg()));
                    }else{
                        AndroidSchedulers.mainThread().createWorker().schedule(()->failAction.call(r.getMsg()));
                    }



                } else {
                    //通知页面更新
                    AndroidSchedulers.mainThread().createWorker().schedule(()->failAction.call(response.message()));
                }

            } finally {
                // Runs on every path, including after a parse exception, before the catch
                // schedules failAction.
                if (response != null) response.close();
            }
        } catch (Exception e) {
            // Catches I/O errors, JSON errors and null bodies alike; getMessage may be null.
            EZLog.e("推送云修片1：",e);
            //通知页面更新
            AndroidSchedulers.mainThread().createWorker().schedule(()->failAction.call(e.getMessage()));
        }
    }
}
