/*
 * Wraps an IndexFragment, an Activity and a text string as a Runnable. run() passes them, in that
 * order, to the static IndexFragment._lambda$copyToClipboard$9, so the call can be handed to
 * anything that accepts a Runnable.
 */
package com.telnetia.simoo.view;

import android.app.Activity;

final class IndexFragment$$Lambda$11 implements Runnable {
    private final Activity activity;
    private final String text;
    private final IndexFragment fragment;

    private IndexFragment$$Lambda$11(IndexFragment indexFragment, Activity activity, String text) {
        this.fragment = indexFragment;
        this.activity = activity;
        this.text = text;
    }

    public static Runnable lambdaFactory$(IndexFragment indexFragment, Activity activity, String text) {
        return new IndexFragment$$Lambda$11(indexFragment, activity, text);
    }

    public void run() {
        IndexFragment._lambda$copyToClipboard$9(this.fragment, this.activity, this.text);
    }
}
