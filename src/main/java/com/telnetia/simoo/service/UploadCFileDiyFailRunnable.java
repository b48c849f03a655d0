/*
 * Wraps an Action1 and a BaseResult in a Runnable, so the action can be called later with the
 * server message the result carries.
 */
package com.telnetia.simoo.service;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.base.BaseResult;

final class UploadCFileDiyFailRunnable implements Runnable {
    private final Action1 action;
    private final BaseResult baseResult;

    private UploadCFileDiyFailRunnable(Action1 action, BaseResult baseResult) {
        this.action = action;
        this.baseResult = baseResult;
    }

    public static Runnable create(Action1 action, BaseResult baseResult) {
        return new UploadCFileDiyFailRunnable(action, baseResult);
    }

    @Override
    public void run() {
        // The message is read only when this runs, not when the runnable is created.
        action.call(baseResult.getMessage());
    }
}
