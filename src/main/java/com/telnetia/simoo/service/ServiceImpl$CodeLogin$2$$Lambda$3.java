/*
 * A Runnable that keeps an Action1 and an okhttp Response and, when run, forwards them to
 * ServiceImpl$CodeLogin$2._lambda$run$2. Instances are built only through the static
 * lambdaFactory$.
 */
package com.telnetia.simoo.service;

import com.telnetia.simoo.common.action.Action1;

import okhttp3.Response;

final class ServiceImpl$CodeLogin$2$$Lambda$3 implements Runnable {
    private final Action1  arg$1;
    private final Response arg$2;

    private ServiceImpl$CodeLogin$2$$Lambda$3(Action1 action, Response response) {
        this.arg$1 = action;
        this.arg$2 = response;
    }

    public void run() {
        ServiceImpl$CodeLogin$2._lambda$run$2(this.arg$1, this.arg$2);
    }

    public static Runnable lambdaFactory$(Action1 action, Response response) {
        return new ServiceImpl$CodeLogin$2$$Lambda$3(action, response);
    }
}
