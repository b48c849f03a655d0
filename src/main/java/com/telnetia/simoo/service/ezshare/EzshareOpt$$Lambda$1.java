/*
 * Adapts EzshareOpt._lambda$new$0 to a Comparator over Long values; it captures nothing, so
 * lambdaFactory$() always returns one shared instance.
 */
package com.telnetia.simoo.service.ezshare;

import java.util.Comparator;

final /* synthetic */ class EzshareOpt$$Lambda$1 implements Comparator {
    private static final EzshareOpt$$Lambda$1 instance = new EzshareOpt$$Lambda$1();

    private EzshareOpt$$Lambda$1() {
    }

    public static Comparator lambdaFactory$() {
        return instance;
    }

    public int compare(Object obj, Object obj2) {
        return EzshareOpt._lambda$new$0((Long) obj, (Long) obj2);
    }
}
