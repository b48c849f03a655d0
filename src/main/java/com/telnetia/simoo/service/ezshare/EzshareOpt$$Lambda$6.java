/*
 * Binds one EzshareOpt into a Runnable that calls EzshareOpt._lambda$getImgFormat$4 with it;
 * lambdaFactory$ creates a new wrapper on each call.
 */
package com.telnetia.simoo.service.ezshare;

final /* synthetic */ class EzshareOpt$$Lambda$6 implements Runnable {
    private final EzshareOpt arg$1;

    private EzshareOpt$$Lambda$6(EzshareOpt ezshareOpt) {
        this.arg$1 = ezshareOpt;
    }

    public static Runnable lambdaFactory$(EzshareOpt ezshareOpt) {
        return new EzshareOpt$$Lambda$6(ezshareOpt);
    }

    public void run() {
        EzshareOpt._lambda$getImgFormat$4(this.arg$1);
    }
}
