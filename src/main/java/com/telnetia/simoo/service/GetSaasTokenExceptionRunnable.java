/*
 * Keeps the failure callback with an exception thrown while fetching the token, so that running it
 * passes only the exception's message on, through GetSaasTokenTask.dispatchExceptionMessage.
 */
package com.telnetia.simoo.service;

import com.telnetia.simoo.common.action.Action1;

final class GetSaasTokenExceptionRunnable implements Runnable{
	private final Action1 callback;
	private final Exception exception;

	private GetSaasTokenExceptionRunnable(Action1 callback, Exception exception){
		this.callback = callback;
		this.exception = exception;
	}

	public static Runnable create(Action1 callback, Exception exception){
		return new GetSaasTokenExceptionRunnable(callback, exception);
	}

	@Override
	public void run() {
		GetSaasTokenTask.dispatchExceptionMessage(callback, exception);
	}
}
