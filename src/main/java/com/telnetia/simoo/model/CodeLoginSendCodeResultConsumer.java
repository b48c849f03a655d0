/*
 * An RxJava Consumer that holds a success and a failure callback. Each accepted value is cast to
 * BaseResult and handed, with both callbacks, to ModelImpl.CodeLogin._lambda$sendCode$2.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.base.BaseResult;

import io.reactivex.functions.Consumer;

final class CodeLoginSendCodeResultConsumer implements Consumer {

    private final Action1 success;
    private final Action1 failure;

    private CodeLoginSendCodeResultConsumer(final Action1 success,
                                            final Action1 failure) {
        this.success = success;
        this.failure = failure;
    }

    public static Consumer create(final Action1 success,
                                  final Action1 failure) {
        return new CodeLoginSendCodeResultConsumer(success,failure);
    }


    @Override
    public void accept(Object value) throws Exception {
        // The order is success, then failure, matching create. Both are Action1, so a swap at
        // create compiles silently, and a non-BaseResult value throws ClassCastException.
        ModelImpl.CodeLogin._lambda$sendCode$2(this.success,this.failure,(BaseResult)value);
    }
}
