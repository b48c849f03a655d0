/*
 * Background thread that asks the outer EzshareOpt's ezShare for the newest file creation time,
 * stores it under the "ezShareTime" preference and then calls startGetNewPic on the outer object.
 */
package com.telnetia.simoo.service.ezshare;

import android.text.TextUtils;
import android.util.Log;

import com.telnetia.simoo.common.utils.SP;
import com.telnetia.simoo.ezshare.handler.EZUtil;

class EzshareOpt$1 extends Thread {
    final EzshareOpt outer;

    EzshareOpt$1(EzshareOpt outer) {
        this.outer = outer;
    }

    public void run() {
        super.run();
        EZUtil bean = this.outer.ezShare.shareMaxTime(msg -> {
            if (TextUtils.equals(msg, "未连接到相机设备")) {
                // Listener calls are posted to handler so they run on its thread instead of this
                // worker; each of the three listeners is skipped when null.
                this.outer.handler.post(() -> {
                    if (this.outer.connListener != null) {
                        this.outer.connListener.onCameraClose();
                    }
                    if (this.outer.uploadConnListener != null) {
                        this.outer.uploadConnListener.onCameraClose();
                    }
                    if (this.outer.addConnListener != null) {
                        this.outer.addConnListener.onCameraClose();
                    }
                });
            }
        });
        // A null result skips both the save and startGetNewPic, leaving the stored time as it was.
        if (bean != null) {
            SP.saveLongData("ezShareTime", bean.getLatestFileCTime());
            this.outer.startGetNewPic();
            Log.d("ezshareServ", bean.getLatestFileCTime() + "");
        }
    }
}
