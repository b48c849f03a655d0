/*
 * Wraps a failure callback as an RxJava Consumer. Each accepted value is cast to Throwable and
 * handed, with that callback, to ModelImpl.ChangePassword._lambda$null$6.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.common.action.Action1;

import io.reactivex.functions.Consumer;

final class ChangePasswordErrorConsumer implements Consumer {

    private final Action1 failure;

    private ChangePasswordErrorConsumer(final Action1 failure) {
        this.failure = failure;
    }

    public static Consumer create(final Action1 failure) {
        return new ChangePasswordErrorConsumer(failure);
    }

    @Override
    public void accept(Object p0) throws Exception {
        // A ClassCastException is thrown here if a non-null value arrives that is not a Throwable.
        ModelImpl.ChangePassword._lambda$null$6(this.failure,(Throwable) p0);
    }
}
