/*
 * Runnable that captures an Action1 and an OkHttp Response and, when run, passes them to
 * RoomHeadInsertThread.notifyResponse. This lets the call be queued for later delivery.
 */
package com.telnetia.simoo.service;

import com.telnetia.simoo.common.action.Action1;

import okhttp3.Response;

final class ServiceImpl$RoomHeadInsert$1$$Lambda$3 implements Runnable {
    private final Action1 arg$1;
    private final Response arg$2;

    private ServiceImpl$RoomHeadInsert$1$$Lambda$3(Action1 action1, Response response) {
        this.arg$1 = action1;
        this.arg$2 = response;
    }

    /**
     * The constructor is private, so all instances come from this method.
     */
    public static Runnable lambdaFactory$(Action1 action1, Response response) {
        return new ServiceImpl$RoomHeadInsert$1$$Lambda$3(action1, response);
    }

    public void run() {
        RoomHeadInsertThread.notifyResponse(this.arg$1, this.arg$2);
    }
}
