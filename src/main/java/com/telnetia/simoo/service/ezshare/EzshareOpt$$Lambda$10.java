/*
 * Wraps one EzshareOpt and one UploadM into a Runnable whose run() passes both to
 * EzshareOpt._lambda$pull$9; each lambdaFactory$ call builds a new object holding that pair.
 */
package com.telnetia.simoo.service.ezshare;

import com.telnetia.simoo.model.UploadM;

final /* synthetic */ class EzshareOpt$$Lambda$10 implements Runnable {
    private final EzshareOpt arg$1;
    private final UploadM arg$2;

    private EzshareOpt$$Lambda$10(EzshareOpt ezshareOpt, UploadM uploadM) {
        this.arg$1 = ezshareOpt;
        this.arg$2 = uploadM;
    }

    public static Runnable lambdaFactory$(EzshareOpt ezshareOpt, UploadM uploadM) {
        return new EzshareOpt$$Lambda$10(ezshareOpt, uploadM);
    }

    public void run() {
        EzshareOpt._lambda$pull$9(this.arg$1, this.arg$2);
    }
}
