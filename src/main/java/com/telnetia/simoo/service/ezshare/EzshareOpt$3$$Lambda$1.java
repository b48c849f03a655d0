/*
 * Adapts EzshareOpt$3._lambda$run$2 to Action1, bound to one EzshareOpt$3; call casts its argument
 * to String, so any other type throws ClassCastException.
 */
package com.telnetia.simoo.service.ezshare;

import com.telnetia.simoo.common.action.Action1;

final /* synthetic */ class EzshareOpt$3$$Lambda$1 implements Action1 {
    private final EzshareOpt$3 arg$1;

    private EzshareOpt$3$$Lambda$1(EzshareOpt$3 ezshareOpt$3) {
        this.arg$1 = ezshareOpt$3;
    }

    public static Action1 lambdaFactory$(EzshareOpt$3 ezshareOpt$3) {
        return new EzshareOpt$3$$Lambda$1(ezshareOpt$3);
    }

    public void call(Object obj) {
        EzshareOpt$3._lambda$run$2(this.arg$1, (String) obj);
    }
}
