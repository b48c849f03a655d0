/*
 * Keeps the failure callback with a parsed SaasTokenB whose code was not 200, and when run,
 * GetSaasTokenTask.dispatchMessage passes that object's msg, not the object itself, to the
 * callback.
 */
package com.telnetia.simoo.service;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.model.response.SaasTokenB;

final class GetSaasTokenMessageRunnable implements Runnable{
	private final Action1 callback;
	private final SaasTokenB tokenB;

	private GetSaasTokenMessageRunnable(Action1 callback, SaasTokenB tokenB){
		this.callback = callback;
		this.tokenB = tokenB;
	}

	public static Runnable create(Action1 callback, SaasTokenB tokenB){
		return new GetSaasTokenMessageRunnable(callback, tokenB);
	}

	@Override
	public void run() {
		GetSaasTokenTask.dispatchMessage(callback, tokenB);
	}
}
