/*
 * Runnable that forwards a captured EzshareOpt$3 and String to EzshareOpt$3._lambda$run$4; every
 * lambdaFactory$ call creates a separate object with its own pair.
 */
package com.telnetia.simoo.service.ezshare;

final /* synthetic */ class EzshareOpt$3$$Lambda$3 implements Runnable {
    private final EzshareOpt$3 arg$1;
    private final String arg$2;

    private EzshareOpt$3$$Lambda$3(EzshareOpt$3 ezshareOpt$3, String str) {
        this.arg$1 = ezshareOpt$3;
        this.arg$2 = str;
    }

    public static Runnable lambdaFactory$(EzshareOpt$3 ezshareOpt$3, String str) {
        return new EzshareOpt$3$$Lambda$3(ezshareOpt$3, str);
    }

    public void run() {
        EzshareOpt$3._lambda$run$4(this.arg$1, this.arg$2);
    }
}
