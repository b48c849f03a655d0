/*
 * An RxJava Consumer that keeps one failure callback. It forwards that callback, with each
 * accepted value cast to Throwable, to ModelImpl.CodeLogin._lambda$sendCode$3.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.common.action.Action1;

import io.reactivex.functions.Consumer;

final class CodeLoginSendCodeErrorConsumer implements Consumer {

    private final Action1 failure;

    private CodeLoginSendCodeErrorConsumer(final Action1 failure) {
        this.failure = failure;
    }

    public static Consumer create(final Action1 failure) {
        return new CodeLoginSendCodeErrorConsumer(failure);
    }


    @Override
    public void accept(Object value) throws Exception {
        // A non-Throwable value stops here with ClassCastException, and the handler does not run.
        ModelImpl.CodeLogin._lambda$sendCode$3(this.failure,(Throwable) value);
    }
}
