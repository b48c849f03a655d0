/*
 * Wraps an Action1 and a Response in a Runnable, so the action can be called later with the
 * response's HTTP reason phrase.
 */
package com.telnetia.simoo.service;

import com.telnetia.simoo.common.action.Action1;

import okhttp3.Response;

final class UploadCFileDiyErrorRunnable implements Runnable {
    private final Action1 action;
    private final Response response;

    private UploadCFileDiyErrorRunnable(Action1 action, Response response) {
        this.action = action;
        this.response = response;
    }

    public static Runnable create(Action1 action, Response response) {
        return new UploadCFileDiyErrorRunnable(action, response);
    }

    @Override
    public void run() {
        // message() is read when this runs, not when created.
        action.call(response.message());
    }
}
