/*
 * An RxJava Consumer for errors. Each accepted value is cast to Throwable and passed, with the
 * bound failure callback, to ModelImpl.ChangePassword._lambda$getTempToken$8.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.common.action.Action1;

import io.reactivex.functions.Consumer;

final class ChangePasswordTokenErrorConsumer implements Consumer {

    private final Action1 failure;

    private ChangePasswordTokenErrorConsumer(final Action1 failure) {
        this.failure = failure;
    }

    public static Consumer create(final Action1 failure) {
        return new ChangePasswordTokenErrorConsumer(failure);
    }

    @Override
    public void accept(Object p0) throws Exception {
        // A non-null value that is not a Throwable fails here with ClassCastException.
        ModelImpl.ChangePassword._lambda$getTempToken$8(this.failure,(Throwable) p0);
    }
}
