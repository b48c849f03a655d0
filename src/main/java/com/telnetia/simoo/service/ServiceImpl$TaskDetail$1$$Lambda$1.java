/*
 * Wraps a success callback and a TaskDetailModel into a Runnable that, when run, passes both to
 * ServiceImpl$TaskDetail$1._lambda$run$0. The constructor is private, so instances come only from
 * lambdaFactory$, which captures the two values once for a later run.
 */
package com.telnetia.simoo.service;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.model.response.TaskDetailModel;

final /* synthetic */ class ServiceImpl$TaskDetail$1$$Lambda$1 implements Runnable {
    private final Action1 arg$1;
    private final TaskDetailModel arg$2;

    private ServiceImpl$TaskDetail$1$$Lambda$1(Action1 val$success, TaskDetailModel val$data) {
        this.arg$1 = val$success;
        this.arg$2 = val$data;
    }

    public static Runnable lambdaFactory$(Action1 val$success, TaskDetailModel val$data) {
        return new ServiceImpl$TaskDetail$1$$Lambda$1(val$success, val$data);
    }

    public void run() {
        ServiceImpl$TaskDetail$1._lambda$run$0(this.arg$1, this.arg$2);
    }
}
