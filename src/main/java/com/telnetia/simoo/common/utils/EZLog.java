package com.telnetia.simoo.common.utils;

import android.util.Log;

import java.util.Arrays;

/**
 * The app's logger. The i* levels are info lines kept apart by tag: iD data from the server,
 * iA user actions, iP page changes, iS device (camera) traffic.
 */
public class EZLog {
    private static final String TAG = "EZLog";

    private static String text(Object msg) {
        if (msg instanceof Throwable) return Log.getStackTraceString((Throwable) msg);
        if (msg instanceof Object[]) return Arrays.toString((Object[]) msg);
        return String.valueOf(msg);
    }

    public static void e(Object msg) {
        Log.e(TAG, text(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, text(msg));
    }

    public static void w(Object msg) {
        Log.w(TAG, text(msg));
    }

    public static void w(String tag, Object msg) {
        Log.w(tag, text(msg));
    }

    public static void v(Object msg) {
        Log.v(TAG, text(msg));
    }

    public static void v(String tag, Object msg) {
        Log.v(tag, text(msg));
    }

    public static void d(Object msg) {
        Log.d(TAG, text(msg));
    }

    public static void d(String tag, Object msg) {
        Log.d(tag, text(msg));
    }

    public static void iD(Object msg) {
        Log.i(TAG + "-data", text(msg));
    }

    public static void iA(Object msg) {
        Log.i(TAG + "-action", text(msg));
    }

    public static void iP(Object msg) {
        Log.i(TAG + "-page", text(msg));
    }

    public static void iS(Object msg) {
        Log.i(TAG + "-device", text(msg));
    }
}
