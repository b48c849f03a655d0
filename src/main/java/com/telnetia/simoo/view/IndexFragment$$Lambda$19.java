/*
 * Predicate over TaskM that keeps one captured UploadM. test casts each candidate to TaskM and
 * returns IndexFragment._lambda$onComplete$18(upload, task), so every tested task is checked
 * against the same upload.
 */
package com.telnetia.simoo.view;

import com.telnetia.simoo.model.UploadM;
import com.telnetia.simoo.model.response.TaskM;

import java.util.function.Predicate;

final class IndexFragment$$Lambda$19 implements Predicate {
    private final UploadM upload;

    private IndexFragment$$Lambda$19(UploadM uploadM) {
        this.upload = uploadM;
    }

    public static Predicate lambdaFactory$(UploadM uploadM) {
        return new IndexFragment$$Lambda$19(uploadM);
    }

    public boolean test(Object obj) {
        return IndexFragment._lambda$onComplete$18(this.upload, (TaskM) obj);
    }
}
