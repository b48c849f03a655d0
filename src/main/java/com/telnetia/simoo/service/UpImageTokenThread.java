/*
 * Posts a UidM as JSON on a background thread and turns the reply into an UpImgTokenBean for a
 * success callback run on the Android main thread. run buffers and logs the full body, then
 * requires an HTTP 2xx status and a body code of "200" before it reads the "data" field. A non-2xx
 * status, any other code and any exception each send a text message to the fail callback instead.
 */
package com.telnetia.simoo.service;

import com.google.gson.Gson;
import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.base.BaseResult;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.model.request.UidM;
import com.telnetia.simoo.model.response.UpImgTokenBean;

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

import org.json.JSONObject;

class UpImageTokenThread extends Thread {
    final ServiceImpl.UpImageToken token;
    final UidM uidM;
    final Map header;
    final Action1<UpImgTokenBean> success;
    final Action1<String> fail;

    UpImageTokenThread(ServiceImpl.UpImageToken token, UidM uidM, Map header, Action1<UpImgTokenBean> success, Action1<String> fail) {
        this.token = token;
        this.uidM = uidM;
        this.header = header;
        this.success = success;
        this.fail = fail;
    }

    @Override
    public void run() {
        super.run();
        OkHttpClient client = ServiceImpl.getClient();
        // Gson writes the UidM's fields as the JSON body.
        String body = new Gson().toJson(uidM);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), body);
        Request request = new Request.Builder()
                .headers(Headers.of(header))
                .url("http://203.0.113.17:8186/account/new/updateUserLoginImage")
                .post(requestBody)
                .build();

        try (Response response = client.newCall(request).execute()) {
            ResponseBody responseBody = response.body();
            BufferedSource source = responseBody.source();
            // Buffering the whole body up front is what lets it be both logged and parsed.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();
            Charset charset = StandardCharsets.UTF_8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                // Without a charset in Content-Type, the text is decoded as UTF-8.
                charset = contentType.charset(charset);
            }

            // Reading from a clone keeps the bytes in the source's buffer, which the byte stream
            // below then reads.
            String responseStr = buffer.clone().readString(charset);


            EZLog.iD("更新token：" + responseStr);

            if (response.isSuccessful()) {

                // The result code is parsed from the stream, while the data field is taken from
                // the logged string; both see the same bytes.
                BufferedReader br = new BufferedReader(new InputStreamReader(response.body()
                        .byteStream()));
                BaseResult result = new Gson().fromJson(br, BaseResult.class);
                // A code other than "200", compared ignoring case, sends the server's message to
                // fail; a null code throws and is caught below.
                if (result.getCode().equalsIgnoreCase("200")) {
                    JSONObject jsonObject = new JSONObject(responseStr);
                    // An absent data key makes getString throw, and the catch reports that as a
                    // failure.
                    String dataStr = jsonObject.getString("data");
                    UpImgTokenBean imgTokenBean = new Gson().fromJson(dataStr, UpImgTokenBean.class);

                    // Posting through a main-thread worker lets the callbacks update the UI.
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> success.call(imgTokenBean));

                } else {
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> fail.call(result.getMessage()));
                }

            } else {
                AndroidSchedulers.mainThread().createWorker().schedule(() -> fail.call(response.message()));
            }
        } catch (Exception e) {
            EZLog.e("上传图片token更新异常：", e);
            AndroidSchedulers.mainThread().createWorker().schedule(() -> fail.call(e.getMessage()));
        }
    }
}
