/*
 * An RxJava Consumer that hands each accepted value, cast to Throwable, to
 * ModelImpl.ChangePassword._lambda$null$1 together with the failure callback bound at creation.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.common.action.Action1;

import io.reactivex.functions.Consumer;

final class ChangePasswordErrorHandler implements Consumer {

    private final Action1 failure;

    private ChangePasswordErrorHandler(final Action1 failure) {
        this.failure = failure;
    }

    public static Consumer create(final Action1 failure) {
        return new ChangePasswordErrorHandler(failure);
    }

    @Override
    public void accept(Object p0) throws Exception {
        // A non-Throwable value stops at this cast with ClassCastException, before the handler
        // runs.
        ModelImpl.ChangePassword._lambda$null$1(this.failure,(Throwable) p0);
    }
}
