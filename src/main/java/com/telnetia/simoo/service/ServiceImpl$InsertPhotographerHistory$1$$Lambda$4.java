/*
 * A Runnable that stores an Action1 and an Exception and passes both to the static _lambda$run$3
 * of ServiceImpl$InsertPhotographerHistory$1. The constructor is private, so lambdaFactory$ makes
 * every instance.
 */
package com.telnetia.simoo.service;

import com.telnetia.simoo.common.action.Action1;

final class ServiceImpl$InsertPhotographerHistory$1$$Lambda$4 implements Runnable {
    private final Action1 arg$1;
    private final Exception arg$2;

    private ServiceImpl$InsertPhotographerHistory$1$$Lambda$4(Action1 action1, Exception exception) {
        this.arg$1 = action1;
        this.arg$2 = exception;
    }

    public static Runnable lambdaFactory$(Action1 action1, Exception exception) {
        return new ServiceImpl$InsertPhotographerHistory$1$$Lambda$4(action1, exception);
    }

    @Override
    public void run() {
        // Passes the stored exception object itself, not a message taken from it.
        ServiceImpl$InsertPhotographerHistory$1._lambda$run$3(this.arg$1, this.arg$2);
    }
}
