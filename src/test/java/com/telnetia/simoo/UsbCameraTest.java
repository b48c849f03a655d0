package com.telnetia.simoo;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telnetia.simoo.common.navigator.PageNavigatorManager;
import com.telnetia.simoo.common.utils.SP;
import com.telnetia.simoo.common.widget.CameraDisconnectDialog;
import com.telnetia.simoo.model.response.TaskDetailModel;
import com.telnetia.simoo.service.canon.CanonWifiService;
import com.telnetia.simoo.service.ezshare.EzShareService;
import com.telnetia.simoo.service.otg.PtpUsbService;
import com.telnetia.simoo.view.AddCameraPhotoFragmentOne;
import com.telnetia.simoo.view.AddPhotoActivity;
import com.telnetia.simoo.view.NikonActivity;
import com.telnetia.simoo.view.TakeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.imageio.ImageIO;

import standin.UsbHost;
import standin.UsbPtpCamera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J31: a USB camera (the stand-in over PTP) plugged in while a task is open: camera tab, copy and upload, new shots, unplug. */
@Config(shadows = {UsbHost.Manager.class, UsbHost.Connection.class})
public class UsbCameraTest extends PhotosTest {
    private File card;
    private UsbPtpCamera camera;
    private ActivityController<TakeActivity> take;

    @Before
    public void cameraAndTask() throws Exception {
        grantPermissions();
        bind(PtpUsbService.class);
        bind(EzShareService.class);
        bind(CanonWifiService.class);
        card = tmp.newFolder("EOS_DIGITAL");
        camera = new UsbPtpCamera(card, UsbPtpCamera.CANON);
        SP.saveStringData("PHOTO_FORMAT" + JOB, "JPEG");
        SP.saveStringData("OPT_MODEL" + JOB, app().getResources().getStringArray(R.array.opts)[0]);
    }

    /** Unplugs the camera and waits for its session to end, so nothing of it reaches the next test. */
    @After
    public void unplugCamera() throws Exception {
        UsbHost.unplug(camera);
        NotificationManager nm = app().getSystemService(NotificationManager.class);
        await(() -> shadowOf(nm).size() == 0);
    }

    /** A JPEG shot on the card; padTo > 0 pads the file (after the picture's end) to that many bytes. */
    private File shot(File dir, String name, int padTo) throws Exception {
        File f = new File(dir, name);
        dir.mkdirs();
        BufferedImage img = new BufferedImage(96, 64, BufferedImage.TYPE_INT_RGB);
        Random r = new Random(name.hashCode());
        for (int x = 0; x < 96; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, r.nextInt());
        ImageIO.write(img, "jpg", f);
        if (padTo > 0) Files.write(f.toPath(), Arrays.copyOf(Files.readAllBytes(f.toPath()), padTo));
        return f;
    }

    /** The task screen, then the camera plugged in: the system starts NikonActivity, which connects it. */
    private void plugIn() throws Exception {
        TaskDetailModel m = new TaskDetailModel();
        m.setJobId(JOB);
        m.setSceneName("Wedding - hall A");
        m.setReservationsName("Chen family");
        m.setMobileNo("13700000001");
        m.setPredictStartTime("2026-12-20 10:00:00");
        m.setRemark("Main hall");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PageNavigatorManager.getPageNavigator().gotoTake(from, JOB, m);
        take = Robolectric.buildActivity(TakeActivity.class, nextStarted(from)).setup();
        idle(100);
        Intent started = UsbHost.plugIn(camera);
        assertEquals(NikonActivity.class.getName(), started.getComponent().getClassName());
        take.pause();
        open(started);
        // while the camera's session runs, the "camera connected" notification shows
        NotificationManager nm = app().getSystemService(NotificationManager.class);
        await(() -> shadowOf(nm).size() == 1);
        assertEquals("相机已连接", shadowOf(nm).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
        take.resume();
    }

    /** The camera tab of the add-photo screen, once it shows the expected label. */
    private AddPhotoActivity cameraTab(String label) throws Exception {
        take.pause();
        AddPhotoActivity add = addPhoto(take.get());
        await(() -> tab(add).equals(label));
        assertEquals(label, tab(add));
        return add;
    }

    private static String tab(AddPhotoActivity a) {
        return ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(1).getText().toString();
    }

    private static View tabView(AddPhotoActivity a) {
        return fragment(a, AddCameraPhotoFragmentOne.class).getView();
    }

    /** Chooses every photo of the camera tab, adds them, and goes back to the task screen. */
    private void addAll(AddPhotoActivity add) throws Exception {
        View root = tabView(add);
        Thread.sleep(400); // xUtils drops a click within 300 ms of the last one (the add button's)
        root.findViewById(R.id.chooseAll).performClick();
        Thread.sleep(400);
        root.findViewById(R.id.addUpload).performClick();
        waitFor(add::isFinishing);
        take.resume();
    }

    /** waitFor, for up to 20 s: the camera's worker and the uploads run on their own threads. */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 4 && !done.getAsBoolean(); i++) waitFor(done);
    }

    private List<String> sent() {
        return server.photos.getOrDefault(JOB, new ArrayList<>()).stream()
                .map(p -> p.get("original_file_name").getAsString()).sorted().collect(Collectors.toList());
    }

    @Test
    public void cameraPhotosAreListedCopiedUploadedAndNewShotsTakenIn() throws Exception {
        // a card laid out as a camera's: two folders of DCIM, and a hidden file the camera leaves out
        File a = shot(new File(card, "DCIM/100CANON"), "IMG_0001.JPG", 0);
        File b = shot(new File(card, "DCIM/101CANON"), "IMG_0101.JPG", 0);
        shot(b.getParentFile(), "._IMG_0101.JPG", 0);
        plugIn();

        AddPhotoActivity add = cameraTab("相机 (2)");
        View root = tabView(add);
        assertEquals("所有图片", ((TextView) root.findViewById(R.id.dirChoose)).getText().toString());
        assertEquals("JPG", ((TextView) root.findViewById(R.id.formatChoose)).getText().toString());
        // one date header and the two photos, with thumbnails
        RecyclerView list = root.findViewById(R.id.listView);
        assertEquals(3, list.getAdapter().getItemCount());
        waitFor(() -> EzShareCameraTabTest.showsThumb(list.getChildAt(1)));
        assertTrue(EzShareCameraTabTest.showsThumb(list.getChildAt(1)));
        // the folder filter offers what the app reads as the camera's folders: its storages
        click(root.findViewById(R.id.dirChoose));
        ListAdapter dirs = ((ListView) shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.listView)).getAdapter();
        assertEquals(Arrays.asList("所有图片", "EOS_DIGITAL"), IntStream.range(0, dirs.getCount()).mapToObj(dirs::getItem).collect(Collectors.toList()));
        click(root.findViewById(R.id.dirChoose));

        addAll(add);
        await(() -> sent().size() == 2);
        assertEquals("[IMG_0001_" + a.length() + ".JPG, IMG_0101_" + b.length() + ".JPG]", sent().toString());

        // a new shot into the camera's current folder (101CANON) is copied and uploaded on its own (the task is in auto mode)
        File s = shot(tmp.newFolder(), "IMG_0102.JPG", 0);
        camera.shoot(s);
        await(() -> sent().size() == 3);
        assertEquals("IMG_0102_" + s.length() + ".JPG", sent().get(2));

        // unplugging shows the disconnect dialog on the task screen
        UsbHost.unplug(camera);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof CameraDisconnectDialog && d.isShowing());
        assertFalse(SP.getBooleanData("otg", false));
    }

    /** Container parsing: a photo whose data container fills two whole reads (then a zero-length packet) arrives byte for byte. */
    @Test
    public void photoFillingWholeTransfersArrivesIntact() throws Exception {
        File f = shot(card, "IMG_1001.JPG", 2 * 16384 - 12);
        plugIn();
        addAll(cameraTab("相机 (1)"));
        await(() -> sent().size() == 1);
        String name = server.photos.get(JOB).get(0).get("file_name").getAsString();
        assertArrayEquals(Files.readAllBytes(f.toPath()), server.files.get("/files/" + name));
    }

    /** Format filter: in a JPEG task a new RAW shot is not taken in, the JPEG shot with it is. */
    @Test
    public void newRawShotIsLeftOutOfAJpegTask() throws Exception {
        plugIn();
        File dir = tmp.newFolder();
        File jpg = shot(dir, "IMG_2004.JPG", 0);
        File raw = new File(dir, "IMG_2004.CR2");
        byte[] preview = Files.readAllBytes(jpg.toPath());
        byte[] cr2 = Arrays.copyOf("II*\0CR".getBytes(), 6 + preview.length);
        System.arraycopy(preview, 0, cr2, 6, preview.length); // a RAW file carries a JPEG preview
        Files.write(raw.toPath(), cr2);
        camera.shoot(raw);
        camera.shoot(jpg);
        await(() -> sent().size() == 1);
        idle(1000);
        assertEquals("[IMG_2004_" + jpg.length() + ".JPG]", sent().toString());
    }

    /** A removed object: a photo deleted on the camera leaves the camera tab. */
    @Test
    public void photoDeletedOnTheCameraLeavesTheCameraTab() throws Exception {
        shot(card, "IMG_3001.JPG", 0);
        File gone = shot(card, "IMG_3002.JPG", 0);
        plugIn();
        AddPhotoActivity add = cameraTab("相机 (2)");
        assertTrue(gone.delete());
        await(() -> tab(add).equals("相机 (1)"));
        assertEquals("相机 (1)", tab(add));
        assertEquals(2, ((RecyclerView) tabView(add).findViewById(R.id.listView)).getAdapter().getItemCount());
    }

    /** An error response: a photo whose thumbnail the camera cannot read is left out, the rest is listed. */
    @Test
    public void photoTheCameraCannotReadIsLeftOut() throws Exception {
        shot(card, "IMG_4001.JPG", 0);
        Files.write(new File(card, "IMG_4002.JPG").toPath(), "not a picture".getBytes());
        plugIn();
        cameraTab("相机 (1)");
    }
}
