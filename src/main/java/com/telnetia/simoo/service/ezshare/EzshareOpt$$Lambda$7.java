/*
 * Adapts EzshareOpt._lambda$imgPage$6 to a Function over an Integer argument; with nothing
 * captured, lambdaFactory$ always hands back one shared instance.
 */
package com.telnetia.simoo.service.ezshare;

import java.util.function.Function;

final /* synthetic */ class EzshareOpt$$Lambda$7 implements Function {
    private static final EzshareOpt$$Lambda$7 instance = new EzshareOpt$$Lambda$7();

    private EzshareOpt$$Lambda$7() {
    }

    public static Function lambdaFactory$() {
        return instance;
    }

    public Object apply(Object obj) {
        return EzshareOpt._lambda$imgPage$6((Integer) obj);
    }
}
