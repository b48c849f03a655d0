/*
 * Runs a background thread that fetches three temporary tokens from the same login endpoint, one
 * after another, and issues each request only after the previous one returned an HTTP success
 * status and a body code of "200". Every body is parsed twice: once into BaseResult for the code
 * and message, and once through JSONObject to pull out the "data" field, which Gson then turns
 * into a TempM. Each outcome posts one callback to the Android main thread: success with the three
 * TempM values in request order, or fail with a message from the stage where the chain stopped.
 * All calls use the OkHttpClient held by the UpdatePwd object passed in.
 */
package com.telnetia.simoo.service;

import com.google.gson.Gson;
import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.action.Action3;
import com.telnetia.simoo.common.base.BaseResult;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.model.response.TempM;

import io.reactivex.android.schedulers.AndroidSchedulers;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

class GetTokenThread extends Thread {
    /**
     * Its okHttpClient performs all three blocking calls.
     */
    private final ServiceImpl.UpdatePwd updatePwd;
    /**
     * Receives the three TempM results, the first response's first.
     */
    private final Action3 success;
    /**
     * Receives a single message string for whichever stage failed.
     */
    private final Action1 fail;

    GetTokenThread(ServiceImpl.UpdatePwd updatePwd, Action3 success, Action1 fail) {
        this.updatePwd = updatePwd;
        this.success = success;
        this.fail = fail;
    }

    // Fetches three temporary tokens one after another and hands all of them to the success callback
    @Override
    public void run() {
        // Thread.run only delegates to a Runnable target, and none is given to the superclass
        // constructor, so this call does nothing.
        super.run();
        Request request = new Request.Builder()
                .url("http://203.0.113.17:8186/account/login?tokenKey=get")
                .get()
                .build();
        // execute() blocks this thread; try-with-resources closes the response, but the second and
        // third calls are nested inside, so the first response stays open until the whole chain
        // finishes.
        try (Response response = updatePwd.okHttpClient.newCall(request).execute()) {
            String result = response.body().string();
            EZLog.iD("修改密码获取token：" + response.code());
            // BaseResult is parsed before the HTTP status is checked, so a body that isn't JSON
            // throws here and ends in the catch below, reporting the exception message.
            BaseResult baseResult = new Gson().fromJson(result, BaseResult.class);
            if (response.isSuccessful()) {
                // The code comparison ignores case, unlike UpdatePwdThread, which needs an exact
                // "200".
                if (baseResult.getCode().equalsIgnoreCase("200")) {
                    // The body is read again as a JSONObject only to pull out "data" as a string;
                    // getString throws if the field is missing, which also ends in the catch.
                    JSONObject jo = new JSONObject(result);
                    String data = jo.getString("data");
                    TempM tempM = new Gson().fromJson(data, TempM.class);

                    Request request2 = new Request.Builder().url("http://203.0.113.17:8186/account/login?tokenKey=get").get().build();
                    // Exceptions from this stage are caught by its own catch, so the outer catch
                    // only sees failures of the first request.
                    try (Response response2 = updatePwd.okHttpClient.newCall(request2).execute()) {
                        String result2 = response2.body().string();
                        EZLog.iD("修改密码获取token2：" + response2.code());
                        BaseResult baseResult2 = new Gson().fromJson(result2, BaseResult.class);
                        if (response2.isSuccessful()) {
                            if (baseResult2.getCode().equalsIgnoreCase("200")) {
                                JSONObject jo2 = new JSONObject(result2);
                                String data2 = jo2.getString("data");
                                TempM tempM2 = new Gson().fromJson(data2, TempM.class);

                                Request request3 = new Request.Builder().url("http://203.0.113.17:8186/account/login?tokenKey=get").get().build();
                                try (Response response3 = updatePwd.okHttpClient.newCall(request3).execute()) {
                                    String result3 = response3.body().string();
                                    EZLog.iD("修改密码获取token3：" + response3.code());
                                    BaseResult baseResult3 = new Gson().fromJson(result3, BaseResult.class);
                                    if (response3.isSuccessful()) {
                                        if (baseResult3.getCode().equalsIgnoreCase("200")) {
                                            JSONObject jo3 = new JSONObject(result3);
                                            String data3 = jo3.getString("data");
                                            TempM tempM3 = new Gson().fromJson(data3, TempM.class);

                                            // tempM, tempM2 and tempM3 are effectively final
                                            // locals captured by the lambda and delivered on the
                                            // main thread in request order.
                                            AndroidSchedulers.mainThread().createWorker().schedule(() -> success.call(tempM, tempM2, tempM3));
                                        } else {
                                            AndroidSchedulers.mainThread().createWorker().schedule(() -> fail.call(baseResult3.getMessage()));
                                        }
                                    } else {
                                        EZLog.iD("Service.getTempToken -- error,statusCode={},body={}" + response3.code() + (result3 == null ? "" : result3));
                                        // A non-2xx status still reports the server's BaseResult
                                        // message rather than the HTTP reason phrase.
                                        AndroidSchedulers.mainThread().createWorker().schedule(() -> fail.call(baseResult3.getMessage()));
                                    }
                                } catch (Exception e) {
                                    // Each stage's log tag names its request, so a logged failure
                                    // can be tied to the first, second or third call.
                                    EZLog.e("修改密码token3异常 --", e);
                                    AndroidSchedulers.mainThread().createWorker().schedule(() -> fail.call(e.getMessage()));
                                }
                            } else {
                                AndroidSchedulers.mainThread().createWorker().schedule(() -> fail.call(baseResult2.getMessage()));
                            }
                        } else {
                            AndroidSchedulers.mainThread().createWorker().schedule(() -> fail.call(baseResult2.getMessage()));
                        }
                    } catch (Exception e) {
                        EZLog.e("修改密码token2异常 --", e);
                        AndroidSchedulers.mainThread().createWorker().schedule(() -> fail.call(e.getMessage()));
                    }
                } else {
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> fail.call(baseResult.getMessage()));
                }
            } else {
                AndroidSchedulers.mainThread().createWorker().schedule(() -> fail.call(baseResult.getMessage()));
            }
        } catch (Exception e) {
            EZLog.e("修改密码token1异常 --", e);
            AndroidSchedulers.mainThread().createWorker().schedule(() -> fail.call(e.getMessage()));
        }
    }
}
