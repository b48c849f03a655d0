/*
 * Binds an action and an HTTP response into a Runnable whose run() passes both to the static
 * ServiceImpl$PhotographerHistoryPage$1._lambda$run$2. The call can then be handed to anything
 * that accepts a Runnable.
 */
package com.telnetia.simoo.service;

import com.telnetia.simoo.common.action.Action1;

import okhttp3.Response;

final class PhotographerFailureRunnable implements Runnable {

    private final Action1 action;

    private final Response response;

    private PhotographerFailureRunnable(final Action1 action, final Response response) {
        this.action = action;
        this.response = response;
    }

    /**
     * This is the only way to build one, since the constructor is private.
     */
    public static Runnable create(final Action1 action, final Response response) {
        return new PhotographerFailureRunnable(action, response);
    }

    @Override
    public void run() {
        ServiceImpl$PhotographerHistoryPage$1._lambda$run$2(this.action, this.response);
    }
}
