/*
 * Wraps only an IndexFragment as a Runnable. run() calls the static
 * IndexFragment._lambda$notifyData$12 with it, and no other state travels with the call.
 */
package com.telnetia.simoo.view;

final class IndexFragment$$Lambda$14 implements Runnable {
    private final IndexFragment fragment;

    private IndexFragment$$Lambda$14(IndexFragment indexFragment) {
        this.fragment = indexFragment;
    }

    public static Runnable lambdaFactory$(IndexFragment indexFragment) {
        return new IndexFragment$$Lambda$14(indexFragment);
    }

    public void run() {
        IndexFragment._lambda$notifyData$12(this.fragment);
    }
}
