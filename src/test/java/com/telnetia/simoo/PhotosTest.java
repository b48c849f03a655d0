package com.telnetia.simoo;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.telnetia.simoo.common.navigator.PageNavigatorManager;
import com.telnetia.simoo.common.utils.SP;
import com.telnetia.simoo.iot.opt.UploadService;
import com.telnetia.simoo.model.response.TaskDetailModel;
import com.telnetia.simoo.service.canon.CanonWifiService;
import com.telnetia.simoo.service.ezshare.EzShareService;
import com.telnetia.simoo.service.otg.PtpUsbService;
import com.telnetia.simoo.view.AddPhotoActivity;
import com.telnetia.simoo.view.TakeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import standin.MediaStoreStandIn;

/**
 * Set-up shared by the photo jobs: a logged-in photographer, the phone's media store on a folder, a started task, on a
 * phone-sized screen (Robolectric's default one leaves the shooting screen's lists no height).
 */
@Config(qualifiers = "w411dp-h891dp")
public abstract class PhotosTest extends AppTest {
    protected static final String JOB = "1001";
    private static final long DAY = 24 * 3600 * 1000L;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    protected File phone;
    protected ActivityController<TakeActivity> takeScreen;

    protected UploadService uploads;

    @Before
    public void phoneAndSession() throws Exception {
        session("13800000001");
        uploads = bind(UploadService.class);
        bind(PtpUsbService.class);
        bind(CanonWifiService.class);
        bind(EzShareService.class);
        phone = tmp.newFolder("DCIM");
        System.setProperty(MediaStoreStandIn.FOLDER_PROPERTY, phone.getPath());
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        server.photos.remove(JOB);
    }

    @After
    public void pointAtServer() {
        System.setProperty("simoo.server", server.base());
    }

    /** A JPEG taken daysAgo days ago, in the phone folder's sub-folder dir. */
    protected File photo(String dir, String name, int daysAgo) throws Exception {
        File d = new File(phone, dir);
        d.mkdirs();
        File f = new File(d, name);
        BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        img.setRGB(daysAgo, daysAgo, 0xff8800);
        ImageIO.write(img, "jpg", f);
        f.setLastModified(System.currentTimeMillis() - daysAgo * DAY);
        return f;
    }

    /** Sets the upload mode the way the shooting screen saves it (opts[0] auto, opts[1] manual). */
    protected static void mode(int opt) {
        SP.saveStringData("OPT_MODEL", app().getResources().getStringArray(R.array.opts)[opt]);
    }

    /** The shooting screen of task 1001, opened with the intent the task list sends. */
    protected TakeActivity take() throws Exception {
        TaskDetailModel m = new TaskDetailModel();
        m.setJobId(JOB);
        m.setSceneName("Wedding - hall A");
        m.setReservationsName("Chen family");
        m.setMobileNo("13700000001");
        m.setPredictStartTime("2026-12-20 10:00:00");
        m.setRemark("Main hall");
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        PageNavigatorManager.getPageNavigator().gotoTake(from, JOB, m);
        takeScreen = Robolectric.buildActivity(TakeActivity.class, nextStarted(from)).setup();
        idle(100);
        return takeScreen.get();
    }

    /** The add-photo screen the shooting screen's add button opens; the shooting screen is paused meanwhile. */
    protected AddPhotoActivity addPhoto() throws Exception {
        takeScreen.pause();
        return addPhoto(takeScreen.get());
    }

    /** The add-photo screen the given shooting screen's add button opens. */
    protected static AddPhotoActivity addPhoto(TakeActivity take) throws Exception {
        click(take.findViewById(R.id.addPhoto));
        AddPhotoActivity a = open(nextStarted(take));
        idle(100);
        return a;
    }

    /** Back on the shooting screen once the screen it opened has finished. */
    protected TakeActivity backToTake() throws Exception {
        takeScreen.resume();
        idle(100);
        return takeScreen.get();
    }

    /** The label of the shooting screen's tab i (0 the upload list, 1 the cloud album). */
    protected static String tab(TakeActivity a, int i) {
        return ((android.support.design.widget.TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(i).getText().toString();
    }

    /** Taps a view as a person would: xUtils drops a tap that comes within 300 ms of the one before. */
    protected static void click(android.view.View v) throws InterruptedException {
        Thread.sleep(350);
        v.performClick();
        idle(10);
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T fragment(android.support.v4.app.FragmentActivity a, Class<T> c) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (c.isInstance(f)) return (T) f;
        return null;
    }
}
