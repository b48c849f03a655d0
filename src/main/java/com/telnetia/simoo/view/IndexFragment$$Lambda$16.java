/*
 * Adapts a captured String into a Consumer of UploadM. accept casts each element to UploadM and
 * passes it, with the string, to IndexFragment._lambda$clearCache$14; an element of another type
 * throws ClassCastException.
 */
package com.telnetia.simoo.view;

import com.telnetia.simoo.model.UploadM;

import java.util.function.Consumer;

final class IndexFragment$$Lambda$16 implements Consumer {
    private final String value;

    private IndexFragment$$Lambda$16(String value) {
        this.value = value;
    }

    public static Consumer lambdaFactory$(String value) {
        return new IndexFragment$$Lambda$16(value);
    }

    public void accept(Object obj) {
        IndexFragment._lambda$clearCache$14(this.value, (UploadM) obj);
    }
}
