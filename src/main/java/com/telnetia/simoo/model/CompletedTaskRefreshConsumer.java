/*
 * An RxJava Consumer that passes each accepted BaseListResult to
 * ModelImpl.CompletedTask._lambda$refreshData$0, along with the PageAction1 and Action1 callback
 * bound at creation. Its shape matches CompletedTaskLoadMoreConsumer; only the target handler
 * differs.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.action.PageAction1;
import com.telnetia.simoo.common.base.BaseListResult;

import io.reactivex.functions.Consumer;

final class CompletedTaskRefreshConsumer implements Consumer {

    private final PageAction1 page;
    private final Action1 callback;

    private CompletedTaskRefreshConsumer(final PageAction1 page,
                                         final Action1 callback) {
        this.page = page;
        this.callback = callback;
    }

    public static Consumer create(final PageAction1 page,
                                  final Action1 callback) {
        return new CompletedTaskRefreshConsumer(page, callback);
    }

    @Override
    public void accept(Object value) throws Exception {
        // The page action goes before the callback. A non-null value that is not a BaseListResult
        // throws ClassCastException here.
        ModelImpl.CompletedTask._lambda$refreshData$0(this.page, this.callback, (BaseListResult) value);
    }
}
