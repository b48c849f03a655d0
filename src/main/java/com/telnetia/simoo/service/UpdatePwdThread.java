/*
 * Posts the UpdatePwdM model as a JSON body on a background thread, with the caller's header map
 * applied to the request and the blocking call run on the OkHttpClient from the UpdatePwd holder.
 * The result is posted to the Android main thread: success with the server message when the body
 * code is exactly "200", and fail otherwise.
 */
package com.telnetia.simoo.service;

import com.google.gson.Gson;
import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.base.BaseResult;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.model.request.UpdatePwdM;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

class UpdatePwdThread extends Thread {
    private final ServiceImpl.UpdatePwd updatePwd;
    private final UpdatePwdM model;
    /**
     * A raw map passed to Headers.of, so its keys and values must be Strings.
     */
    private final Map headers;
    private final Action1 success;
    private final Action1 fail;

    UpdatePwdThread(ServiceImpl.UpdatePwd updatePwd, UpdatePwdM model, Map headers, Action1 success, Action1 fail) {
        this.updatePwd = updatePwd;
        this.model = model;
        this.headers = headers;
        this.success = success;
        this.fail = fail;
    }

    @Override
    public void run() {
        // No Runnable target is given to Thread, so this does nothing.
        super.run();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), new Gson().toJson(model));
        Request request = new Request.Builder()
                .headers(Headers.of(headers))
                .url("http://203.0.113.17:8186/user/updatePwd")
                .post(body)
                .build();
        try (Response response = updatePwd.okHttpClient.newCall(request).execute()) {
            // The whole body is read and logged before the status is checked.
            String result = response.body().string();
            EZLog.iD("修改密码：" + result);
            if (response.isSuccessful()) {
                BaseResult baseResult = new Gson().fromJson(result, BaseResult.class);
                // A case-sensitive match; any other code sends the server's message to fail.
                if (baseResult.getCode().equals("200")) {
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> success.call(baseResult.getMessage()));
                } else {
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> fail.call(baseResult.getMessage()));
                }
            } else {
                // For a non-2xx status the body is not parsed, and the HTTP reason phrase is
                // reported instead.
                AndroidSchedulers.mainThread().createWorker().schedule(() -> fail.call(response.message()));
            }
        } catch (Exception e) {
            EZLog.e("修改密码异常 --", e);
            // Errors from the call or from parsing end here and pass on the exception message,
            // which may be null.
            AndroidSchedulers.mainThread().createWorker().schedule(() -> fail.call(e.getMessage()));
        }
    }
}
