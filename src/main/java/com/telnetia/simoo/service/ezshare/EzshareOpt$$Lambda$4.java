/*
 * Runnable holding one EzshareOpt and one UploadM, fixed at construction through lambdaFactory$;
 * run() passes them to EzshareOpt._lambda$getImgFormat$2 unchanged on every call.
 */
package com.telnetia.simoo.service.ezshare;

import com.telnetia.simoo.model.UploadM;

final /* synthetic */ class EzshareOpt$$Lambda$4 implements Runnable {
    private final EzshareOpt arg$1;
    private final UploadM arg$2;

    private EzshareOpt$$Lambda$4(EzshareOpt ezshareOpt, UploadM uploadM) {
        this.arg$1 = ezshareOpt;
        this.arg$2 = uploadM;
    }

    public static Runnable lambdaFactory$(EzshareOpt ezshareOpt, UploadM uploadM) {
        return new EzshareOpt$$Lambda$4(ezshareOpt, uploadM);
    }

    public void run() {
        EzshareOpt._lambda$getImgFormat$2(this.arg$1, this.arg$2);
    }
}
