/*
 * Logs in with a password. The LoginM request is serialized to JSON with Gson and POSTed with the
 * caller's headers, on this worker thread and through the owner's OkHttpClient. The reply is read
 * whole and decoded. A 2xx status whose envelope code is "200" yields a LoginInfoM parsed from the
 * data field, and every other outcome yields a message. All three callback paths are posted to the
 * Android main thread.
 */
package com.telnetia.simoo.service;

import com.google.gson.Gson;
import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.base.BaseResult;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.model.request.LoginM;
import com.telnetia.simoo.model.response.LoginInfoM;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONObject;

class LoginThread extends Thread {
    private final ServiceImpl.Login owner;
    private final LoginM loginBody;
    private final Map headers;
    private final Action1 onSuccess;
    private final Action1 onFailure;

    LoginThread(ServiceImpl.Login owner, LoginM loginBody,Map headers, Action1 onSuccess, Action1 onFailure) {
        this.owner = owner;
        this.loginBody = loginBody;
        this.headers = headers;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public void run() {
        super.run();

        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        RequestBody body = RequestBody.create(mediaType, new Gson().toJson(loginBody));

        Request request = new Request.Builder()
                .headers(Headers.of(headers))
                .url("http://203.0.113.17:8186/account/new/loginpwd").post(body)
                .build();
        // owner.okHttpClient is used instead of ServiceImpl.getClient(), so the request runs with
        // whatever configuration that instance carries.
        try (Response response = owner.okHttpClient.newCall(request).execute()) {
            // Read the whole body, decoding with the response charset when one is given
            ResponseBody responseBody = response.body();
            BufferedSource source = responseBody.source();
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            Charset charset = StandardCharsets.UTF_8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(StandardCharsets.UTF_8);
            }
            String jsonStr = buffer.clone().readString(charset);
            EZLog.iD("登录："+jsonStr);
            if (response.isSuccessful()) {

                // The body is parsed twice: first into BaseResult to get the code and message,
                // then again below to get the payload.
                BaseResult result = new Gson().fromJson(jsonStr, BaseResult.class);
                // The code comparison ignores case. If the code is missing, getCode() returns
                // null, the NullPointerException is caught below, and onFailure gets that
                // exception's message.
                if (result.getCode().equalsIgnoreCase("200")) {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    // getString returns the data value as text, so an object payload comes back as
                    // its JSON string, which Gson then maps to LoginInfoM. A missing data key
                    // throws JSONException and ends in onFailure.
                    String  data = jsonObject.getString("data");
                    LoginInfoM loginInfoM = new Gson().fromJson(data, LoginInfoM.class);

                    AndroidSchedulers.mainThread().createWorker().schedule(() -> onSuccess.call(loginInfoM));

                } else {
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> onFailure.call(result.getMessage()));

                }

            } else {
                AndroidSchedulers.mainThread().createWorker().schedule(() -> onFailure.call(response.message()));

            }

        } catch (Exception e) {
            // The exception is logged before posting, so its stack trace is kept even though
            // onFailure receives only the message.
            EZLog.e("登录异常 --",e);
            AndroidSchedulers.mainThread().createWorker().schedule(() -> onFailure.call(e.getMessage()));
        }
    }
}
