/*
 * Binds a failure callback into an RxJava Consumer that casts each accepted value to Throwable and
 * forwards both to ModelImpl.CodeLogin._lambda$login$1.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.common.action.Action1;

import io.reactivex.functions.Consumer;

final class CodeLoginErrorConsumer implements Consumer {

    private final Action1 failure;

    private CodeLoginErrorConsumer(final Action1 failure) {
        this.failure = failure;
    }

    public static Consumer create(final Action1 failure) {
        return new CodeLoginErrorConsumer(failure);

    }

    @Override
    public void accept(Object value) throws Exception {
        // A ClassCastException is thrown at this cast if the value is not a Throwable.
        ModelImpl.CodeLogin._lambda$login$1(this.failure,(Throwable) value);
    }
}
