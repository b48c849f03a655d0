/*
 * Error Consumer for the upload step. It casts the received object to Throwable and hands it, with
 * the FeedBack instance and onError, to ModelImpl.FeedBack._lambda$upload$5.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.common.action.Action1;

import io.reactivex.functions.Consumer;

final class ModelImpl$FeedBack$$Lambda$6 implements Consumer {
    private final ModelImpl.FeedBack feedBack;
    private final Action1 onError;
    private ModelImpl$FeedBack$$Lambda$6(ModelImpl.FeedBack feedBack, Action1 onError) {
        this.feedBack = feedBack;
        this.onError = onError;
    }

    public static Consumer lambdaFactory$(ModelImpl.FeedBack feedBack, Action1 onError){
        return new ModelImpl$FeedBack$$Lambda$6(feedBack, onError);
    }

    @Override
    public void accept(Object throwable) {
        try {
            ModelImpl.FeedBack._lambda$upload$5(feedBack, onError, (Throwable) throwable);
        } catch (Throwable caught) {
            // Any exception from the handler, including a ClassCastException from the cast above,
            // leaves accept as the same object rather than wrapped in another exception.
            throw rethrow(caught);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
