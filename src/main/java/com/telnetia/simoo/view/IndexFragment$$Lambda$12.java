/*
 * Holds an IndexFragment and a List and forwards both to IndexFragment._lambda$onRefreshData$10
 * when run. The list reference is stored rather than copied, so changes made to it before run()
 * are seen.
 */
package com.telnetia.simoo.view;

import java.util.List;

final class IndexFragment$$Lambda$12 implements Runnable {
    private final List list;
    private final IndexFragment fragment;

    private IndexFragment$$Lambda$12(IndexFragment indexFragment, List list) {
        this.fragment = indexFragment;
        this.list = list;
    }

    public static Runnable lambdaFactory$(IndexFragment indexFragment, List list) {
        return new IndexFragment$$Lambda$12(indexFragment, list);
    }

    public void run() {
        IndexFragment._lambda$onRefreshData$10(this.fragment, this.list);
    }
}
