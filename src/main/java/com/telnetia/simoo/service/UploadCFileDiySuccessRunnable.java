/*
 * Wraps an Action1 and an UploadCFileDiyM in a Runnable, so the action can be called later with
 * that model.
 */
package com.telnetia.simoo.service;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.model.response.UploadCFileDiyM;

final class UploadCFileDiySuccessRunnable implements Runnable {
    private final Action1 action;
    private final UploadCFileDiyM model;

    private UploadCFileDiySuccessRunnable(Action1 action, UploadCFileDiyM model) {
        this.action = action;
        this.model = model;
    }

    public static Runnable create(Action1 action, UploadCFileDiyM model) {
        return new UploadCFileDiySuccessRunnable(action, model);
    }

    @Override
    public void run() {
        // Passes the model object itself rather than a message string, unlike the other three
        // runnables.
        action.call(model);
    }
}
