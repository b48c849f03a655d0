/*
 * Adapts the three-argument Action3 callback to a static handler on ModelImpl.ChangePassword. The
 * ChangePassword instance, two strings and the success and failure callbacks are bound at creation
 * and passed to the handler together with the three TempM values given to call. All fields are
 * final, and the private constructor is reached only through create.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.action.Action3;
import com.telnetia.simoo.model.response.TempM;

final class ChangePasswordCommitAction implements Action3 {

    private final ModelImpl.ChangePassword password;
    private final String second;
    private final String third;
    private final Action1 success;
    private final Action1 failure;

    private ChangePasswordCommitAction(final ModelImpl.ChangePassword password,
                                       final String second,
                                       final String third,
                                       final Action1 success,
                                       final Action1 failure) {
        this.password = password;
        this.second = second;
        this.third = third;
        this.success = success;
        this.failure = failure;
    }

    public static Action3 create(final ModelImpl.ChangePassword password,
                                 final String second,
                                 final String third,
                                 final Action1 success,
                                 final Action1 failure) {
        return new ChangePasswordCommitAction(password,second,third,success,failure);
    }

    @Override
    public void call(Object p0, Object p1, Object p2) {
        // Each argument is cast to TempM, so a non-null argument of another type throws
        // ClassCastException before the handler runs. The bound values go first, in the order
        // create took them, then p0, p1 and p2.
        ModelImpl.ChangePassword._lambda$commitPwd$2(this.password,this.second,this.third,this.success,this.failure,(TempM) p0,(TempM) p1,(TempM) p2);
    }
}
