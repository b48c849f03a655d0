/*
 * A Runnable that hands an OkHttp response's status message to a callback when it runs.
 */
package com.telnetia.simoo.service;

import com.telnetia.simoo.common.action.Action1;

import okhttp3.Response;

final class UpdatePwdLambda2 implements Runnable {
	private final Action1 action;
	private final Response response;

	private UpdatePwdLambda2(Action1 action, Response response) {
		this.action = action;
		this.response = response;
	}

	public static Runnable create(Action1 action, Response response) {
		return new UpdatePwdLambda2(action, response);
	}

	/**
	 * message() is read from the stored response only when run executes.
	 */
	public void run() {
		action.call(response.message());
	}
}
