/*
 * Captures only an EzshareOpt$3 into a Runnable that calls EzshareOpt$3._lambda$run$1 with it;
 * each lambdaFactory$ call returns a fresh wrapper.
 */
package com.telnetia.simoo.service.ezshare;

final /* synthetic */ class EzshareOpt$3$$Lambda$5 implements Runnable {
    private final EzshareOpt$3 arg$1;

    private EzshareOpt$3$$Lambda$5(EzshareOpt$3 ezshareOpt$3) {
        this.arg$1 = ezshareOpt$3;
    }

    public static Runnable lambdaFactory$(EzshareOpt$3 ezshareOpt$3) {
        return new EzshareOpt$3$$Lambda$5(ezshareOpt$3);
    }

    public void run() {
        EzshareOpt$3._lambda$run$1(this.arg$1);
    }
}
