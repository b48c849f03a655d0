/*
 * Captures a PageAction1 and a MyCreateActivityList, and on run forwards them to
 * ActivityListThread.runSuccess; the private constructor leaves create as the only factory, and it
 * exposes the task only as a Runnable, so callers can schedule it anywhere.
 */
package com.telnetia.simoo.service;

import com.telnetia.simoo.common.action.PageAction1;
import com.telnetia.simoo.model.MyCreateActivityList;

final class ActivityListSuccessTask implements Runnable {

    private final PageAction1 action;
    private final MyCreateActivityList list;

    private ActivityListSuccessTask(PageAction1 action, MyCreateActivityList list) {
        this.action = action;
        this.list = list;
    }
    public static Runnable create(PageAction1 action, MyCreateActivityList list){
        return new ActivityListSuccessTask(action, list);
    }

    @Override
    public void run() {
        ActivityListThread.runSuccess(action, list);
    }
}
