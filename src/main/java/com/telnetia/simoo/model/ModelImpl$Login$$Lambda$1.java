/*
 * Success Consumer for the token-key request. It casts each item to BaseResult and passes it, with
 * the captured Login instance and both Action1 callbacks, to
 * ModelImpl.Login._lambda$getTokenKey$0.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.base.BaseResult;

import io.reactivex.functions.Consumer;

final class ModelImpl$Login$$Lambda$1 implements Consumer {
    /**
     * Unlike the login and Mine success consumers, this one also keeps the outer Login instance
     * for the handler.
     */
    private final ModelImpl.Login login;
    private final Action1 onSuccess;
    private final Action1 onError;
    private ModelImpl$Login$$Lambda$1(ModelImpl.Login login, Action1 onSuccess, Action1 onError) {
        this.login = login;
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    public static Consumer lambdaFactory$(ModelImpl.Login login, Action1 onSuccess, Action1 onError){
        return new ModelImpl$Login$$Lambda$1(login, onSuccess, onError);
    }

    @Override
    public void accept(Object baseResult) {
        try {
            // Arguments go in the handler's order: instance, onSuccess, onError, then the cast
            // result.
            ModelImpl.Login._lambda$getTokenKey$0(login, onSuccess, onError, (BaseResult) baseResult);
        } catch (Throwable caught) {
            throw rethrow(caught);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
