/*
 * Pairs a callback with a UserDetailMM so the pair can be scheduled and, when run, handed to
 * GetUserDetailTask.dispatchData, following the same deferred-dispatch pattern as the other task
 * runnables here.
 */
package com.telnetia.simoo.service;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.model.UserDetailMM;

final class GetUserDetailDataRunnable implements Runnable{
	private final Action1 callback;
	private final UserDetailMM detail;

	private GetUserDetailDataRunnable(Action1 callback, UserDetailMM detail){
		this.callback = callback;
		this.detail = detail;
	}

	public static Runnable create(Action1 callback, UserDetailMM detail){
		return new GetUserDetailDataRunnable(callback, detail);
	}

	@Override
	public void run() {
		GetUserDetailTask.dispatchData(callback, detail);
	}
}
