/*
 * Checks the update offer. The test server advertises versionCode 2 with a name, release notes and
 * an apk URL, and opening MainActivity shows VersionUpDialog with those. Tapping update starts
 * DownAPKService, which the test then runs by hand. The downloaded bytes land under
 * files/download. Because they are plain text and not a signed package, the service toasts a
 * failure and no installer starts.
 */
package com.telnetia.simoo;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.telnetia.simoo.service.DownAPKService;
import com.telnetia.simoo.view.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J17: a newer version on the stand-in is offered; DownAPKService downloads it and checks its signer before installing. */
public class VersionUpDialogTest extends AppTest {

    @Test
    public void newerVersionIsOfferedAndDownloadedFromTheStandIn() throws Exception {
        // Plain text carries no signature, so the signer check must refuse it.
        byte[] apk = "not a package signed by this app".getBytes("UTF-8");
        server.files.put("/apk/simoo-1.0.6.apk", apk);
        server.version.addProperty("versionCode", 2);
        server.version.addProperty("versionName", "1.0.6");
        server.version.addProperty("content", "Faster uploads");
        server.version.addProperty("url", server.base() + "/apk/simoo-1.0.6.apk");
        session("13800000001");
        MainActivity main = open(new Intent(app(), MainActivity.class));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.telnetia.simoo.common.widget.VersionUpDialog);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) offer.findViewById(R.id.tvVersion)).getText().toString().contains("1.0.6"));
        assertTrue(((TextView) offer.findViewById(R.id.tvUpdateMsg)).getText().toString().contains("Faster uploads"));
        offer.findViewById(R.id.tvUpdateNow).performClick();

        // MainActivity may start other services first, so this skips started intents until it
        // reaches DownAPKService's.
        Intent start = shadowOf(app()).getNextStartedService();
        while (!start.getComponent().getClassName().equals(DownAPKService.class.getName()))
            start = shadowOf(app()).getNextStartedService();
        assertEquals(DownAPKService.class.getName(), start.getComponent().getClassName());
        // Robolectric does not run a started service by itself. The service is built with the
        // captured intent and given one start command with flags 0 and start id 1.
        Robolectric.buildService(DownAPKService.class, start).create().startCommand(0, 1);
        waitFor(() -> "更新失败".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = new File(app().getFilesDir(), "download").listFiles();   // no SD card mounted
        assertEquals(1, saved.length);
        assertArrayEquals(apk, Files.readAllBytes(saved[0].toPath()));
        assertEquals("a package not signed like the app is refused", "更新失败", ShadowToast.getTextOfLatestToast());
        // A null next-started intent means nothing was launched to install the file.
        assertNull("no installer for it", nextStarted(main));
    }
}
