/*
 * Pairs a LoginInfoM callback with its decoded LoginInfoM so that LoginInfoHandler.deliverSuccess
 * can be scheduled to run later.
 */
package com.telnetia.simoo.service;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.model.response.LoginInfoM;

final class LoginInfoSuccessTask implements Runnable {
    private final Action1<LoginInfoM> action;
    private final LoginInfoM info;

    private LoginInfoSuccessTask(Action1<LoginInfoM> action, LoginInfoM info) {
        this.action = action;
        this.info = info;
    }

    /**
     * Factory returning the task as a plain Runnable; the private constructor makes this the only
     * way to create it.
     */
    public static Runnable create(Action1<LoginInfoM> action, LoginInfoM info) {
        return new LoginInfoSuccessTask(action, info);
    }

    @Override
    public void run() {
        LoginInfoHandler.deliverSuccess(action, info);
    }
}
