// Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent).
// A stand-in, not the library itself: events are not sent anywhere.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }
}
