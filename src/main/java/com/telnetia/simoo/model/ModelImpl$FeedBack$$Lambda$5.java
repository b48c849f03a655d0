/*
 * Carries the state one upload step needs: the FeedBack instance, a path string, a PolicyM and
 * both callbacks. When a NoBodyM item arrives, it passes all five plus that item to
 * ModelImpl.FeedBack._lambda$upload$4.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.model.response.NoBodyM;
import com.telnetia.simoo.model.response.PolicyM;

import io.reactivex.functions.Consumer;

final class ModelImpl$FeedBack$$Lambda$5 implements Consumer {
    private final ModelImpl.FeedBack feedBack;
    /**
     * Captured once at creation and fixed for the life of the instance, so every item this
     * consumer receives is handled with the same path and policy.
     */
    private final String path;
    private final PolicyM policy;
    private final Action1 onSuccess;
    private final Action1 onError;
    private ModelImpl$FeedBack$$Lambda$5(ModelImpl.FeedBack feedBack, String path, PolicyM policy, Action1 onSuccess, Action1 onError) {
        this.feedBack = feedBack;
        this.path = path;
        this.policy = policy;
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    public static Consumer lambdaFactory$(ModelImpl.FeedBack feedBack, String path, PolicyM policy, Action1 onSuccess, Action1 onError){
        return new ModelImpl$FeedBack$$Lambda$5(feedBack, path, policy, onSuccess, onError);
    }

    @Override
    public void accept(Object baseResult) {
        try {
            // The argument order must match the handler's parameters: instance, path, policy,
            // success callback, error callback, then the cast item.
            ModelImpl.FeedBack._lambda$upload$4(feedBack, path, policy, onSuccess, onError, (NoBodyM) baseResult);
        } catch (Throwable caught) {
            throw rethrow(caught);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
