/*
 * Logs to Logcat under one fixed tag, at error or debug level.
 */
package com.telnetia.simoo.common.loger;

import android.util.Log;

/**
 * Plain application logger.
 */
public class AppLogger {
    private static final String TAG = "AppLogger";

    public static void e(String msg) {
        // A null message is logged as the text null.
        Log.e(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
