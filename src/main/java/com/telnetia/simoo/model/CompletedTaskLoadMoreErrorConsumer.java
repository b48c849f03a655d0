/*
 * An RxJava Consumer that binds a CompletedTask instance and a callback. It passes both, with each
 * accepted value cast to Throwable, to ModelImpl.CompletedTask._lambda$loadMoreData$3. Unlike the
 * matching success consumer, it holds the instance rather than a PageAction1.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.common.action.Action1;

import io.reactivex.functions.Consumer;

final class CompletedTaskLoadMoreErrorConsumer implements Consumer {

    private final ModelImpl.CompletedTask task;
    private final Action1 callback;

    private CompletedTaskLoadMoreErrorConsumer(final ModelImpl.CompletedTask task,
                                               final Action1 callback) {
        this.task = task;
        this.callback = callback;
    }

    public static Consumer create(final ModelImpl.CompletedTask task,
                                  final Action1 callback) {
        return new CompletedTaskLoadMoreErrorConsumer(task, callback);
    }

    @Override
    public void accept(Object value) throws Exception {
        // A non-Throwable value throws ClassCastException at this cast, before the handler runs.
        ModelImpl.CompletedTask._lambda$loadMoreData$3(this.task,this.callback,(Throwable) value);
    }
}
