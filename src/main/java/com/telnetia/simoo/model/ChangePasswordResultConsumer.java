/*
 * An RxJava Consumer that joins a BaseResult captured at creation with the BaseResult it later
 * accepts. Both, together with the ChangePassword instance, an Action3 commit step and the failure
 * callback, go to ModelImpl.ChangePassword._lambda$null$5.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.action.Action3;
import com.telnetia.simoo.common.base.BaseResult;

import io.reactivex.functions.Consumer;

final class ChangePasswordResultConsumer implements Consumer {

    private final ModelImpl.ChangePassword password;
    private final Action3 commit;
    /**
     * This result is fixed when the consumer is built. It is separate from the BaseResult given to
     * accept, which reaches the handler as its last argument.
     */
    private final BaseResult result;
    private final Action1 failure;

    private ChangePasswordResultConsumer(final ModelImpl.ChangePassword password,
                                         final Action3 commit,
                                         final BaseResult result,
                                         final Action1 failure) {
        this.password = password;
        this.commit = commit;
        this.result = result;
        this.failure = failure;
    }

    public static Consumer create(final ModelImpl.ChangePassword password,
                           final Action3 commit,
                           final BaseResult result,
                           final Action1 failure) {
        return new ChangePasswordResultConsumer(password, commit, result,failure);
    }

    @Override
    public void accept(Object p0) throws Exception {
        // The handler gets the bound values in field order, then the accepted value. A non-null
        // value that is not a BaseResult throws ClassCastException here.
        ModelImpl.ChangePassword._lambda$null$5(this.password,this.commit,this.result,this.failure,(BaseResult) p0);
    }
}
