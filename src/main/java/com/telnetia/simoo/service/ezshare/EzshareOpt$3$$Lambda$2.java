/*
 * Runnable holding an EzshareOpt$3 and a List, both fixed when lambdaFactory$ builds it; run()
 * passes the same list reference to EzshareOpt$3._lambda$run$3 each time.
 */
package com.telnetia.simoo.service.ezshare;

import java.util.List;

final /* synthetic */ class EzshareOpt$3$$Lambda$2 implements Runnable {
    private final EzshareOpt$3 arg$1;
    private final List arg$2;

    private EzshareOpt$3$$Lambda$2(EzshareOpt$3 ezshareOpt$3, List list) {
        this.arg$1 = ezshareOpt$3;
        this.arg$2 = list;
    }

    public static Runnable lambdaFactory$(EzshareOpt$3 ezshareOpt$3, List list) {
        return new EzshareOpt$3$$Lambda$2(ezshareOpt$3, list);
    }

    public void run() {
        EzshareOpt$3._lambda$run$3(this.arg$1, this.arg$2);
    }
}
