/*
 * Stateless Predicate over UploadM. test casts its argument to UploadM and returns the result of
 * IndexFragment._lambda$complete$15.
 */
package com.telnetia.simoo.view;

import com.telnetia.simoo.model.UploadM;

import java.util.function.Predicate;

final class IndexFragment$$Lambda$17 implements Predicate {
    /**
     * Nothing is captured, so one shared instance serves every caller of lambdaFactory$.
     */
    private static final IndexFragment$$Lambda$17 instance = new IndexFragment$$Lambda$17();

    private IndexFragment$$Lambda$17() {
    }

    public static Predicate lambdaFactory$() {
        return instance;
    }

    public boolean test(Object obj) {
        return IndexFragment._lambda$complete$15((UploadM) obj);
    }
}
