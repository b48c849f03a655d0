package com.telnetia.simoo;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.telnetia.simoo.view.LauncherActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The program's start (README): the stand-in server, then the app from LauncherActivity under Robolectric,
 * printing each screen it reaches. -Dsimoo.sim=<SIM number>, -Dsimoo.uid=<phone> (an open session).
 */
public class Start extends AppTest {

    @Test
    public void run() throws Exception {
        System.out.println("stand-in server: " + server.base());
        app().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) {
                System.out.println("SCREEN " + a.getClass().getName());
            }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) { }
        });
        org.robolectric.Shadows.shadowOf(app().getSystemService(TelephonyManager.class))
                .setLine1Number(System.getProperty("simoo.sim", ""));
        if (!System.getProperty("simoo.uid", "").isEmpty()) session(System.getProperty("simoo.uid"));
        grantPermissions();
        Activity a = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        a.onWindowFocusChanged(true);
        idle(5000);
        for (int i = 0; i < 10; i++) {
            Intent next = nextStarted(a);
            if (next == null || next.getComponent() == null) break;
            a = open(next);
            waitFor(() -> false);
        }
    }
}
