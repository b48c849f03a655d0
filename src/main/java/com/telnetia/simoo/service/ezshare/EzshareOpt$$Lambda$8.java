/*
 * Captures an EzshareOpt and a boolean flag into a Runnable; run() hands both to
 * EzshareOpt._lambda$imgPage$7, with the flag fixed at the value given to lambdaFactory$.
 */
package com.telnetia.simoo.service.ezshare;

final /* synthetic */ class EzshareOpt$$Lambda$8 implements Runnable {
    private final EzshareOpt arg$1;
    private final boolean arg$2;

    private EzshareOpt$$Lambda$8(EzshareOpt ezshareOpt, boolean z) {
        this.arg$1 = ezshareOpt;
        this.arg$2 = z;
    }

    public static Runnable lambdaFactory$(EzshareOpt ezshareOpt, boolean z) {
        return new EzshareOpt$$Lambda$8(ezshareOpt, z);
    }

    public void run() {
        EzshareOpt._lambda$imgPage$7(this.arg$1, this.arg$2);
    }
}
