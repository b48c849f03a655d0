/*
 * An RxJava Consumer that passes each accepted value, cast to BaseResult, to
 * ModelImpl.ChangePassword._lambda$getTempToken$7. It sends along the ChangePassword instance, the
 * Action3 commit step and the failure callback bound at creation. The consumer keeps no success
 * callback of its own.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.action.Action3;
import com.telnetia.simoo.common.base.BaseResult;

import io.reactivex.functions.Consumer;

final class ChangePasswordTokenConsumer implements Consumer {

    private final ModelImpl.ChangePassword password;
    private final Action3 commit;
    private final Action1 failure;

    private ChangePasswordTokenConsumer(final ModelImpl.ChangePassword password,
                                 final Action3 commit,
                                 final Action1 failure) {
        this.password = password;
        this.commit = commit;
        this.failure = failure;
    }

    public static Consumer create(final ModelImpl.ChangePassword password,
                           final Action3 commit,
                           final Action1 failure) {
        return new ChangePasswordTokenConsumer(password, commit,failure);
    }

    @Override
    public void accept(Object p0) throws Exception {
        // The arguments go in the order instance, commit, failure, then the accepted result. A
        // non-BaseResult value throws ClassCastException before the handler runs.
        ModelImpl.ChangePassword._lambda$getTempToken$7(this.password,this.commit,this.failure,(BaseResult) p0);
    }
}
