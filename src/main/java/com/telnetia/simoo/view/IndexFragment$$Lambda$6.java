/*
 * Action1 callback that casts its argument to String and calls the fragment's own onExecFail with
 * it. Null passes through, and a non-String throws ClassCastException.
 */
package com.telnetia.simoo.view;

import com.telnetia.simoo.common.action.Action1;

final class IndexFragment$$Lambda$6 implements Action1 {
    private final IndexFragment fragment;

    private IndexFragment$$Lambda$6(IndexFragment indexFragment) {
        this.fragment = indexFragment;
    }

    public static Action1 lambdaFactory$(IndexFragment indexFragment) {
        return new IndexFragment$$Lambda$6(indexFragment);
    }

    public void call(Object obj) {
        this.fragment.onExecFail((String) obj);
    }
}
