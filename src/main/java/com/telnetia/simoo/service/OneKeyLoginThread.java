/*
 * Performs one-key login without custom headers. The OneKeyLoginM request is serialized to JSON
 * with Gson and POSTed through the shared ServiceImpl client on this worker thread. The decoded
 * reply selects one of three callbacks, each posted to the Android main thread. Envelope code
 * "200" sends a LoginInfoM to onSuccess, and "1001" sends the server message to onNoAccount. Any
 * other code, a non-2xx status or an exception sends a message to onFailure.
 */
package com.telnetia.simoo.service;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.base.BaseResult;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.model.request.OneKeyLoginM;
import com.telnetia.simoo.model.response.LoginInfoM;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONObject;

class OneKeyLoginThread extends Thread {
    private final ServiceImpl.OneKeyLogin owner;
    private final OneKeyLoginM loginBody;
    private final Action1 onSuccess;
    private final Action1 onNoAccount;
    private final Action1 onFailure;

    OneKeyLoginThread(ServiceImpl.OneKeyLogin owner, OneKeyLoginM oneKeyLoginM,Action1 onSuccess,Action1 onNoAccount, Action1 onFailure) {
        this.owner = owner;
        this.loginBody = oneKeyLoginM;
        this.onSuccess = onSuccess;
        this.onNoAccount = onNoAccount;
        this.onFailure = onFailure;
    }

    @Override
    public void run() {
        super.run();

        OkHttpClient client = ServiceImpl.getClient();

        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        RequestBody body = RequestBody.create(mediaType, new Gson().toJson(loginBody));

        // Only the body is set; unlike LoginThread, no caller headers are added.
        Request request = new Request.Builder()
                .url("http://203.0.113.17:8186/account/new/login").post(body)
                .build();

        try (Response response = client.newCall(request).execute()) {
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

            EZLog.iD("一键登录："+jsonStr);
            if (response.isSuccessful()) {

                BaseResult result = new Gson().fromJson(jsonStr, BaseResult.class);
                // The order matters here. The case-insensitive "200" test runs first and
                // dereferences the code, so a null code throws at this point and lands in the
                // catch block. It never reaches the null-safe TextUtils.equals check. For example,
                // code "1001" goes to onNoAccount, while "500" goes to onFailure with the server's
                // message.
                if (result.getCode().equalsIgnoreCase("200")) {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    // data is read as text and parsed again by Gson. A missing key throws
                    // JSONException and ends in onFailure.
                    String  data = jsonObject.getString("data");
                    LoginInfoM loginInfoM = new Gson().fromJson(data, LoginInfoM.class);

                    AndroidSchedulers.mainThread().createWorker().schedule(() -> onSuccess.call(loginInfoM));

                } else if(TextUtils.equals("1001",result.getCode())){
                    // Code 1001: no account exists for this login
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> onNoAccount.call(result.getMessage()));
                }else{
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> onFailure.call(result.getMessage()));
                }

            } else {
                AndroidSchedulers.mainThread().createWorker().schedule(() -> onFailure.call(response.message()));

            }

        } catch (Exception e) {
            // Only the exception is logged; onFailure gets just its message, which can be null.
            EZLog.e(e);
            AndroidSchedulers.mainThread().createWorker().schedule(() -> onFailure.call(e.getMessage()));
        }
    }
}
