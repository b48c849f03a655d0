/*
 * Success Consumer for the login call. Each item is cast to BaseResult and forwarded with the two
 * Action1 callbacks to ModelImpl.Login._lambda$login$2, and no Login instance is captured.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.base.BaseResult;

import io.reactivex.functions.Consumer;

final class ModelImpl$Login$$Lambda$3 implements Consumer {
    private final Action1 onSuccess;
    private final Action1 onError;
    private ModelImpl$Login$$Lambda$3(Action1 onSuccess, Action1 onError) {
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    public static Consumer lambdaFactory$(Action1 onSuccess, Action1 onError){
        return new ModelImpl$Login$$Lambda$3(onSuccess, onError);
    }

    @Override
    public void accept(Object baseResult) {
        try {
            // An item that is null casts without error and reaches the handler as null, while one
            // of another type throws a ClassCastException that is rethrown unchanged.
            ModelImpl.Login._lambda$login$2(onSuccess, onError, (BaseResult) baseResult);
        } catch (Throwable caught) {
            throw rethrow(caught);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
