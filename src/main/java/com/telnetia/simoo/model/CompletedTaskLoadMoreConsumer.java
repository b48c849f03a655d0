/*
 * An RxJava Consumer that takes a BaseListResult and passes it, with a PageAction1 and an Action1
 * callback bound at creation, to ModelImpl.CompletedTask._lambda$loadMoreData$2. Its shape matches
 * CompletedTaskRefreshConsumer; only the target handler differs.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.action.PageAction1;
import com.telnetia.simoo.common.base.BaseListResult;

import io.reactivex.functions.Consumer;

final class CompletedTaskLoadMoreConsumer implements Consumer {

    private final PageAction1 page;
    private final Action1 callback;

    private CompletedTaskLoadMoreConsumer(final PageAction1 page,
                                          final Action1 callback) {
        this.page = page;
        this.callback = callback;
    }

    public static Consumer create(final PageAction1 page,
                                  final Action1 callback) {
        return new CompletedTaskLoadMoreConsumer(page, callback);
    }

    @Override
    public void accept(Object value) throws Exception {
        // A non-null value that is not a BaseListResult fails the cast with ClassCastException.
        // The page action goes ahead of the callback.
        ModelImpl.CompletedTask._lambda$loadMoreData$2(this.page, this.callback, (BaseListResult) value);
    }
}
