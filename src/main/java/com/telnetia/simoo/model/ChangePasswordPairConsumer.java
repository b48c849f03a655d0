/*
 * An RxJava Consumer that binds a success and a failure callback at creation. Each accepted value
 * is cast to BaseResult and passed with both callbacks to ModelImpl.ChangePassword._lambda$null$0.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.base.BaseResult;

import io.reactivex.functions.Consumer;

final class ChangePasswordPairConsumer implements Consumer {

    private final Action1 success;
    private final Action1 failure;

    private ChangePasswordPairConsumer(final Action1 success,
                                       final Action1 failure) {
        this.success = success;
        this.failure = failure;
    }

    public static Consumer create(final Action1 success,
                                  final Action1 failure) {
        return new ChangePasswordPairConsumer(success, failure);
    }


    @Override
    public void accept(Object p0) throws Exception {
        // The callbacks go success first, then failure, matching create. Both are Action1, so
        // swapping them at create still compiles but hands the handler reversed callbacks.
        ModelImpl.ChangePassword._lambda$null$0(this.success,this.failure,(BaseResult) p0);
    }
}
