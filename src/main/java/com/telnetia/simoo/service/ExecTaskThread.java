/*
 * Sends an ExecTaskM as JSON by POST to a fixed task endpoint on its own thread, and reports back
 * through onSuccess or onFailures on the Android main thread. Success needs both an HTTP 2xx
 * status and a body whose code field equals "200", compared ignoring case. Any other outcome
 * passes either the body's message or the HTTP status message to onFailures.
 */
package com.telnetia.simoo.service;

import com.google.gson.Gson;
import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.base.BaseResult;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.model.request.ExecTaskM;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.nio.charset.Charset;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

 class ExecTaskThread extends Thread{final ServiceImpl.ExecTask  execTask;final ExecTaskM  model;final Map  headers;final Action1  onFailures;final Action1  onSuccess;
    ExecTaskThread(ServiceImpl.ExecTask execTask, ExecTaskM model, Map header, Action1 onSuccess  , Action1 onFailures) {this.execTask=execTask;this.model=model;this.headers=header;this.onSuccess=onSuccess;this.onFailures=onFailures;}


    @Override
    public void run() {
        super.run();
        OkHttpClient client= ServiceImpl.getClient();
        // The whole model is serialised with Gson as the JSON request body.
        RequestBody requestBody=RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),new Gson().toJson(model));
        Request request=new Request.Builder()
                .headers(Headers.of(headers))
                .url("http://203.0.113.17:8186/hy/task/changeShootState")
                .post(requestBody)
                .build();
        try {
            // A synchronous call: this thread waits for the reply, and IO errors fall to the catch
            // below.
            Response response=client.newCall(request).execute();
            try {

                // Read the whole body, decoded with the response charset (UTF-8 by default)
                ResponseBody responseBody=response.body();responseBody.source().request(Long.MAX_VALUE);Buffer buffer=responseBody.source().buffer();Charset charset=Charset.forName("UTF-8");MediaType contentType=response.body().contentType();if(contentType!=null)charset=contentType.charset(charset);String  json=buffer.clone().readString(charset); EZLog.iD("开始结束任务单：" + json);if(response.isSuccessful()){
                    BaseResult
                    baseResult =new Gson().fromJson(json, BaseResult.class);
                    // The code is checked as text. Example: a 2xx reply with code "200" sends its
                    // message to onSuccess, while a 2xx reply with code "500" sends its message to
                    // onFailures.
                    if (baseResult.getCode().equalsIgnoreCase("200")){
                        AndroidSchedulers.mainThread().createWorker().schedule(()->onSuccess.call(baseResult.getMessage()));
                    }else {
                        AndroidSchedulers.mainThread().createWorker().schedule(()->onFailures.call(baseResult.getMessage()));
                    }
                }else{AndroidSchedulers.mainThread().createWorker().schedule(()->onFailures.call(response.message()));
                }




            } finally{
                // Released in finally so the connection is freed even if decoding the body fails.
                if(response!=null)response.close();
            }
        } catch (Exception e) {
            // Logs the exception, then hands its message to onFailures on the main thread.
            EZLog.e("开始结束任务单异常 --", e);
            AndroidSchedulers.mainThread().createWorker().schedule(()->onFailures.call(e.getMessage()));
        }
    }



}
