/*
 * Drives the main screen against the in-process test server. The first test seeds a newer version
 * record so that opening the screen raises the update dialog. It then waits until the usage log,
 * the stored file-centre token and the dialog have all appeared, checks each one, and switches to
 * the Mine tab. The second test recreates the activity and counts the tab fragments that are
 * visible. Both tests call session() first to sign a user in, and the first restores
 * server.version in a finally block so that later tests see the seeded record.
 */
package com.telnetia.simoo;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telnetia.simoo.common.utils.SP;
import com.telnetia.simoo.common.widget.VersionUpDialog;
import com.telnetia.simoo.view.IndexFragment;
import com.telnetia.simoo.view.MainActivity;
import com.telnetia.simoo.view.MineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J08: on open the main screen logs the use, fetches the file-centre token and checks the version; its Mine tab. */
public class MainActivityTest extends AppTest {

    @Test
    public void openingMainRunsItsPresentersAgainstTheServer() throws Exception {
        // Keeps the seeded object so the finally block can put it back; the edits go to a deep
        // copy, so the seeded record itself is never changed.
        JsonObject seeded = server.version;
        server.version = seeded.deepCopy();
        server.version.addProperty("versionName", "1.0.6");
        server.version.addProperty("url", server.base() + "/files/simoo-1.0.6.apk");
        try {
            session("13800000001");
            MainActivity main = open(new Intent(app(), MainActivity.class));
            // The three effects come from separate requests that may finish in any order, so the
            // wait covers all of them before any assertion runs.
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof VersionUpDialog && !SP.getStringData("SAAS_TOKEN", "").isEmpty()
                    && !server.usageLog.isEmpty());
            assertTrue(server.usageLog.contains("/usageStatistics/collectUsage/2 13800000001"));
            assertTrue(SP.getStringData("SAAS_TOKEN", "").startsWith("at-"));
            Dialog update = ShadowDialog.getLatestDialog();
            assertTrue(update instanceof VersionUpDialog);
            assertTrue(update.isShowing());

            update.dismiss();
            Thread.sleep(310); // xUtils drops a tap within 300 ms of the one before
            main.findViewById(R.id.tabMine).performClick();
            waitFor(() -> "Li Wei".equals(((TextView) main.findViewById(R.id.name)).getText().toString()));
            assertEquals("13800000001", ((TextView) main.findViewById(R.id.phone)).getText().toString());
            assertEquals("已认证", ((TextView) main.findViewById(R.id.action)).getText().toString());
        } finally {
            server.version = seeded;
        }
    }

    /**
     * Counts the index and Mine fragments held by the fragment manager that are not hidden. Both
     * assertions in the second test require exactly one, so two visible tab fragments after a
     * recreate would fail them.
     */
    private static long shownTabs(MainActivity main) {
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> (f instanceof IndexFragment || f instanceof MineFragment) && !f.isHidden()).count();
    }

    @Test
    public void aRecreatedMainScreenShowsOneTabAtATime() throws Exception {
        session("13800000001");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent(app(), MainActivity.class)).setup();
        // recreate() destroys the activity and rebuilds it from its saved state, which is the case
        // where restored fragments and newly added ones can both be present.
        controller.recreate();
        // After recreate(), get() returns the rebuilt instance, not the one made by setup().
        MainActivity main = controller.get();
        idle(0);
        assertEquals(1, shownTabs(main));
        main.findViewById(R.id.tabMine).performClick();
        idle(0);
        assertEquals(1, shownTabs(main));
        assertTrue(main.findViewById(R.id.tabMine).isSelected());
    }
}
