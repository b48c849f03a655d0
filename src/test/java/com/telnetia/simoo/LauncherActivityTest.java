/*
 * Checks where LauncherActivity sends the user depending on whether a session exists and whether
 * the SIM reports a phone number. launch() grants permissions, builds the launcher and shows that
 * nothing starts until the window gains focus. It then gives focus and returns the screen the
 * launcher opened as it finishes. The session test also opens MainActivity and switches between
 * its two tab fragments.
 */
package com.telnetia.simoo;

import android.app.Activity;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;

import com.telnetia.simoo.view.CodeLoginActivity;
import com.telnetia.simoo.view.IndexFragment;
import com.telnetia.simoo.view.LauncherActivity;
import com.telnetia.simoo.view.MainActivity;
import com.telnetia.simoo.view.MineFragment;
import com.telnetia.simoo.view.OneKeyLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J01: the launcher routes to the login screens or to the main screen. */
public class LauncherActivityTest extends AppTest {

    private Intent launch() {
        grantPermissions();
        Activity a = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Idling for 5 seconds shows that routing does not start on a timer alone.
        idle(5000);
        assertNull("nothing before the window has focus", nextStarted(a));
        // Focus is what triggers routing; after it the launcher must finish and start exactly the
        // intent returned here.
        a.onWindowFocusChanged(true);
        idle(5000);
        assertTrue(a.isFinishing());
        return nextStarted(a);
    }

    @Test
    public void noSessionAndNoSimNumberOpensCodeLogin() {
        Intent next = launch();
        assertEquals(CodeLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void noSessionWithSimNumberOpensOneKeyLoginWithTheNumber() {
        // The SIM number is given with a leading +86, and the one-key screen is expected to
        // receive it without that prefix.
        shadowOf(app().getSystemService(TelephonyManager.class)).setLine1Number("+8613800000001");
        Intent next = launch();
        assertEquals(OneKeyLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000001", next.getStringExtra("phone"));
    }

    @Test
    public void sessionOpensMainWithItsTabs() throws Exception {
        session("13800000001");
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = open(next);
        IndexFragment index = null;
        MineFragment mine = null;
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof IndexFragment) index = (IndexFragment) f;
            if (f instanceof MineFragment) mine = (MineFragment) f;
        }
        // The index tab is shown first and the mine tab is hidden until tabMine is clicked.
        assertTrue(index.isVisible());
        assertFalse(mine.isVisible());
        main.findViewById(R.id.tabMine).performClick();
        idle(100);
        assertTrue(mine.isVisible());
        assertFalse(index.isVisible());
    }
}
