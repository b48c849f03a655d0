/*
 * Wraps a PageAction1 success callback and an Action1 error callback in a Consumer. Each emitted
 * item is cast to BaseListResult and passed with both callbacks to
 * ModelImpl.Index._lambda$refreshData$0.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.action.PageAction1;
import com.telnetia.simoo.common.base.BaseListResult;

import io.reactivex.functions.Consumer;

final class ModelImpl$Index$$Lambda$1 implements Consumer {
    /**
     * Typed as PageAction1 rather than Action1, unlike the success callbacks held by the FeedBack,
     * Login and Mine consumers.
     */
    private final PageAction1 onSuccess;
    private final Action1 onError;
    private ModelImpl$Index$$Lambda$1(PageAction1 onSuccess, Action1 onError) {
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    public static Consumer lambdaFactory$(PageAction1 onSuccess, Action1 onError){
        return new ModelImpl$Index$$Lambda$1(onSuccess, onError);
    }

    @Override
    public void accept(Object baseResult) {
        try {
            ModelImpl.Index._lambda$refreshData$0(onSuccess, onError, (BaseListResult) baseResult);
        } catch (Throwable caught) {
            throw rethrow(caught);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
