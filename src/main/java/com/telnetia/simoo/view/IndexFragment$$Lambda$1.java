/*
 * Captures an IndexFragment and a state string so the pair can be run as a Runnable. run() passes
 * both, unchanged, to the static IndexFragment._lambda$usbState$0.
 */
package com.telnetia.simoo.view;

final class IndexFragment$$Lambda$1 implements Runnable {
    private final IndexFragment fragment;
    private final String state;

    private IndexFragment$$Lambda$1(IndexFragment indexFragment, String state) {
        this.fragment = indexFragment;
        this.state = state;
    }

    public static Runnable lambdaFactory$(IndexFragment indexFragment, String state) {
        return new IndexFragment$$Lambda$1(indexFragment, state);
    }

    public void run() {
        IndexFragment._lambda$usbState$0(this.fragment, this.state);
    }
}
