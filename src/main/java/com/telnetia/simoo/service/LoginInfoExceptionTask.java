/*
 * Wraps a callback and an exception in a Runnable so that LoginInfoHandler.deliverException can be
 * scheduled to run later.
 */
package com.telnetia.simoo.service;

import com.telnetia.simoo.common.action.Action1;

final class LoginInfoExceptionTask implements Runnable {
    private final Action1<String> action;
    private final Exception e;

    private LoginInfoExceptionTask(Action1<String> action, Exception e) {
        this.action = action;
        this.e = e;
    }

    /**
     * Factory that returns a plain Runnable; the private constructor leaves this as the only way
     * to build the task.
     */
    public static Runnable create(Action1<String> action, Exception e) {
        return new LoginInfoExceptionTask(action, e);
    }

    @Override
    public void run() {
        LoginInfoHandler.deliverException(action, e);
    }
}
