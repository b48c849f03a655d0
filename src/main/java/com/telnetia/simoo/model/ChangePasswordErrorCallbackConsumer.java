/*
 * An RxJava Consumer that keeps one failure callback and passes it, with each accepted value cast
 * to Throwable, to ModelImpl.ChangePassword._lambda$null$4.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.common.action.Action1;

import io.reactivex.functions.Consumer;

final class ChangePasswordErrorCallbackConsumer implements Consumer {

    private final Action1 failure;

    private ChangePasswordErrorCallbackConsumer(final Action1 failure) {
        this.failure = failure;
    }

    public static Consumer create(final Action1 failure) {
        return new ChangePasswordErrorCallbackConsumer(failure);
    }

    @Override
    public void accept(Object p0) throws Exception {
        // A non-null value that is not a Throwable fails this cast with ClassCastException, and
        // the handler is never reached.
        ModelImpl.ChangePassword._lambda$null$4(this.failure,(Throwable) p0);
    }
}
