/*
 * Success Consumer for the Mine request. Each item is cast to MineM, not to a BaseResult type, and
 * handed with the two Action1 callbacks to ModelImpl.Mine._lambda$get$0.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.model.response.MineM;

import io.reactivex.functions.Consumer;

final class ModelImpl$Mine$$Lambda$1 implements Consumer {
    private final Action1 onSuccess;
    private final Action1 onError;
    private ModelImpl$Mine$$Lambda$1(Action1 onSuccess, Action1 onError) {
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    public static Consumer lambdaFactory$(Action1 onSuccess, Action1 onError){
        return new ModelImpl$Mine$$Lambda$1(onSuccess, onError);
    }

    @Override
    public void accept(Object mineM) {
        try {
            // An item of any type other than MineM fails this cast with a ClassCastException,
            // which the catch rethrows as it is.
            ModelImpl.Mine._lambda$get$0(onSuccess, onError, (MineM) mineM);
        } catch (Throwable caught) {
            throw rethrow(caught);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
