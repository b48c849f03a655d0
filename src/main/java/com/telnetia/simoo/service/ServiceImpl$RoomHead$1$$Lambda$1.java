/*
 * Runnable that hands a stored RoomHeadM to a stored Action1 when run. The private constructor
 * means instances come only from lambdaFactory$, which stores both arguments without checking
 * them.
 */
package com.telnetia.simoo.service;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.model.response.RoomHeadM;

final class ServiceImpl$RoomHead$1$$Lambda$1 implements Runnable {
    private final Action1 arg$1;
    private final RoomHeadM arg$2;

    private ServiceImpl$RoomHead$1$$Lambda$1(Action1 action1, RoomHeadM roomHeadM) {
        this.arg$1 = action1;
        this.arg$2 = roomHeadM;
    }

    public static Runnable lambdaFactory$(Action1 action1, RoomHeadM roomHeadM) {
        return new ServiceImpl$RoomHead$1$$Lambda$1(action1, roomHeadM);
    }

    @Override // java.lang.Runnable
    public void run() {
        this.arg$1.call(this.arg$2);
    }
}
