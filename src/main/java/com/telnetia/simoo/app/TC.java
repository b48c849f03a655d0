package com.telnetia.simoo.app;

import android.content.Context;

/**
 * Analytics events. The analytics SDK is not part of this build, so these are plain no-ops.
 */
public class TC {

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void onPageStart(Context context, String page) {
    }

    public static void onPageEnd(Context context, String page) {
    }
}
