/*
 * An RxJava Consumer that binds an ExecTask instance and a failure callback. It passes both, with
 * each accepted value cast to Throwable, to ModelImpl.ExecTask._lambda$exec$1.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.common.action.Action1;

import io.reactivex.functions.Consumer;

final class ExecTaskErrorConsumer implements Consumer {

    private final ModelImpl.ExecTask task;
    private final Action1 failure;

    private ExecTaskErrorConsumer(final ModelImpl.ExecTask task,
                                  final Action1 failure) {
        this.task = task;
        this.failure = failure;
    }

    public static Consumer create(final ModelImpl.ExecTask task,
                                  final Action1 failure) {
        return new ExecTaskErrorConsumer(task, failure);
    }

    @Override
    public void accept(Object p0) throws Exception {
        // The instance goes first, then the callback, then the error. A non-Throwable value throws
        // ClassCastException at this cast.
        ModelImpl.ExecTask._lambda$exec$1(this.task, this.failure, (Throwable) p0);
    }
}
