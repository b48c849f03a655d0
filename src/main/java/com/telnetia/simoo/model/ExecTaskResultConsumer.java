/*
 * An RxJava Consumer that casts each accepted value to BaseResult. It passes that value, with the
 * bound success and failure callbacks, to ModelImpl.ExecTask._lambda$exec$0. Unlike
 * ExecTaskErrorConsumer, it carries no ExecTask instance.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.base.BaseResult;

import io.reactivex.functions.Consumer;

final class ExecTaskResultConsumer implements Consumer {

    private final Action1 success;
    private final Action1 failure;

    private ExecTaskResultConsumer(final Action1 success,
                                   final Action1 failure) {
        this.success = success;
        this.failure = failure;
    }

    public static Consumer create(final Action1 success,
                                  final Action1 failure) {
        return new ExecTaskResultConsumer(success, failure);
    }

    @Override
    public void accept(Object p0) throws Exception {
        // The order is success, then failure, as create took them. A non-BaseResult value throws
        // ClassCastException here.
        ModelImpl.ExecTask._lambda$exec$0(this.success, this.failure, (BaseResult) p0);
    }
}
