/*
 * Fetches two token records for the set-password flow on a worker thread. It sends two GETs in
 * turn to the login endpoint with tokenKey=get. The first uses the enclosing SetPwd's
 * okHttpClient, and the second uses ServiceImpl.getClient(). The second request starts only after
 * the first returns a 2xx status with code "200". Each reply's "data" field is parsed as TempM,
 * and both TempM values reach success together on the main thread. A failure at either step goes
 * to fail instead, with the server's message or the exception message.
 */
package com.telnetia.simoo.service;

import com.google.gson.Gson;
import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.action.Action2;
import com.telnetia.simoo.common.base.BaseResult;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.model.response.TempM;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONObject;

class ServiceImpl$SetPwd$2 extends Thread {
    final ServiceImpl.SetPwd outer;
    /**
     * Receives both TempM values: the first request's result, then the second's.
     */
    final Action2 success;
    final Action1 fail;

    ServiceImpl$SetPwd$2(ServiceImpl.SetPwd setPwd, Action2 success, Action1 fail) {
        this.outer = setPwd;
        this.success = success;
        this.fail = fail;
    }

    public void run() {
        super.run();

        Request request = (new Request.Builder())
                .url("http://203.0.113.17:8186/account/login?tokenKey=get")
                .get().build();

        try {
            Response response = this.outer.okHttpClient.newCall(request).execute();

            try {
                ResponseBody responseBody = response.body();
                BufferedSource source = responseBody.source();
                // Buffers the full body so the cloned read below gets all of it.
                source.request(9223372036854775807L);
                Buffer buffer = source.buffer();

                Charset charset = StandardCharsets.UTF_8;
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    // The Content-Type charset wins over UTF-8 when one is given.
                    charset = contentType.charset(charset);
                }

                String content = buffer.clone().readString(charset);
                EZLog.iD("设置密码token：" + content);
                // The body is parsed before the status check, so non-2xx replies can also supply a
                // message. A body that is not JSON throws here and ends in the catch at the
                // bottom.
                BaseResult result = new Gson().fromJson(content, BaseResult.class);

                if (response.isSuccessful()){
                    if (result.getCode().equalsIgnoreCase("200")) {
                        // The "data" field is read again as a string through org.json and then
                        // parsed by Gson. getString throws JSONException when the key is missing,
                        // and that is handled by the outer catch.
                        JSONObject object = new JSONObject(content);
                        String rData = object.getString("data");
                        // tempM1 is captured by the final success lambda, so it must be built
                        // before the nested request.
                        TempM tempM1 = new Gson().fromJson(rData, TempM.class);

                        // The nested request uses a client from ServiceImpl.getClient rather than
                        // the outer one.
                        OkHttpClient okHttpClient = ServiceImpl.getClient();

                        Request request2 = (new Request.Builder())
                                .url("http://203.0.113.17:8186/account/login?tokenKey=get").get().build();

                        try {
                            // The first response is still open while this call runs; it is closed
                            // only after the nested block finishes.
                            Response response2 = okHttpClient.newCall(request2).execute();

                            try {
                                ResponseBody responseBody2 = response2.body();
                                BufferedSource source2 = responseBody2.source();
                                // Same full-body buffering and charset choice as the first
                                // request.
                                source2.request(9223372036854775807L);
                                Buffer buffer2 = source2.buffer();

                                Charset charset2 = StandardCharsets.UTF_8;
                                MediaType contentType2 = responseBody2.contentType();
                                if (contentType2 != null) {
                                    charset2 = contentType2.charset(charset2);
                                }

                                String content2 = buffer2.clone().readString(charset2);
                                EZLog.iD(content2);
                                BaseResult result2 = new Gson().fromJson(content2, BaseResult.class);

                                if (response2.isSuccessful()){
                                    if (result2.getCode().equalsIgnoreCase("200")) {
                                        JSONObject object2 = new JSONObject(content2);
                                        String rData2 = object2.getString("data");
                                        TempM tempM2 = new Gson().fromJson(rData2, TempM.class);

                                        // 给前台
                                        AndroidSchedulers.mainThread().createWorker().schedule(() -> { this.success.call(tempM1, tempM2); });
                                    } else {
                                        AndroidSchedulers.mainThread().createWorker().schedule(() -> { this.fail.call(result2.getMessage()); });
                                    }
                                } else {
                                    // A non-2xx second reply reports the message parsed from its
                                    // body, not the HTTP reason phrase.
                                    AndroidSchedulers.mainThread().createWorker().schedule(() -> { this.fail.call(result2.getMessage()); });
                                }
                            } catch (Throwable error2) {
                                // The second response is closed on failure, and the error is
                                // rethrown to the catch just below.
                                if (response2 != null) {
                                    try {
                                        response2.close();
                                    } catch (Throwable closeError2) {
                                    }
                                }

                                throw error2;
                            }
                            if (response2 != null) {
                                response2.close();
                            }
                        } catch (Exception e2) {
                            // Errors from the second request are handled here, so control returns
                            // normally and the first response is still closed afterwards.
                            EZLog.e("设置密码token2异常 --", e2);
                            AndroidSchedulers.mainThread().createWorker().schedule(() -> { this.fail.call(e2.getMessage()); });
                        }
                    } else {
                        AndroidSchedulers.mainThread().createWorker().schedule(() -> { this.fail.call(result.getMessage()); });
                    }
                } else {
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> { this.fail.call(result.getMessage()); });
                }
            } catch (Throwable error) {
                // The first response is closed before its error propagates to the final catch.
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
            // Covers the first request and its parsing; fail receives the exception message, which
            // may be null.
            EZLog.e("设置密码token1异常 --", e);
            AndroidSchedulers.mainThread().createWorker().schedule(() -> { this.fail.call(e.getMessage()); });
        }
    }
}
