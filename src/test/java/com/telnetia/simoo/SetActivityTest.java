/*
 * Tests the settings screen against the local database and shared preferences. Each test seeds
 * what it needs, opens a fresh settings screen, taps, and checks the stored state afterwards. The
 * logout tests seed or skip a pending upload to get two confirmations or one, and expect the code
 * login screen to start.
 */
package com.telnetia.simoo;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import com.telnetia.simoo.common.utils.DB;
import com.telnetia.simoo.common.utils.SP;
import com.telnetia.simoo.model.ImgM;
import com.telnetia.simoo.model.UploadM;
import com.telnetia.simoo.view.CodeLoginActivity;
import com.telnetia.simoo.view.SetActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J14: settings: the vibration switch, the cache size and its clearing, and logout with its confirmations. */
public class SetActivityTest extends AppTest {

    /**
     * Builds a new screen on each call, so a second call shows whether a setting survived.
     */
    private static SetActivity settings() {
        return Robolectric.buildActivity(SetActivity.class, new Intent(app(), SetActivity.class)).setup().get();
    }

    private static String message(Dialog d) {
        return ((TextView) d.findViewById(R.id.dialog_message)).getText().toString();
    }

    @Test
    public void vibrationSwitchIsKept() {
        SwitchCompat vibrate = settings().findViewById(R.id.enableVibrator);
        // Vibration is on when nothing has been stored yet.
        assertTrue(vibrate.isChecked());
        vibrate.performClick();
        assertFalse(SP.getBooleanData("VIBRATOR", true));
        assertFalse(((SwitchCompat) settings().findViewById(R.id.enableVibrator)).isChecked());
    }

    @Test
    public void cacheSizeIsShownAndCleared() throws Exception {
        File cached = new File(app().getCacheDir(), "otg_1.jpg");
        try (RandomAccessFile f = new RandomAccessFile(cached, "rw")) {
            // 1536 KiB is 1.5 MiB, which the screen shows as "1.50M".
            f.setLength(1536 * 1024);
        }
        ImgM img = new ImgM();
        img.setName("DSC_1.jpg");
        img.setDeviceType("otg");
        img.setCachePath(cached.getPath());
        DB.saveImg(img);
        // A finished upload points at the cached file, so clearing the cache must also mark this
        // record.
        UploadM done = new UploadM("13800000001", "已上传");
        done.setImgId(DB.getImg(img).getId());
        done.setJobId("1001");
        done.setUrl("http://127.0.0.1/files/DSC_1.jpg");
        DB.savaUpload(done);
        SetActivity set = settings();
        TextView size = set.findViewById(R.id.fileSize);
        assertEquals("1.50M", size.getText().toString());
        tap(set.findViewById(R.id.clearCache));
        assertEquals("0.00M", size.getText().toString());
        assertFalse(cached.exists());
        // The file is deleted, and the upload record's state becomes the cleared-file text.
        assertEquals("文件已被清除", DB.getJobUpload("1001").get(0).getState());
    }

    @Test
    public void logoutAsksTwiceWhileUploadsArePendingThenShowsTheLogin() throws Exception {
        session("13800000001");
        ImgM img = new ImgM();
        img.setName("DSC_2.jpg");
        img.setDeviceType("otg");
        DB.saveImg(img);
        // An upload still waiting for this user makes logout first ask about pending data, then
        // show the usual confirmation.
        UploadM pending = new UploadM("13800000001", "待上传");
        pending.setImgId(DB.getImg(img).getId());
        pending.setJobId("1001");
        DB.savaUpload(pending);
        SetActivity set = settings();
        tap(set.findViewById(R.id.logout));
        Dialog first = ShadowDialog.getLatestDialog();
        assertEquals(set.getString(R.string.hintHasDataLogout), message(first));
        first.findViewById(R.id.dialog_positive_btn).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        assertEquals(set.getString(R.string.hintLogout), message(second));
        second.findViewById(R.id.dialog_positive_btn).performClick();
        assertEquals("", SP.getStringData("Authorization", ""));
        // Logout clears the saved authorization and leaves no unsent uploads for the user.
        assertNull(DB.getUnUploads4User("13800000001"));
        assertEquals(CodeLoginActivity.class.getName(), nextStarted(set).getComponent().getClassName());
    }

    @Test
    public void logoutWithNothingPendingAsksOnce() throws Exception {
        // This user has no pending uploads, so only the plain logout confirmation appears.
        session("13800000002");
        SetActivity set = settings();
        tap(set.findViewById(R.id.logout));
        Dialog only = ShadowDialog.getLatestDialog();
        assertEquals(set.getString(R.string.hintLogout), message(only));
        only.findViewById(R.id.dialog_positive_btn).performClick();
        // Logout clears the stored user id as well.
        assertEquals("", SP.getStringData("uid", ""));
        assertEquals(CodeLoginActivity.class.getName(), nextStarted(set).getComponent().getClassName());
    }
}
