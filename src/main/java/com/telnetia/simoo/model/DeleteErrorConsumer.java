/*
 * An RxJava Consumer that binds a Delete instance and a failure callback. It hands both, with each
 * accepted value cast to Throwable, to ModelImpl.Delete._lambda$delete$1.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.common.action.Action1;

import io.reactivex.functions.Consumer;

final class DeleteErrorConsumer implements Consumer {

    private final ModelImpl.Delete delete;
    private final Action1 failure;

    private DeleteErrorConsumer(final ModelImpl.Delete delete,
                                final Action1 failure) {
        this.delete = delete;
        this.failure = failure;
    }

    public static Consumer create(final ModelImpl.Delete delete,
                                  final Action1 failure) {
        return new DeleteErrorConsumer(delete, failure);
    }

    @Override
    public void accept(final Object p0) throws Exception {
        // The instance goes first, then the callback, then the error. A non-Throwable value throws
        // ClassCastException here.
        ModelImpl.Delete._lambda$delete$1(this.delete, this.failure, (Throwable) p0);
    }
}
