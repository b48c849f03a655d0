/*
 * Runnable holding an Action1 and an okhttp Response; when run, it passes the response's HTTP
 * status reason phrase to the action. Instances are built only through lambdaFactory$.
 */
package com.telnetia.simoo.service;

import com.telnetia.simoo.common.action.Action1;

import okhttp3.Response;

final class ServiceImpl$RoomHead$1$$Lambda$3 implements Runnable {
    private final Action1 arg$1;
    private final Response arg$2;

    private ServiceImpl$RoomHead$1$$Lambda$3(Action1 action1, Response response) {
        this.arg$1 = action1;
        this.arg$2 = response;
    }

    public static Runnable lambdaFactory$(Action1 action1, Response response) {
        return new ServiceImpl$RoomHead$1$$Lambda$3(action1, response);
    }

    @Override // java.lang.Runnable
    public void run() {
        this.arg$1.call(this.arg$2.message());
    }
}
