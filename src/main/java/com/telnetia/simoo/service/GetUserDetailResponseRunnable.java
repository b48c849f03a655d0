/*
 * Holds a callback and an okhttp Response so that, when run, both go to
 * GetUserDetailTask.dispatchResponseMessage, which defers that call to whichever scheduler
 * executes this runnable.
 */
package com.telnetia.simoo.service;

import com.telnetia.simoo.common.action.Action1;

import okhttp3.Response;

final class GetUserDetailResponseRunnable implements Runnable{
	private final Action1 callback;
	private final Response response;

	private GetUserDetailResponseRunnable(Action1 callback, Response response){
		this.callback = callback;
		this.response = response;
	}

	public static Runnable create(Action1 callback, Response response){
		return new GetUserDetailResponseRunnable(callback, response);
	}

	@Override
	public void run() {
		GetUserDetailTask.dispatchResponseMessage(callback, response);
	}
}
