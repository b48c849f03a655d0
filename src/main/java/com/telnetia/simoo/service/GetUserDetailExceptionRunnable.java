/*
 * Holds a callback and an exception so that, when run, both go to
 * GetUserDetailTask.dispatchExceptionMessage, which defers that call until a scheduler executes
 * this runnable.
 */
package com.telnetia.simoo.service;

import com.telnetia.simoo.common.action.Action1;

final class GetUserDetailExceptionRunnable implements Runnable{
	private final Action1 callback;
	private final Exception exception;

	private GetUserDetailExceptionRunnable(Action1 callback, Exception exception){
		this.callback = callback;
		this.exception = exception;
	}

	public static Runnable create(Action1 callback, Exception exception){
		return new GetUserDetailExceptionRunnable(callback, exception);
	}

	@Override
	public void run() {
		GetUserDetailTask.dispatchExceptionMessage(callback, exception);
	}
}
