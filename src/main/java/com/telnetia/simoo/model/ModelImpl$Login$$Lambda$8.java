/*
 * Error Consumer paired with ModelImpl$Login$$Lambda$7. It casts to Throwable and forwards it with
 * onError to ModelImpl.Login._lambda$null$5.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.common.action.Action1;

import io.reactivex.functions.Consumer;

final class ModelImpl$Login$$Lambda$8 implements Consumer {
    private final Action1 onError;
    private ModelImpl$Login$$Lambda$8(Action1 onError) {
        this.onError = onError;
    }

    public static Consumer lambdaFactory$(Action1 onError){
        return new ModelImpl$Login$$Lambda$8(onError);
    }

    @Override
    public void accept(Object throwable) {
        try {
            // The handler's exceptions pass through rethrow unchanged and unwrapped.
            ModelImpl.Login._lambda$null$5(onError, (Throwable) throwable);
        } catch (Throwable caught) {
            throw rethrow(caught);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
