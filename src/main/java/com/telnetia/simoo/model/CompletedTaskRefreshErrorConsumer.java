/*
 * An RxJava Consumer that binds a CompletedTask instance and a callback. It passes both, with each
 * accepted value cast to Throwable, to ModelImpl.CompletedTask._lambda$refreshData$1. It mirrors
 * CompletedTaskLoadMoreErrorConsumer for the refresh handler.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.common.action.Action1;

import io.reactivex.functions.Consumer;

final class CompletedTaskRefreshErrorConsumer implements Consumer {

    private final ModelImpl.CompletedTask task;
    private final Action1 callback;

    private CompletedTaskRefreshErrorConsumer(final ModelImpl.CompletedTask task,
                                              final Action1 callback) {
        this.task = task;
        this.callback = callback;
    }

    public static Consumer create(final ModelImpl.CompletedTask task,
                                  final Action1 callback) {
        return new CompletedTaskRefreshErrorConsumer(task, callback);
    }

    @Override
    public void accept(Object value) throws Exception {
        // A non-Throwable value throws ClassCastException at this cast, so the handler never sees
        // it.
        ModelImpl.CompletedTask._lambda$refreshData$1(this.task,this.callback,(Throwable) value);

    }
}
