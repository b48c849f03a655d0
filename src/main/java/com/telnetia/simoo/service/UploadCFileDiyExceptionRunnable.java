/*
 * Wraps an Action1 and an Exception in a Runnable, so the action can be called later with the
 * exception's message.
 */
package com.telnetia.simoo.service;

import com.telnetia.simoo.common.action.Action1;

final class UploadCFileDiyExceptionRunnable implements Runnable {
    private final Action1 action;
    private final Exception exception;

    private UploadCFileDiyExceptionRunnable(Action1 action, Exception exception) {
        this.action = action;
        this.exception = exception;
    }

    public static Runnable create(Action1 action, Exception exception) {
        return new UploadCFileDiyExceptionRunnable(action, exception);
    }

    @Override
    public void run() {
        // If getMessage() returns null, the action receives null.
        action.call(exception.getMessage());
    }
}
