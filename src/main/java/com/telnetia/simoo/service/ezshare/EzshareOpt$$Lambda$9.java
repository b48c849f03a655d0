/*
 * Binds one EzshareOpt into a Runnable whose run() calls EzshareOpt._lambda$imgPage$8 with it;
 * each lambdaFactory$ call returns a new wrapper.
 */
package com.telnetia.simoo.service.ezshare;

final /* synthetic */ class EzshareOpt$$Lambda$9 implements Runnable {
    private final EzshareOpt arg$1;

    private EzshareOpt$$Lambda$9(EzshareOpt ezshareOpt) {
        this.arg$1 = ezshareOpt;
    }

    public static Runnable lambdaFactory$(EzshareOpt ezshareOpt) {
        return new EzshareOpt$$Lambda$9(ezshareOpt);
    }

    public void run() {
        EzshareOpt._lambda$imgPage$8(this.arg$1);
    }
}
