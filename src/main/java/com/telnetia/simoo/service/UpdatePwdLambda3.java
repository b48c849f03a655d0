/*
 * A Runnable that forwards an exception's message, which may be null, to a callback.
 */
package com.telnetia.simoo.service;

import com.telnetia.simoo.common.action.Action1;

final class UpdatePwdLambda3 implements Runnable {
	private final Action1 action;
	private final Exception e;

	private UpdatePwdLambda3(Action1 action, Exception e) {
		this.action = action;
		this.e = e;
	}

	public static Runnable create(Action1 action, Exception e) {
		return new UpdatePwdLambda3(action, e);
	}

	/**
	 * getMessage is called only when run executes.
	 */
	public void run() {
		action.call(e.getMessage());
	}
}
