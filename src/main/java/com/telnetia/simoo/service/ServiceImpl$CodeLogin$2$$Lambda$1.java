/*
 * A Runnable that holds an Action1 and a LoginInfoM and, when run, passes both to
 * ServiceImpl$CodeLogin$2._lambda$run$0. The constructor is private, so lambdaFactory$ is the only
 * way to build one.
 */
package com.telnetia.simoo.service;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.model.response.LoginInfoM;

final class ServiceImpl$CodeLogin$2$$Lambda$1 implements Runnable {
    private final Action1             arg$1;
    private final LoginInfoM          arg$2;

    private ServiceImpl$CodeLogin$2$$Lambda$1(Action1 action, LoginInfoM loginInfo) {
        this.arg$1 = action;
        this.arg$2 = loginInfo;
    }

    public void run() {
        ServiceImpl$CodeLogin$2._lambda$run$0(this.arg$1, this.arg$2);
    }

    public static Runnable lambdaFactory$(Action1 action, LoginInfoM loginInfo) {
        return new ServiceImpl$CodeLogin$2$$Lambda$1(action, loginInfo);
    }
}
