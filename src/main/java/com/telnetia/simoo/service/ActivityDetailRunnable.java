/*
 * Binds a callback to an ActivityDetailM, so that running it passes the model's getData() to the
 * callback, for example after posting it to another thread's queue.
 */
package com.telnetia.simoo.service;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.model.ActivityDetailM;

final class ActivityDetailRunnable implements Runnable {

    private final Action1 action;
    private final ActivityDetailM model;

    private ActivityDetailRunnable(Action1 action, ActivityDetailM model) {
        this.action = action;
        this.model = model;
    }

    /**
     * Action1 is raw here, so the call is unchecked; a null model would throw only when run
     * executes.
     */
    public static Runnable create(Action1 action, ActivityDetailM model) {
        return new ActivityDetailRunnable(action, model);
    }

    @Override
    public void run() {
        action.call(model.getData());
    }
}
