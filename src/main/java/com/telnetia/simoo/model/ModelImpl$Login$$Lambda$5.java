/*
 * Success Consumer for the temporary-token request. It casts each item to BaseResult and passes
 * it, with the Login instance, an Action2 success callback and an Action1 error callback, to
 * ModelImpl.Login._lambda$getTempToken$6.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.action.Action2;
import com.telnetia.simoo.common.base.BaseResult;

import io.reactivex.functions.Consumer;

final class ModelImpl$Login$$Lambda$5 implements Consumer {
    private final ModelImpl.Login login;
    /**
     * An Action2, not an Action1 like the other Login success callbacks, so the handler can report
     * two values on success.
     */
    private final Action2 onSuccess;
    private final Action1 onError;
    private ModelImpl$Login$$Lambda$5(ModelImpl.Login login, Action2 onSuccess, Action1 onError) {
        this.login = login;
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    public static Consumer lambdaFactory$(ModelImpl.Login login, Action2 onSuccess, Action1 onError){
        return new ModelImpl$Login$$Lambda$5(login, onSuccess, onError);
    }

    @Override
    public void accept(Object baseResult) {
        try {
            // The order is instance, Action2, Action1, then the cast result, matching the
            // handler's parameters.
            ModelImpl.Login._lambda$getTempToken$6(login, onSuccess, onError, (BaseResult) baseResult);
        } catch (Throwable caught) {
            throw rethrow(caught);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
