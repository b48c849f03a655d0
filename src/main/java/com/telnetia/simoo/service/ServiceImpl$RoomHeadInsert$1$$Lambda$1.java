/*
 * Runnable that holds an Action1 callback and a BaseResult and, when run, passes both to
 * RoomHeadInsertThread.notifyMessage. This lets the pair be scheduled and delivered later.
 */
package com.telnetia.simoo.service;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.base.BaseResult;

final class ServiceImpl$RoomHeadInsert$1$$Lambda$1 implements Runnable {
    private final Action1 arg$1;
    private final BaseResult arg$2;

    private ServiceImpl$RoomHeadInsert$1$$Lambda$1(Action1 action1, BaseResult baseResult) {
        this.arg$1 = action1;
        this.arg$2 = baseResult;
    }

    /**
     * The constructor is private, so instances come only from this factory.
     */
    public static Runnable lambdaFactory$(Action1 action1, BaseResult baseResult) {
        return new ServiceImpl$RoomHeadInsert$1$$Lambda$1(action1, baseResult);
    }

    public void run() {
        RoomHeadInsertThread.notifyMessage(this.arg$1, this.arg$2);
    }
}
