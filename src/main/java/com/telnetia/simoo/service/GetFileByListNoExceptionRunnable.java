/*
 * Keeps the failure callback with an exception thrown while requesting the file list, so that
 * running it later hands the exception's message to the callback via
 * GetFileByListNoTask.dispatchExceptionMessage.
 */
package com.telnetia.simoo.service;

import com.telnetia.simoo.common.action.Action1;

final class GetFileByListNoExceptionRunnable implements Runnable {
	private final Action1 callback;
	private final Exception exception;

	private GetFileByListNoExceptionRunnable(Action1 callback, Exception exception){
		this.callback = callback;
		this.exception = exception;
	}

	public static Runnable create(Action1 callback, Exception exception){
		return new GetFileByListNoExceptionRunnable(callback, exception);
	}

	@Override
	public void run() {
		GetFileByListNoTask.dispatchExceptionMessage(callback, exception);
	}
}
