/*
 * Checks the workbench list of tasks in progress against the test server's task list, covering
 * search, paging, starting, finishing and sharing a task. Before each test, seedTasks restores the
 * server's tasks from the first snapshot, because the tests change tasks in place and add new
 * ones. workbench() opens MainActivity for a session and returns the IndexFragment's list once it
 * has rows. rows() lays the list out on a very tall screen so every loaded row exists as a child
 * view, and text() reads a field from one of those children. This lets the tests count rows and
 * read them by index without scrolling.
 */
package com.telnetia.simoo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.telnetia.simoo.common.utils.DB;
import com.telnetia.simoo.model.ImgM;
import com.telnetia.simoo.model.UploadM;
import com.telnetia.simoo.view.IndexFragment;
import com.telnetia.simoo.view.MainActivity;
import com.telnetia.simoo.view.TakeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J09–J11: the workbench lists the tasks in progress; start, finish and share a task. */
public class IndexFragmentTest extends AppTest {
    private MainActivity main;
    /**
     * Static, so it keeps the server's tasks as they were before the first test in this class
     * changed anything.
     */
    private static List<JsonObject> seed;

    @Before
    public void seedTasks() {
        // Taken only on the first run; later runs reuse the same snapshot.
        if (seed == null) seed = new ArrayList<>(server.tasks);
        server.tasks.clear();
        // Deep copies, because the tests change properties such as jobStatus, shootState and
        // qrCodeUrl on the server's objects.
        for (JsonObject t : seed) server.tasks.add(t.deepCopy());
    }

    private RecyclerView workbench(String uid) throws Exception {
        session(uid);
        main = open(new Intent(app(), MainActivity.class));
        IndexFragment index = null;
        for (Object f : main.getSupportFragmentManager().getFragments())
            if (f instanceof IndexFragment) index = (IndexFragment) f;
        // Assumes an IndexFragment was found among the fragments; the lookup keeps the last one it
        // sees.
        RecyclerView list = index.getView().findViewById(R.id.listView);
        // Tasks load asynchronously, so the test waits until at least one row is laid out.
        waitFor(() -> rows(list) > 0);
        return list;
    }

    /** The rows the list shows, laid out on a tall screen. */
    private static int rows(RecyclerView list) {
        // With no data it returns 0 without measuring.
        if (((BaseQuickAdapter) list.getAdapter()).getData().isEmpty()) return 0;
        // An exact width of 1080 with a height of up to 100000 lets the RecyclerView lay out every
        // loaded row at once, so the child count equals the row count.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.getChildCount();
    }

    private static String text(RecyclerView list, int row, int id) {
        // The row index is the child index, which matches the data order only because rows() has
        // just laid out the whole list from the top.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * Builds a task row in the server's JSON shape; for example, id 100 gives jobId "7100".
     */
    private static JsonObject task(int id, String owner, int status, String scene) {
        JsonObject t = new JsonObject();
        t.addProperty("id", id);
        t.addProperty("jobId", String.valueOf(id + 7000));
        t.addProperty("owner", owner);
        t.addProperty("jobStatus", status);
        t.addProperty("sceneName", scene);
        t.addProperty("reservationsName", "Guest " + id);
        t.addProperty("mobileNo", "1370000" + (1000 + id));
        t.addProperty("predictStartTime", "2026-12-30 10:00:00");
        return t;
    }

    @Test
    public void workbenchShowsOwnTasksInProgressAndSearches() throws Exception {
        RecyclerView list = workbench("13800000001");
        // This user has two tasks in progress in the seed, and the first one fills the checked
        // fields.
        assertEquals(2, rows(list));
        assertEquals("Wedding hall A", text(list, 0, R.id.t2));
        assertEquals("2026-12-20 10:00:00", text(list, 0, R.id.t1));
        // The name and the mobile number are joined with three spaces in t3.
        assertEquals("Chen family   13700000001", text(list, 0, R.id.t3));
        assertEquals("0", text(list, 0, R.id.t4));

        EditText search = main.findViewById(R.id.search);
        search.setText("Garden");
        // The search filters as the text changes; "Garden" leaves a single row.
        waitFor(() -> rows(list) == 1);
        assertEquals("Garden party", text(list, 0, R.id.t2));
    }

    @Test
    public void pullUpLoadsTheNextPageUntilTheLast() throws Exception {
        // Twelve added tasks plus the one the seed gives this user make 13 in all.
        for (int i = 0; i < 12; i++) server.tasks.add(task(100 + i, "13800000002", 9, "Extra " + i));
        RecyclerView list = workbench("13800000002");
        // The first page shows 10 rows.
        assertEquals(10, rows(list));
        View refresh = main.findViewById(R.id.refresh);
        pullUp(refresh);
        // The next page adds the remaining 3, so the last added task ends up at index 12.
        waitFor(() -> rows(list) == 13);
        assertEquals(13, rows(list));
        assertEquals("Extra 11", text(list, 12, R.id.t2));
        pullUp(refresh);   // the last page is there: no request, nothing added
        idle(500);
        assertEquals(13, rows(list));
    }

    private static void pullUp(View v) {
        long t = SystemClock.uptimeMillis();
        // An upward drag from y 900 to y 100 over 100 ms, sent to the refresh layout as down, move
        // and up events.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 900, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 500, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    @Test
    public void startOpensShootingAndFinishRemovesTheTask() throws Exception {
        RecyclerView list = workbench("13800000001");
        // t6 starts the task; the new screen is opened after a server call, so the loop below
        // polls for it.
        list.getChildAt(0).findViewById(R.id.t6).performClick();
        Intent take = null;
        for (int i = 0; i < 100 && take == null; i++) {
            // Used only to let time pass between polls, since its condition never holds.
            waitFor(() -> false);
            take = nextStarted(main);
        }
        assertEquals(TakeActivity.class.getName(), take.getComponent().getClassName());
        assertEquals("1001", take.getStringExtra("jobId"));
        // Starting the task must mark shootState 1 on the server's first task.
        assertEquals(1, server.tasks.get(0).get("shootState").getAsInt());
        // The three services are bound through the test base before TakeActivity is opened from
        // the captured intent.
        bind(com.telnetia.simoo.service.otg.PtpUsbService.class);
        bind(com.telnetia.simoo.service.canon.CanonWifiService.class);
        bind(com.telnetia.simoo.service.ezshare.EzShareService.class);
        assertEquals("时间：2026-12-20 10:00", ((TextView) open(take).findViewById(R.id.t4)).getText().toString());

        // t7 finishes the task after a confirm dialog; the server then marks it with jobStatus 3
        // and the row leaves the list.
        list.getChildAt(0).findViewById(R.id.t7).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_positive_btn).performClick();
        waitFor(() -> rows(list) == 1);
        assertEquals(3, server.tasks.get(0).get("jobStatus").getAsInt());
        assertEquals("Garden party", text(list, 0, R.id.t2));
    }

    @Test
    public void finishWithPendingUploadsSaysHowManyAndDropsThem() throws Exception {
        RecyclerView list = workbench("13800000001");
        // A real cached file in the app's cache directory, so the test can check it is deleted.
        java.io.File cached = java.io.File.createTempFile("cached", ".jpg", app().getCacheDir());
        ImgM img = new ImgM();
        img.setName("IMG_1.jpg");
        img.setCachePath(cached.getPath());
        DB.saveImg(img);
        UploadM done = new UploadM("13800000001", "已上传");
        // This upload is linked to the saved image by its database id; the second upload has no
        // image.
        done.setImgId(DB.getImg(img).getId());
        done.setJobId("1002");
        UploadM pending = new UploadM("13800000001", "待上传");
        pending.setJobId("1002");
        DB.savaUpload(java.util.Arrays.asList(done, pending));
        list.getChildAt(1).findViewById(R.id.t7).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The dialog message is formatted with the count 1, which is the number of pending uploads
        // only.
        assertEquals(main.getString(R.string.hintCompleteTaskUnUpload, 1),
                ((TextView) confirm.findViewById(R.id.dialog_message)).getText().toString());
        confirm.findViewById(R.id.dialog_positive_btn).performClick();
        waitFor(() -> rows(list) == 1);
        // Of the two uploads for job 1002, only one remains after finishing, and the assertion
        // message names it as the pending one that was dropped.
        assertEquals("the pending upload is dropped", 1, DB.getJobUpload("1002").size());
        assertEquals(3, server.tasks.get(1).get("jobStatus").getAsInt());
        // The cached copy of the image linked to the completed upload is removed.
        assertFalse("the uploaded photo's cached copy is removed", cached.exists());
    }

    @Test
    public void shareSendsToWeChatAndTheQrCodeIsSaved() throws Exception {
        java.awt.image.BufferedImage qr = new java.awt.image.BufferedImage(40, 40, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(qr, "jpg", jpeg);
        // A 40x40 JPEG is served at the path that qrCodeUrl points to for task 1001.
        server.files.put("/qr/1001.jpg", jpeg.toByteArray());
        server.tasks.get(0).addProperty("qrCodeUrl", server.base() + "/qr/1001.jpg");
        installWeChat();
        RecyclerView list = workbench("13800000001");

        // Pairs of share button id and expected scene constant; the loop steps by 2 to read each
        // pair.
        int[] scenes = {R.id.wx, com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req.WXSceneSession,
                R.id.pyq, com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req.WXSceneTimeline};
        for (int s = 0; s < scenes.length; s += 2) {
            list.getChildAt(0).performClick();
            ShadowDialog.getLatestDialog().findViewById(scenes[s]).performClick();
            Intent toWeChat = null;
            // Polls up to 500 times with a 10 ms sleep and a looper idle on each pass, so work on
            // other threads has wall-clock time to finish before the intent is read.
            for (int i = 0; i < 500 && toWeChat == null; i++) {
                Thread.sleep(10);
                idle(10);
                toWeChat = nextStarted(main);
            }
            assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
            com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req req = weChatRequest(toWeChat);
            assertEquals(scenes[s + 1], req.scene);
            assertEquals("Wedding hall A", req.message.title);
            // The share must carry a non-empty thumbnail.
            assertTrue(req.message.thumbData.length > 0);
            // Only the first pair, the chat share, is checked for a mini-program object with this
            // userName prefix.
            if (s == 0) assertTrue(((com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject) req.message.mediaObject).userName.startsWith("YOUR_MINI_PROGRAM_ID"));
        }

        // t5 opens the QR code dialog, whose save button confirms with a toast once the image is
        // stored.
        list.getChildAt(0).findViewById(R.id.t5).performClick();
        Dialog code = ShadowDialog.getLatestDialog();
        assertEquals("Wedding hall A", ((TextView) code.findViewById(R.id.msg)).getText().toString());
        code.findViewById(R.id.save).performClick();
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }
}
