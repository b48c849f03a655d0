/*
 * Runs a blocking POST of the FileByListNoB body as JSON on its own thread, reads and logs the
 * whole response text, and reports the outcome through a runnable scheduled on the Android main
 * thread. The text is parsed twice: first into the generic BaseResult envelope, whose success flag
 * decides the path, then its data part is turned back into JSON and parsed as FileByListNoM. A 2xx
 * status with a successful envelope goes to the success callback. A failed envelope, a non-2xx
 * status or any exception caught in the try goes to the failure callback as text.
 */
package com.telnetia.simoo.service;

import com.google.gson.Gson;
import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.base.BaseResult;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.model.request.FileByListNoB;
import com.telnetia.simoo.model.response.FileByListNoM;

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

class GetFileByListNoTask extends Thread{
	final ServiceImpl.GetFileByListNo owner;
	final Map header;
	final FileByListNoB createFileListB;
	final Action1 successCallback;
	final Action1 failureCallback;

	GetFileByListNoTask(ServiceImpl.GetFileByListNo owner
			, FileByListNoB createFileListB
			, Map header
			, Action1 successCallback
			, Action1 failureCallback){
		this.owner = owner;
		this.createFileListB = createFileListB;
		this.header = header;
		this.successCallback = successCallback;
		this.failureCallback = failureCallback;
	}

	@Override
	public void run() {
		super.run();

		OkHttpClient okHttpClient = ServiceImpl.getClient();
		RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8")
				, new Gson().toJson(createFileListB));
		// Headers.of throws on null or malformed header entries, and this happens outside the try,
		// so such an exception is not reported through failureCallback.
		Request request = new Request.Builder()
				.headers(Headers.of(header))
				.url("http://uat-api-file.example/sign/file/fileRel/getFileByListNo")
				.post(requestBody)
				.build();
		try(Response response = okHttpClient.newCall(request).execute()){
			// 返回数据
			ResponseBody responseBody = response.body();
			BufferedSource source = responseBody.source();
			// Buffers the entire body first, so the cloned buffer below can be read to a string
			// without consuming the source.
			source.request(Long.MAX_VALUE);
			Buffer buffer = source.buffer();
			Charset charset = StandardCharsets.UTF_8;
			MediaType contentType = responseBody.contentType();
			if(contentType != null){
				// The charset from Content-Type is used when present, and UTF-8 is the fallback.
				charset = contentType.charset(charset);
			}
			String json = buffer.clone().readString(charset);
			EZLog.iD("根据文件单号获取文件列表：" + json);
			if(response.isSuccessful()){
				BaseResult result = new Gson().fromJson(json, BaseResult.class);
				// Only a 2xx response reaches this check, and the envelope's own flag must also
				// hold, so HTTP 200 with a failing flag still takes the failure path, carrying
				// result's msg.
				if(result.isSucess()){
					// getData() has no specific type after the first parse, so it is serialised
					// again and read as FileByListNoM to get a typed object; when data is absent
					// this yields null, and the success callback receives null.
					FileByListNoM data = new Gson().fromJson(new Gson().toJson(result.getData()), FileByListNoM.class);
					AndroidSchedulers.mainThread().createWorker().schedule(GetFileByListNoDataRunnable.create(successCallback, data));
				}else{
					AndroidSchedulers.mainThread().createWorker().schedule(GetFileByListNoResultRunnable.create(failureCallback, result));
				}
			}else{
				AndroidSchedulers.mainThread().createWorker().schedule(GetFileByListNoResponseRunnable.create(failureCallback, response));
			}
		}catch(Exception ex){
			EZLog.e("根据文件单号获取照片列表异常：", ex);
			AndroidSchedulers.mainThread().createWorker().schedule(GetFileByListNoExceptionRunnable.create(failureCallback, ex));
		}
	}

	static void dispatchData(Action1 callback, FileByListNoM fileByListNoM){
		callback.call(fileByListNoM);
	}

	/**
	 * The failure callbacks always receive a String: the envelope's msg here, the HTTP reason
	 * phrase or the exception message below, and that message can be null.
	 */
	static void dispatchResult(Action1 callback, BaseResult result){
		callback.call(result.getMsg());
	}

	static void dispatchResponseMessage(Action1 callback, Response response){
		callback.call(response.message());
	}

	static void dispatchExceptionMessage(Action1 callback, Exception exception){
		callback.call(exception.getMessage());
	}
}
