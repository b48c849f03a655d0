/*
 * Startup screen that logs a start_app event. When its window first gains focus, it waits two
 * seconds, requests PermissionUtil.HEMA_ANDROID_PERMISSION, and after the callback waits two more
 * seconds before gotoMain runs. gotoMain opens the main page if a uid is stored and the login page
 * otherwise, finishing this activity either way. showHint instead offers the Wi-Fi picker in a
 * two-button dialog. Both methods first shut down scheduledThreadPoolExecutor if it is running.
 */
package com.telnetia.simoo.view;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.telnetia.simoo.R;
import com.telnetia.simoo.app.TC;
import com.telnetia.simoo.common.base.BaseActivity;
import com.telnetia.simoo.common.navigator.PageNavigatorManager;
import com.telnetia.simoo.common.utils.PermissionUtil;
import com.telnetia.simoo.common.utils.SP;
import com.telnetia.simoo.common.widget.CustomDialog;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public class LauncherActivity extends BaseActivity {
    CustomDialog.Builder builder;
    CustomDialog dialog;
    /**
     * Used for both waits, so the next page opens no sooner than about 4000 ms after first focus,
     * plus the time the permission request takes.
     */
    private final long GET_DATA_DELAY = 2000;
    private final long GO_MAIN_DELAY = 1000;
    /**
     * Ensures the delayed permission flow is scheduled once; later focus gains, such as after a
     * system dialog closes, schedule nothing.
     */
    boolean first = true;
    Handler handler = new Handler();
    private ScheduledThreadPoolExecutor scheduledThreadPoolExecutor;
    private int times = 0;

    protected int getContentViewLayoutID() {
        return R.layout.activity_launcher;
    }

    protected int onPage() {
        return 0;
    }

    protected void onCreateFinished() {
        TC.onEvent(this, "start_app");
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (this.first && hasFocus) {
            this.first = false;
            // The callback's boolean is ignored, so gotoMain is scheduled whatever value it
            // receives. Both delays go through the same Handler, bound to the Looper of the thread
            // that built this activity.
            this.handler.postDelayed(() -> requestPermission(PermissionUtil.HEMA_ANDROID_PERMISSION, aBoolean -> handler.postDelayed(LauncherActivity.this::gotoMain, GET_DATA_DELAY)), GET_DATA_DELAY);
        }
    }

    protected void onStart() {
        super.onStart();
    }

    void showHint() {
        // Shuts down the executor and drops it only when it exists and is still running. A null or
        // already stopped executor is left alone, so repeat calls do nothing.
        if (!(this.scheduledThreadPoolExecutor == null || this.scheduledThreadPoolExecutor.isShutdown())) {
            this.scheduledThreadPoolExecutor.shutdown();
            this.scheduledThreadPoolExecutor = null;
        }
        CustomDialog.Builder ibuilder = new CustomDialog.Builder(this, getString(R.string.tips), getString(R.string.noNetworkHint), CustomDialog.DIALOG_TYPE.DOUBLE_BTN, R.style.CustomDialog);
        ibuilder.setPositiveBtnText(getString(R.string.determine)).setBtnClickListener((dialogInterface, which) -> {
            switch (which) {
                // positive button: open the Wi-Fi picker
                case -1:
                    // Only the positive button is handled here. Finishing right after launching
                    // the picker ends the startup flow instead of waiting for a network.
                    startActivity(new Intent("android.net.wifi.PICK_WIFI_NETWORK"));
                    finish();
                    return;
            }
        });
        ibuilder.create().show();
    }

    private void gotoMain() {
        if (!(this.scheduledThreadPoolExecutor == null || this.scheduledThreadPoolExecutor.isShutdown())) {
            this.scheduledThreadPoolExecutor.shutdown();
            this.scheduledThreadPoolExecutor = null;
        }
        // A missing uid falls back to the default and, like null, counts as empty, which sends the
        // user to login. Calling finish() in each branch keeps Back from returning to this screen.
        if (!TextUtils.isEmpty(SP.getStringData("uid", ""))) {
            PageNavigatorManager.getPageNavigator().gotoMain(this);
            finish();
            return;
        }
        PageNavigatorManager.getPageNavigator().gotoLogin(this);
        finish();
    }
}
