/*
 * Runnable that keeps an Action1 and an Exception and, when run, forwards both to
 * RoomHeadInsertThread.notifyException. This lets the call be deferred to whatever runs it.
 */
package com.telnetia.simoo.service;

import com.telnetia.simoo.common.action.Action1;

final class ServiceImpl$RoomHeadInsert$1$$Lambda$4 implements Runnable {
    private final Action1 arg$1;
    private final Exception arg$2;

    private ServiceImpl$RoomHeadInsert$1$$Lambda$4(Action1 action1, Exception exception) {
        this.arg$1 = action1;
        this.arg$2 = exception;
    }

    /**
     * This is the only way to create an instance, since the constructor is private.
     */
    public static Runnable lambdaFactory$(Action1 action1, Exception exception) {
        return new ServiceImpl$RoomHeadInsert$1$$Lambda$4(action1, exception);
    }

    public void run() {
        RoomHeadInsertThread.notifyException(this.arg$1, this.arg$2);
    }
}
