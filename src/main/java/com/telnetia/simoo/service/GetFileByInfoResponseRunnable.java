/*
 * Holds a failure callback with a non-2xx response from the file-by-info request, so that running
 * it on the main thread passes that response's HTTP status message to the callback via
 * GetFileByInfoTask.dispatchResponseMessage.
 */
package com.telnetia.simoo.service;

import com.telnetia.simoo.common.action.Action1;

import okhttp3.Response;

final class GetFileByInfoResponseRunnable implements Runnable {
	private final Action1 callback;
	private final Response response;

	private GetFileByInfoResponseRunnable(Action1 callback, Response response){
		this.callback = callback;
		this.response = response;
	}

	public static Runnable create(Action1 callback, Response response){
		return new GetFileByInfoResponseRunnable(callback, response);
	}

	@Override
	public void run() {
		GetFileByInfoTask.dispatchResponseMessage(callback, response);
	}
}
