/*
 * Carries a failure callback and the exception caught during the file-by-info request, so that
 * running it later passes the exception's message to the callback through
 * GetFileByInfoTask.dispatchExceptionMessage.
 */
package com.telnetia.simoo.service;

import com.telnetia.simoo.common.action.Action1;

final class GetFileByInfoExceptionRunnable implements Runnable {
	private final Action1 callback;
	private final Exception exception;

	private GetFileByInfoExceptionRunnable(Action1 callback, Exception exception){
		this.callback = callback;
		this.exception = exception;
	}

	public static Runnable create(Action1 callback, Exception exception){
		return new GetFileByInfoExceptionRunnable(callback, exception);
	}

	@Override
	public void run() {
		GetFileByInfoTask.dispatchExceptionMessage(callback, exception);
	}
}
