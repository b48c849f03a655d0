/*
 * Turns two Action1 callbacks into a Consumer for one emitted item, which is cast to BaseResult
 * and forwarded with both callbacks to ModelImpl.FeedBack._lambda$getPolicy$2.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.base.BaseResult;

import io.reactivex.functions.Consumer;

final class ModelImpl$FeedBack$$Lambda$3 implements Consumer {
    private final Action1 onSuccess;
    private final Action1 onError;
    private ModelImpl$FeedBack$$Lambda$3(Action1 onSuccess, Action1 onError) {
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    public static Consumer lambdaFactory$(Action1 onSuccess, Action1 onError){
        return new ModelImpl$FeedBack$$Lambda$3(onSuccess, onError);
    }

    @Override
    public void accept(Object baseResult) {
        try {
            // The cast sits inside the try, so an item of another type raises a ClassCastException
            // that the catch passes on unchanged, while a null item casts without error and
            // reaches the handler as null.
            ModelImpl.FeedBack._lambda$getPolicy$2(onSuccess, onError, (BaseResult) baseResult);
        } catch (Throwable caught) {
            throw rethrow(caught);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
