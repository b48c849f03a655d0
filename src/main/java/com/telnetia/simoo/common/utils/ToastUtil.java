/*
 * Shows centred toasts through one shared Toast. The first call creates it with the given context
 * and duration; later calls only change its text and show it again, so repeated messages reuse the
 * same toast. The public methods use App.sInstance as the context and skip empty text or a zero
 * resource id.
 */
package com.telnetia.simoo.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.telnetia.simoo.BuildConfig;
import com.telnetia.simoo.app.App;

/**
 * 气泡
 */
public class ToastUtil {

    private static Toast toast = null;

    public static void showToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        showToast(App.sInstance, msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(int msg) {
        if (msg == 0) {
            return;
        }
        showToast(App.sInstance, App.sInstance.getString(msg), Toast.LENGTH_SHORT);
    }

    static void showToast(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * length only takes effect when the toast is first created; later calls keep that first
     * duration.
     */
    static void showToast(Context context, String msg, int length) {
        if (toast == null) {
            toast = Toast.makeText(context, msg, length);
        } else {
            toast.setText(msg);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showDebugToast(String msg) {
        if (BuildConfig.DEBUG) {
            showToast(App.sInstance, msg);
        }
    }

    /**
     * Warning (W), failure (F) and success (S) messages: the same centred toast as showToast.
     */
    public static void showToastW(String msg) {
        showToast(msg);
    }

    public static void showToastF(String msg) {
        showToast(msg);
    }

    public static void showToastS(String msg) {
        showToast(msg);
    }
}
