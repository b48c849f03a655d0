/*
 * A Runnable that passes a BaseResult's message to a single-argument callback, so it can be posted
 * to a scheduler.
 */
package com.telnetia.simoo.service;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.base.BaseResult;

final class UpdatePwdLambda1 implements Runnable {
	private final Action1 action;
	private final BaseResult result;

	private UpdatePwdLambda1(Action1 action, BaseResult result) {
		this.action = action;
		this.result = result;
	}

	public static Runnable create(Action1 action, BaseResult result) {
		return new UpdatePwdLambda1(action, result);
	}

	/**
	 * The message is read when run executes, not when create is called.
	 */
	public void run() {
		action.call(result.getMessage());
	}
}
