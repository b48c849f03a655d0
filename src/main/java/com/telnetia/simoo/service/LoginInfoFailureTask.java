/*
 * Packs a callback and a BaseResult into a Runnable so that LoginInfoHandler.deliverFailure can be
 * scheduled to run later.
 */
package com.telnetia.simoo.service;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.base.BaseResult;

final class LoginInfoFailureTask implements Runnable {
    private final Action1<String> action;
    private final BaseResult result;

    private LoginInfoFailureTask(Action1<String> action, BaseResult result) {
        this.action = action;
        this.result = result;
    }

    /**
     * Factory returning the task as a plain Runnable; the constructor is private, so this is the
     * only way to create one.
     */
    public static Runnable create(Action1<String> action, BaseResult result) {
        return new LoginInfoFailureTask(action, result);
    }

    @Override
    public void run() {
        LoginInfoHandler.deliverFailure(action, result);
    }
}
