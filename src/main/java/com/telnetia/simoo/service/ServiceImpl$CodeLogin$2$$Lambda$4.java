/*
 * A Runnable that keeps an Action1 and an Exception and, when run, forwards both to
 * ServiceImpl$CodeLogin$2._lambda$run$3. It is built only through lambdaFactory$.
 */
package com.telnetia.simoo.service;

import com.telnetia.simoo.common.action.Action1;

final class ServiceImpl$CodeLogin$2$$Lambda$4 implements Runnable {
    private final Action1    arg$1;
    private final Exception  arg$2;

    private ServiceImpl$CodeLogin$2$$Lambda$4(Action1 action, Exception e) {
        this.arg$1 = action;
        this.arg$2 = e;
    }

    public void run() {
        ServiceImpl$CodeLogin$2._lambda$run$3(this.arg$1, this.arg$2);
    }

    public static Runnable lambdaFactory$(Action1 action, Exception e) {
        return new ServiceImpl$CodeLogin$2$$Lambda$4(action, e);
    }
}
