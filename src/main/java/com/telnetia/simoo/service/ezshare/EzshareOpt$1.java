package com.telnetia.simoo.service.ezshare;

import android.text.TextUtils;
import android.util.Log;

import com.telnetia.simoo.common.utils.SP;
import com.telnetia.simoo.ezshare.handler.EZUtil;

/**
 * Background thread that asks the camera once for its newest file time, then starts the polling
 * loop.
 */
class EzshareOpt$1 extends Thread {
    final /* synthetic */ EzshareOpt this$0;

    EzshareOpt$1(EzshareOpt this$0) {
        this.this$0 = this$0;
    }

    public void run() {
        super.run();
        EZUtil bean = this.this$0.ezShare.shareMaxTime(msg -> {
            // Only the camera-not-connected message reaches the listeners. The post moves their
            // callbacks onto the handler's thread.
            if (TextUtils.equals(msg, "未连接到相机设备")) {
                this.this$0.handler.post(() -> {
                    if (this.this$0.connListener != null) {
                        this.this$0.connListener.onCameraClose();
                    }
                    if (this.this$0.uploadConnListener != null) {
                        this.this$0.uploadConnListener.onCameraClose();
                    }
                    if (this.this$0.addConnListener != null) {
                        this.this$0.addConnListener.onCameraClose();
                    }
                });
            }
        });
        // A null result leaves the stored ezShareTime unchanged and does not start polling.
        if (bean != null) {
            SP.saveLongData("ezShareTime", bean.getLatestFileCTime());
            this.this$0.startGetNewPic();
            Log.d("ezshareServ", bean.getLatestFileCTime() + "");
        }
    }
}
