/*
 * Pairs the success callback with the FileByListNoM parsed from a successful response, so that
 * running it on the main thread delivers that whole object to the callback through
 * GetFileByListNoTask.dispatchData.
 */
package com.telnetia.simoo.service;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.model.response.FileByListNoM;

final class GetFileByListNoDataRunnable implements Runnable{
	private final Action1 callback;
	private final FileByListNoM fileByListNoM;

	private GetFileByListNoDataRunnable(Action1 callback, FileByListNoM fileByListNoM){
		this.callback = callback;
		this.fileByListNoM = fileByListNoM;
	}

	public static Runnable create(Action1 callback, FileByListNoM fileByListNoM){
		return new GetFileByListNoDataRunnable(callback, fileByListNoM);
	}

	@Override
	public void run() {
		GetFileByListNoTask.dispatchData(callback, fileByListNoM);
	}
}
