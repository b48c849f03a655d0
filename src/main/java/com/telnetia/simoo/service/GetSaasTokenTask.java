/*
 * Fetches a token with a blocking GET on its own thread, sending only the caller's headers with no
 * request body, and reports the result through runnables scheduled on the Android main thread. The
 * body is read whole and parsed as SaasTokenB. Success requires both a 2xx status and a code of
 * 200, and the full SaasTokenB then goes to the success callback. A different code, a non-2xx
 * status or any exception caught in the try reaches the failure callback as a single string
 * produced by the matching static dispatch method.
 */
package com.telnetia.simoo.service;

import com.google.gson.Gson;
import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.model.response.SaasTokenB;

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

class GetSaasTokenTask extends Thread{
	final ServiceImpl.GetSaasToken owner;
	final Map header;
	final Action1 successCallback;
	final Action1 failureCallback;

	GetSaasTokenTask(ServiceImpl.GetSaasToken owner
			, Map header
			, Action1 successCallback
			, Action1 failureCallback){
		this.owner = owner;
		this.header = header;
		this.successCallback = successCallback;
		this.failureCallback = failureCallback;
	}

	@Override
	public void run() {
		super.run();

		OkHttpClient okHttpClient = ServiceImpl.getClient();
		Request request = new Request.Builder()
				.headers(Headers.of(header))
				.url("http://203.0.113.17:8186/fileCenter/getToken")
				.get()
				.build();
		try(Response response = okHttpClient.newCall(request).execute()){
			// 返回数据
			ResponseBody responseBody = response.body();
			BufferedSource source = responseBody.source();
			// Requesting Long.MAX_VALUE bytes pulls the whole body into the buffer, so the clone
			// below reads the complete text without draining the source.
			source.request(Long.MAX_VALUE);
			Buffer buffer = source.buffer();
			Charset charset = StandardCharsets.UTF_8;
			MediaType contentType = responseBody.contentType();
			if(contentType != null){
				// A charset named in Content-Type overrides the UTF-8 default.
				charset = contentType.charset(charset);
			}
			String json = buffer.clone().readString(charset);
			// the response carries the token, so only the status is logged
			EZLog.iD("获取SaasToken：" + response.code());
			if(response.isSuccessful()){
				SaasTokenB tokenB = new Gson().fromJson(json, SaasTokenB.class);
				// The body code decides between the success and failure paths even on HTTP 200;
				// for example, a body code of 401 sends the body's msg to the failure callback
				// instead of the token.
				if(tokenB.getCode() == 200){
					AndroidSchedulers.mainThread().createWorker().schedule(GetSaasTokenDataRunnable.create(successCallback, tokenB));
				}else{
					AndroidSchedulers.mainThread().createWorker().schedule(GetSaasTokenMessageRunnable.create(failureCallback, tokenB));
				}
			}else{
				AndroidSchedulers.mainThread().createWorker().schedule(GetSaasTokenResponseRunnable.create(failureCallback, response));
			}
		}catch(Exception ex){
			// Network failures and parse failures land here alike, and the failure callback gets
			// only the exception's message, which can be null.
			EZLog.e("获取Saastoken更新异常：", ex);
			AndroidSchedulers.mainThread().createWorker().schedule(GetSaasTokenExceptionRunnable.create(failureCallback, ex));
		}
	}

	static void dispatchData(Action1 callback, SaasTokenB tokenB){
		callback.call(tokenB);
	}

	static void dispatchMessage(Action1 callback, SaasTokenB tokenB){
		callback.call(tokenB.getMsg());
	}

	static void dispatchResponseMessage(Action1 callback, Response response){
		callback.call(response.message());
	}

	static void dispatchExceptionMessage(Action1 callback, Exception exception){
		callback.call(exception.getMessage());
	}
}
