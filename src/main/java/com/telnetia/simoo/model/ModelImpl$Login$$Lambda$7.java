/*
 * Captures an Action2 success callback, an earlier BaseResult and an Action1 error callback. Each
 * newly emitted item is cast to BaseResult and passed with all three to
 * ModelImpl.Login._lambda$null$4.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.action.Action2;
import com.telnetia.simoo.common.base.BaseResult;

import io.reactivex.functions.Consumer;

final class ModelImpl$Login$$Lambda$7 implements Consumer {
    private final Action2 onSuccess;
    /**
     * A result fixed at creation. The handler receives both this earlier result and the newly
     * emitted one, so the two are available together.
     */
    private final BaseResult result;
    private final Action1 onError;
    private ModelImpl$Login$$Lambda$7(Action2 onSuccess, BaseResult result, Action1 onError) {
        this.onSuccess = onSuccess;
        this.result = result;
        this.onError = onError;
    }

    public static Consumer lambdaFactory$(Action2 onSuccess, BaseResult result, Action1 onError){
        return new ModelImpl$Login$$Lambda$7(onSuccess, result, onError);
    }

    @Override
    public void accept(Object baseResult) {
        try {
            // The captured result comes before onError and the new item comes last, matching the
            // handler's parameter order.
            ModelImpl.Login._lambda$null$4(onSuccess, result, onError, (BaseResult) baseResult);
        } catch (Throwable caught) {
            throw rethrow(caught);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
