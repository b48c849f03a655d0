/*
 * Runnable that reads the stored BaseResult's message only when run, not when created, and passes
 * it to the stored Action1. Instances are made only through lambdaFactory$.
 */
package com.telnetia.simoo.service;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.base.BaseResult;

final class ServiceImpl$RoomHead$1$$Lambda$2 implements Runnable {
    private final Action1 arg$1;
    private final BaseResult arg$2;

    private ServiceImpl$RoomHead$1$$Lambda$2(Action1 action1, BaseResult baseResult) {
        this.arg$1 = action1;
        this.arg$2 = baseResult;
    }

    public static Runnable lambdaFactory$(Action1 action1, BaseResult baseResult) {
        return new ServiceImpl$RoomHead$1$$Lambda$2(action1, baseResult);
    }

    @Override // java.lang.Runnable
    public void run() {
        this.arg$1.call(this.arg$2.getMsg());
    }
}
