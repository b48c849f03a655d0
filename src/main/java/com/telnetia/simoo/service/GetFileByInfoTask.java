/*
 * Runs a blocking POST on its own thread that sends the FileInfo as JSON with the caller's
 * headers, then reads the whole body as text, logs it, and decides which callback to notify. Each
 * outcome is handed to the Android main thread as a scheduled runnable, so the callbacks are not
 * called on this worker thread. A success needs both a 2xx status and a code of 200 in the parsed
 * FileInfoM. Other statuses, other codes and thrown exceptions all take the failure path. The
 * static dispatch methods turn an outcome into the single argument a callback receives.
 */
package com.telnetia.simoo.service;

import com.google.gson.Gson;
import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.model.request.FileInfo;
import com.telnetia.simoo.model.response.FileInfoM;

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

class GetFileByInfoTask extends Thread{
	final ServiceImpl.GetFileByInfo owner;
	final Map header;
	final FileInfo fileInfo;
	final Action1 successCallback;
	final Action1 failureCallback;

	GetFileByInfoTask(ServiceImpl.GetFileByInfo owner
			, FileInfo fileInfo
			, Map header
			, Action1 successCallback
			, Action1 failureCallback){
		this.owner = owner;
		this.fileInfo = fileInfo;
		this.header = header;
		this.successCallback = successCallback;
		this.failureCallback = failureCallback;
	}

	@Override
	public void run() {
		super.run();

		OkHttpClient okHttpClient = ServiceImpl.getClient();
		RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8")
				, new Gson().toJson(fileInfo));
		// The header map must hold non-null String names and values, since Headers.of throws
		// otherwise, and because this runs before the try that exception is not routed to
		// failureCallback.
		Request request = new Request.Builder()
				.headers(Headers.of(header))
				.url("http://uat-api-file.example/sign/file/listFile/getFileByInfo")
				.post(requestBody)
				.build();
		try(Response response = okHttpClient.newCall(request).execute()){
			// 返回数据
			ResponseBody responseBody = response.body();
			BufferedSource source = responseBody.source();
			// Asking for Long.MAX_VALUE bytes makes the source buffer the entire body, and reading
			// from a clone of the buffer gets the text without draining the source.
			source.request(Long.MAX_VALUE);
			Buffer buffer = source.buffer();
			Charset charset = StandardCharsets.UTF_8;
			MediaType contentType = responseBody.contentType();
			if(contentType != null){
				// The charset declared in Content-Type wins, and UTF-8 is used when that header is
				// absent or names no charset.
				charset = contentType.charset(charset);
			}
			String json = buffer.clone().readString(charset);
			EZLog.iD("检索图片是否已上传：" + json);
			if(response.isSuccessful()){
				FileInfoM fileInfoM = new Gson().fromJson(json, FileInfoM.class);
				// A 2xx status alone is not enough, because the body's own code must also equal
				// 200; for example, HTTP 200 with a body code of 500 takes the failure path.
				if(fileInfoM.getCode() == 200){
					AndroidSchedulers.mainThread().createWorker().schedule(GetFileByInfoLambda1.create(fileInfoM, successCallback));
				}else{
					AndroidSchedulers.mainThread().createWorker().schedule(GetFileByInfoLambda2.create(failureCallback, fileInfoM));
				}
			}else{
				AndroidSchedulers.mainThread().createWorker().schedule(GetFileByInfoResponseRunnable.create(failureCallback, response));
			}
		}catch(Exception ex){
			EZLog.e("检索图片是否已上传异常：", ex);
			AndroidSchedulers.mainThread().createWorker().schedule(GetFileByInfoExceptionRunnable.create(failureCallback, ex));
		}
	}

	static void dispatchData(FileInfoM fileInfoM, Action1 callback){
		// Only the first entry of data is passed on, and null is passed when data is null or
		// empty, so a success callback must accept a null argument.
		if(fileInfoM.getData() == null || fileInfoM.getData().size() == 0){
			callback.call(null);
		}else{
			callback.call(fileInfoM.getData().get(0));
		}
	}

	/**
	 * Each failure dispatcher reduces its outcome to one text argument: the body's msg, the HTTP
	 * reason phrase, or the exception message, and that message may itself be null.
	 */
	static void dispatchMessage(Action1 callback, FileInfoM fileInfoM){
		callback.call(fileInfoM.getMsg());
	}

	static void dispatchResponseMessage(Action1 callback, Response response){
		callback.call(response.message());
	}

	static void dispatchExceptionMessage(Action1 callback, Exception exception){
		callback.call(exception.getMessage());
	}
}
