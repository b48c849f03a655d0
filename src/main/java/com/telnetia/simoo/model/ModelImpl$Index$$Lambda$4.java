/*
 * Error Consumer for loading further data. It casts to Throwable and forwards it, with the Index
 * instance and onError, to ModelImpl.Index._lambda$loadMoreData$3.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.common.action.Action1;

import io.reactivex.functions.Consumer;

final class ModelImpl$Index$$Lambda$4 implements Consumer {
    /**
     * The outer Index instance is kept here, while the matching success consumer stores only the
     * two callbacks.
     */
    private final ModelImpl.Index index;
    private final Action1 onError;
    private ModelImpl$Index$$Lambda$4(ModelImpl.Index index, Action1 onError) {
        this.index = index;
        this.onError = onError;
    }

    public static Consumer lambdaFactory$(ModelImpl.Index index, Action1 onError){
        return new ModelImpl$Index$$Lambda$4(index, onError);
    }

    @Override
    public void accept(Object throwable) {
        try {
            ModelImpl.Index._lambda$loadMoreData$3(index, onError, (Throwable) throwable);
        } catch (Throwable caught) {
            throw rethrow(caught);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
