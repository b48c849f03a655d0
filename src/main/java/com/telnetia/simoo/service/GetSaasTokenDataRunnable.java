/*
 * Pairs the success callback with the SaasTokenB whose code was 200, so that running it on the
 * main thread hands the whole token object to the callback via GetSaasTokenTask.dispatchData.
 */
package com.telnetia.simoo.service;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.model.response.SaasTokenB;

final class GetSaasTokenDataRunnable implements Runnable{
	private final Action1 callback;
	private final SaasTokenB tokenB;

	private GetSaasTokenDataRunnable(Action1 callback, SaasTokenB tokenB){
		this.callback = callback;
		this.tokenB = tokenB;
	}

	public static Runnable create(Action1 callback, SaasTokenB tokenB){
		return new GetSaasTokenDataRunnable(callback, tokenB);
	}

	@Override
	public void run() {
		GetSaasTokenTask.dispatchData(callback, tokenB);
	}
}
