/*
 * Holds a callback and an HTTP Response so that LoginInfoHandler.deliverHttpError can be scheduled
 * to run later.
 */
package com.telnetia.simoo.service;

import com.telnetia.simoo.common.action.Action1;

import okhttp3.Response;

final class LoginInfoHttpErrorTask implements Runnable {
    private final Action1<String> action;
    private final Response response;

    private LoginInfoHttpErrorTask(Action1<String> action, Response response) {
        this.action = action;
        this.response = response;
    }

    /**
     * Factory returning the task as a plain Runnable; the Response is kept by reference until
     * run() hands it over.
     */
    public static Runnable create(Action1<String> action, Response response) {
        return new LoginInfoHttpErrorTask(action, response);
    }

    @Override
    public void run() {
        LoginInfoHandler.deliverHttpError(action, response);
    }
}
