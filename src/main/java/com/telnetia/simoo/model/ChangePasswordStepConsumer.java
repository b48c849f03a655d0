/*
 * An RxJava Consumer that carries two BaseResult values captured at creation, an Action3 commit
 * step and a failure callback. On accept it passes them, with the newly received BaseResult, to
 * ModelImpl.ChangePassword._lambda$null$3. Unlike ChangePasswordResultConsumer, it holds no
 * ChangePassword instance.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.action.Action3;
import com.telnetia.simoo.common.base.BaseResult;

import io.reactivex.functions.Consumer;

final class ChangePasswordStepConsumer implements Consumer {

    private final BaseResult result;
    private final Action3 commit;
    private final BaseResult other;
    private final Action1 failure;

    private ChangePasswordStepConsumer(final BaseResult result,
                                 final Action3 commit,
                                 final BaseResult other,
                                 final Action1 failure) {
        this.result = result;
        this.commit = commit;
        this.other = other;
        this.failure = failure;
    }

    public static Consumer create(final BaseResult result,
                           final Action3 commit,
                           final BaseResult other,
                           final Action1 failure) {
        return new ChangePasswordStepConsumer(result, commit, other,failure);
    }

    @Override
    public void accept(Object p0) throws Exception {
        // The arguments go in the order result, commit, other, failure, then the accepted value.
        // Because result and other are both BaseResult, swapping them at create compiles but
        // reaches the handler reversed.
        ModelImpl.ChangePassword._lambda$null$3(this.result,this.commit,this.other,this.failure,(BaseResult) p0);
    }
}
