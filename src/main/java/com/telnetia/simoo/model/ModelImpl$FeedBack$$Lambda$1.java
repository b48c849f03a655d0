/*
 * Adapts two Action1 callbacks into an RxJava Consumer. Each emitted item is cast to BaseResult
 * and passed, with both callbacks, to the static handler ModelImpl.FeedBack._lambda$commit$0.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.base.BaseResult;

import io.reactivex.functions.Consumer;

final class ModelImpl$FeedBack$$Lambda$1 implements Consumer {
    private final Action1 onSuccess;
    private final Action1 onError;
    private ModelImpl$FeedBack$$Lambda$1(Action1 onSuccess, Action1 onError) {
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    /**
     * Each call builds a new instance, and the constructor is private, so this factory is the only
     * way to obtain one.
     */
    public static Consumer lambdaFactory$(Action1 onSuccess, Action1 onError){
        return new ModelImpl$FeedBack$$Lambda$1(onSuccess, onError);
    }

    @Override
    public void accept(Object baseResult) {
        try {
            ModelImpl.FeedBack._lambda$commit$0(onSuccess, onError, (BaseResult) baseResult);
        } catch (Throwable caught) {
            throw rethrow(caught);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
