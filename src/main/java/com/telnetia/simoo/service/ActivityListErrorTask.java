/*
 * Holds an action and an exception until run, then hands both to ActivityListThread.runError; the
 * private constructor means instances come only from create, typed as a plain Runnable.
 */
package com.telnetia.simoo.service;

import com.telnetia.simoo.common.action.Action1;

final class ActivityListErrorTask implements Runnable {

    private final Action1 action;
    private final Exception e;

    private ActivityListErrorTask(Action1 action, Exception e) {
        this.action = action;
        this.e = e;
    }
    public static Runnable create(Action1 action, Exception e){
        return new ActivityListErrorTask(action, e);
    }

    @Override
    public void run() {
        ActivityListThread.runError(action, e);
    }
}
