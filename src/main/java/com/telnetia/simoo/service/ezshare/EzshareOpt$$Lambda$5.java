/*
 * Adapts EzshareOpt._lambda$getImgFormat$3 to a Function taking an Integer; it captures nothing,
 * so lambdaFactory$ always returns the same single instance.
 */
package com.telnetia.simoo.service.ezshare;

import java.util.function.Function;

final /* synthetic */ class EzshareOpt$$Lambda$5 implements Function {
    private static final EzshareOpt$$Lambda$5 instance = new EzshareOpt$$Lambda$5();

    private EzshareOpt$$Lambda$5() {
    }

    public static Function lambdaFactory$() {
        return instance;
    }

    public Object apply(Object obj) {
        return EzshareOpt._lambda$getImgFormat$3((Integer) obj);
    }
}
