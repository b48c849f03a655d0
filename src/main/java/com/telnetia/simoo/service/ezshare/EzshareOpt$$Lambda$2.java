/*
 * Binds one EzshareOpt into a Runnable that calls EzshareOpt._lambda$new$5 with it when run;
 * lambdaFactory$ makes a fresh wrapper on each call.
 */
package com.telnetia.simoo.service.ezshare;

final /* synthetic */ class EzshareOpt$$Lambda$2 implements Runnable {
    private final EzshareOpt arg$1;

    private EzshareOpt$$Lambda$2(EzshareOpt ezshareOpt) {
        this.arg$1 = ezshareOpt;
    }

    public static Runnable lambdaFactory$(EzshareOpt ezshareOpt) {
        return new EzshareOpt$$Lambda$2(ezshareOpt);
    }

    public void run() {
        EzshareOpt._lambda$new$5(this.arg$1);
    }
}
