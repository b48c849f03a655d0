/*
 * Stateless Predicate over UploadM that returns IndexFragment._lambda$null$16 for each argument
 * cast to UploadM.
 */
package com.telnetia.simoo.view;

import com.telnetia.simoo.model.UploadM;

import java.util.function.Predicate;

final class IndexFragment$$Lambda$20 implements Predicate {
    /**
     * Nothing is captured, so lambdaFactory$ always returns this single shared instance.
     */
    private static final IndexFragment$$Lambda$20 instance = new IndexFragment$$Lambda$20();

    private IndexFragment$$Lambda$20() {
    }

    public static Predicate lambdaFactory$() {
        return instance;
    }

    public boolean test(Object obj) {
        return IndexFragment._lambda$null$16((UploadM) obj);
    }
}
