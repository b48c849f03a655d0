/*
 * An RxJava Consumer that casts each accepted value to BaseResult and passes it, together with the
 * success and failure callbacks bound at creation, to ModelImpl.CodeLogin._lambda$login$0.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.base.BaseResult;

import io.reactivex.functions.Consumer;

final class CodeLoginResultConsumer implements Consumer {

    private final Action1 success;
    private final Action1 failure;

    private CodeLoginResultConsumer(final Action1 success,
                                    final Action1 failure) {
        this.success = success;
        this.failure = failure;
    }

    public static Consumer create(final Action1 success,
                                  final Action1 failure) {
        return new CodeLoginResultConsumer(success,failure);
    }

    @Override
    public void accept(Object value) throws Exception {
        // The callbacks go success first, then failure, as create took them. A non-BaseResult
        // value throws ClassCastException before the handler runs.
        ModelImpl.CodeLogin._lambda$login$0(this.success,this.failure,(BaseResult)value);
    }
}
