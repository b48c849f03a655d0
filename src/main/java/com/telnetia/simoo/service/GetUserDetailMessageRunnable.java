/*
 * Holds a callback and a UserDetailMM so that, when run, both go to
 * GetUserDetailTask.dispatchMessage; instances come only from create, because the constructor is
 * private.
 */
package com.telnetia.simoo.service;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.model.UserDetailMM;

final class GetUserDetailMessageRunnable implements Runnable{
	private final Action1 callback;
	private final UserDetailMM detail;

	private GetUserDetailMessageRunnable(Action1 callback, UserDetailMM detail){
		this.callback = callback;
		this.detail = detail;
	}

	public static Runnable create(Action1 callback, UserDetailMM detail){
		return new GetUserDetailMessageRunnable(callback, detail);
	}

	@Override
	public void run() {
		GetUserDetailTask.dispatchMessage(callback, detail);
	}
}
