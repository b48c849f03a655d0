/*
 * A Runnable that holds an Action1 and a BaseResult and, when run, forwards both to
 * ServiceImpl$CodeLogin$2._lambda$run$1. Instances come only from lambdaFactory$, because the
 * constructor is private.
 */
package com.telnetia.simoo.service;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.base.BaseResult;

final class ServiceImpl$CodeLogin$2$$Lambda$2 implements Runnable {
    private final Action1    arg$1;
    private final BaseResult arg$2;

    private ServiceImpl$CodeLogin$2$$Lambda$2(Action1 action, BaseResult result) {
        this.arg$1 = action;
        this.arg$2 = result;
    }

    public void run() {
        ServiceImpl$CodeLogin$2._lambda$run$1(this.arg$1, this.arg$2);
    }

    public static Runnable lambdaFactory$(Action1 action, BaseResult result) {
        return new ServiceImpl$CodeLogin$2$$Lambda$2(action, result);
    }
}
