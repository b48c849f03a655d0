/*
 * Error Consumer for the policy request. It casts the received object to Throwable and forwards
 * it, with the FeedBack instance and onError, to ModelImpl.FeedBack._lambda$getPolicy$3.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.common.action.Action1;

import io.reactivex.functions.Consumer;

final class ModelImpl$FeedBack$$Lambda$4 implements Consumer {
    private final ModelImpl.FeedBack feedBack;
    private final Action1 onError;
    private ModelImpl$FeedBack$$Lambda$4(ModelImpl.FeedBack feedBack, Action1 onError) {
        this.feedBack = feedBack;
        this.onError = onError;
    }

    public static Consumer lambdaFactory$(ModelImpl.FeedBack feedBack, Action1 onError){
        return new ModelImpl$FeedBack$$Lambda$4(feedBack, onError);
    }

    @Override
    public void accept(Object throwable) {
        try {
            ModelImpl.FeedBack._lambda$getPolicy$3(feedBack, onError, (Throwable) throwable);
        } catch (Throwable caught) {
            throw rethrow(caught);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so this throws the caught object as
        // it is, whether its type is checked or unchecked.
        throw (T) thrown;
    }
}
