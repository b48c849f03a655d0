/*
 * Error Consumer for the same call. It casts the received object to Throwable and forwards it,
 * with the captured FeedBack instance and onError, to ModelImpl.FeedBack._lambda$commit$1.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.common.action.Action1;

import io.reactivex.functions.Consumer;

final class ModelImpl$FeedBack$$Lambda$2 implements Consumer {
    private final ModelImpl.FeedBack feedBack;
    private final Action1 onError;
    private ModelImpl$FeedBack$$Lambda$2(ModelImpl.FeedBack feedBack, Action1 onError) {
        this.feedBack = feedBack;
        this.onError = onError;
    }

    public static Consumer lambdaFactory$(ModelImpl.FeedBack feedBack, Action1 onError){
        return new ModelImpl$FeedBack$$Lambda$2(feedBack, onError);
    }

    @Override
    public void accept(Object throwable) {
        try {
            ModelImpl.FeedBack._lambda$commit$1(feedBack, onError, (Throwable) throwable);
        } catch (Throwable caught) {
            // rethrow never returns normally. Writing throw before the call lets the compiler see
            // that the catch block ends, and any exception leaves accept unwrapped.
            throw rethrow(caught);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
