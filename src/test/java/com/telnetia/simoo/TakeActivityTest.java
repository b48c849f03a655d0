/*
 * Opens the shooting screen for task 1001 through the shared photo set-up. It checks the header,
 * the upload settings panel, the tab counts and the back key. Back leaves at once when there is
 * nothing to upload, and asks first while an upload for the job is waiting.
 */
package com.telnetia.simoo;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.telnetia.simoo.common.utils.DB;
import com.telnetia.simoo.common.utils.SP;
import com.telnetia.simoo.model.ImgM;
import com.telnetia.simoo.model.UploadM;
import com.telnetia.simoo.view.TakeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J27: the shooting screen shows the task, the upload settings and the two tabs, and guards the way back. */
public class TakeActivityTest extends PhotosTest {

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Sends the back key straight to the activity, then lets queued work run.
     */
    static void back(Activity a) {
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(10);
    }

    @Test
    public void showsTheTaskTheUploadSettingsAndBothTabs() throws Exception {
        TakeActivity a = take();
        waitFor(() -> tab(a, 0).equals("上传列表 (0)") && tab(a, 1).equals("已上传 (0)"));
        // The scene name given in take() contains a dash that the header does not show.
        assertEquals("Wedding hall A", text(a, R.id.t1));
        assertEquals("订单号：1001", text(a, R.id.t3));
        // The time drops the seconds: "2026-12-20 10:00:00" becomes "2026-12-20 10:00".
        assertEquals("时间：2026-12-20 10:00", text(a, R.id.t4));
        assertEquals("备注：Main hall", text(a, R.id.t5));
        // With nothing saved, the mode shows automatic upload and the JPEG+RAW format.
        assertEquals("上传模式：自动上传　格式：JPEG+RAW", text(a, R.id.uploadMode));
        assertEquals("上传列表 (0)", tab(a, 0));
        assertEquals("已上传 (0)", tab(a, 1));

        // the settings panel: open it, choose manual upload and JPEG, confirm
        a.findViewById(R.id.setMode).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.determine).getVisibility());
        a.findViewById(R.id.manualMode).performClick();
        a.findViewById(R.id.jpg).performClick();
        a.findViewById(R.id.determine).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.determine).getVisibility());
        assertEquals("上传模式：手动上传　格式：JPEG", text(a, R.id.uploadMode));
        // The chosen mode is saved both as the general setting and under a key for this job,
        // "OPT_MODEL1001".
        assertEquals("手动上传", SP.getStringData("OPT_MODEL", ""));
        assertEquals("JPEG", SP.getStringData("PHOTO_FORMAT", ""));
        assertEquals("手动上传", SP.getStringData("OPT_MODEL" + JOB, ""));

        // nothing waits for upload: back leaves at once
        back(a);
        assertTrue(a.isFinishing());
    }

    @Test
    public void backAsksWhileUploadsArePending() throws Exception {
        // a photo left paused in this job by an earlier session
        ImgM img = new ImgM("phonePhoto");
        img.setName("IMG_9.jpg");
        img.setCachePath(photo("Camera", "IMG_9.jpg", 0).getPath());
        DB.saveImg(img);
        // A paused upload still counts as unfinished: it fills the upload tab and makes back ask.
        UploadM u = new UploadM("13800000001", "已暂停");
        u.setImgId(img.getId());
        u.setJobId(JOB);
        // The job image key joins the job and the file name: "1001_IMG_9.jpg".
        u.setJobImg(JOB + "_IMG_9.jpg");
        u.setDeviceType("phonePhoto");
        u.setStop(true);
        DB.savaUpload(u);

        TakeActivity a = take();
        waitFor(() -> tab(a, 0).equals("上传列表 (1)"));
        assertEquals("上传列表 (1)", tab(a, 0));
        back(a);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The screen stays open until the user confirms leaving.
        assertFalse(a.isFinishing());
        assertEquals("还有照片未上传完成，确定返回吗？", ((TextView) d.findViewById(R.id.dialog_message)).getText().toString());
        d.findViewById(R.id.dialog_positive_btn).performClick();
        assertTrue(a.isFinishing());
    }
}
