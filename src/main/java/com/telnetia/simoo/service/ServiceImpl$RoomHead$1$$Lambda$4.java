/*
 * Runnable that, when run, passes the stored exception's message to the stored Action1. That
 * message may be null. Instances are made only through lambdaFactory$.
 */
package com.telnetia.simoo.service;

import com.telnetia.simoo.common.action.Action1;

final class ServiceImpl$RoomHead$1$$Lambda$4 implements Runnable {
    private final Action1 arg$1;
    private final Exception arg$2;

    private ServiceImpl$RoomHead$1$$Lambda$4(Action1 action1, Exception exc) {
        this.arg$1 = action1;
        this.arg$2 = exc;
    }

    public static Runnable lambdaFactory$(Action1 action1, Exception exc) {
        return new ServiceImpl$RoomHead$1$$Lambda$4(action1, exc);
    }

    @Override // java.lang.Runnable
    public void run() {
        this.arg$1.call(this.arg$2.getMessage());
    }
}
