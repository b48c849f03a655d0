/*
 * Checks the camera tab of the add-photo screen against the ezShare card served by EzShareTest.
 * Photos are shot onto the card, Wi-Fi is switched to the card's SSID, and the tab then lists the
 * photos grouped under date headers, newest date first, with the count in the tab title. The first
 * test starts from the task screen in automatic mode, chooses all photos and uploads them. It then
 * checks that those photos, and a later shot, reach the server while the task screen is back in
 * front. cameraTab, tabText, dates, showsThumb and received read the fragment, the title, the
 * headers, the tiles and the server's files.
 */
package com.telnetia.simoo;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.telnetia.simoo.model.LabelImgM;
import com.telnetia.simoo.view.AddCameraPhotoFragmentOne;
import com.telnetia.simoo.view.AddPhotoActivity;
import com.telnetia.simoo.view.TakeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.Color;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J32: the camera tab with an ezShare card, from the task's screen to the stand-in server and back. */
public class EzShareCameraTabTest extends EzShareTest {

    @Test
    public void chosenPhotosAndALaterShotReachTheServer() throws Exception {
        // The card folder is static and shared by the whole class, so each test empties it first.
        format();
        File a = shoot("100CANON", "IMG_0001.JPG", "2023-05-06 07:08:10", Color.RED);
        File b = shoot("100CANON", "IMG_0002.JPG", "2023-05-06 09:00:00", Color.GREEN);
        // The three shots span two folders and two days, so grouping goes by date and not by
        // folder.
        File c = shoot("101CANON", "IMG_0101.JPG", "2023-05-07 10:30:00", Color.BLUE);
        session("13800000001");
        // the task's screen, automatic mode confirmed in its settings panel
        ActivityController<TakeActivity> take = Robolectric.buildActivity(TakeActivity.class,
                new Intent(app(), TakeActivity.class).putExtra("jobId", "1001")).setup();
        // setMode opens the settings panel and determine confirms it; this is the automatic mode
        // that later uploads the chosen photos.
        take.get().findViewById(R.id.setMode).performClick();
        take.get().findViewById(R.id.determine).performClick();
        // This button is bound through xUtils, so tap waits out its guard time.
        tap(take.get().findViewById(R.id.addPhoto));
        take.pause().stop();
        AddPhotoActivity add = open(nextStarted(take.get()));
        AddCameraPhotoFragmentOne tab = cameraTab(add);

        // Joining the card's network is what makes the tab read the card.
        wifi(CARD_SSID);
        waitFor(() -> tabText(add).equals("相机 (3)"));
        assertEquals("相机 (3)", tabText(add));
        // The newest date comes first even though its photo sits in the later folder.
        assertEquals(java.util.Arrays.asList("2023-05-07", "2023-05-06"), dates(tab));
        // The first row is taken to be the date header, so the second row is read as a photo tile.
        // rows lays the list out on a 1080 x 1920 screen first.
        View tile = rows(tab.getView().findViewById(R.id.listView)).get(1);
        waitFor(() -> showsThumb(tile));
        assertTrue(showsThumb(tile));

        CheckBox all = tab.getView().findViewById(R.id.chooseAll);
        tap(all);
        // The label counts the chosen photos: all three.
        assertEquals("已选 3", all.getText().toString());
        tap(tab.getView().findViewById(R.id.addUpload));
        // Uploading closes the add screen; the upload itself is checked on the server.
        waitFor(add::isFinishing);
        take.restart().start().resume();
        // Copying from the card and uploading cross threads, so the longer wait is used. A job
        // with no photos yet counts as zero.
        waitLong(() -> server.photos.getOrDefault("1001", new ArrayList<>()).size() == 3);
        assertTrue(received(a) && received(b) && received(c));

        // a new shot while the task is open: the next look at the card (every 10 s) takes it in
        File d = shoot("101CANON", "IMG_0102.JPG", "2023-05-07 10:31:00", Color.YELLOW);
        // Tries up to three card reads, each spaced by 10 s of idle time plus a long wait, and
        // stops once the new shot has arrived.
        for (int i = 0; i < 3 && !received(d); i++) {
            idle(10000);
            waitLong(() -> received(d));
        }
        assertTrue(received(d));
    }

    @Test
    public void theCardsPackedDatesShowAsTheShotTimes() throws Exception {
        // The two times straddle the end of a year, so any error in the year, month or day read
        // from the card shows up in both the headers and the times.
        format();
        shoot("100CANON", "IMG_0001.JPG", "2019-12-31 23:59:58", Color.RED);
        shoot("100CANON", "IMG_0002.JPG", "2020-01-01 00:00:02", Color.GREEN);
        AddPhotoActivity add = open(new Intent(app(), AddPhotoActivity.class).putExtra("jobId", "1001"));
        AddCameraPhotoFragmentOne tab = cameraTab(add);
        wifi(CARD_SSID);
        waitFor(() -> tabText(add).equals("相机 (2)"));
        assertEquals(java.util.Arrays.asList("2020-01-01", "2019-12-31"), dates(tab));
        List<String> times = new ArrayList<>();
        // data is the fragment's private list, read by reflection. Each item's create time is the
        // one the tab shows.
        for (LabelImgM l : ReflectionHelpers.<List<LabelImgM>>getField(tab, "data")) times.add(l.getItem().getCreateTimeStr());
        // Sorted because the test checks only which times are present, not the list's order.
        times.sort(null);
        assertEquals(java.util.Arrays.asList("2019-12-31 23:59:58", "2020-01-01 00:00:02"), times);
    }

    @Test
    public void anEmptyCardSaysSo() throws Exception {
        format();
        AddPhotoActivity add = open(new Intent(app(), AddPhotoActivity.class).putExtra("jobId", "1001"));
        wifi(CARD_SSID);
        // An empty card gives a toast instead of a list, and the title count stays at 0.
        waitFor(() -> "暂无照片".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("暂无照片", ShadowToast.getTextOfLatestToast());
        assertEquals("相机 (0)", tabText(add));
    }

    /**
     * Finds the fragment among those the screen has added, and fails the test with a message if
     * there is none.
     */
    static AddCameraPhotoFragmentOne cameraTab(AddPhotoActivity add) {
        for (Fragment f : add.getSupportFragmentManager().getFragments()) {
            if (f instanceof AddCameraPhotoFragmentOne) return (AddCameraPhotoFragmentOne) f;
        }
        throw new AssertionError("no camera tab");
    }

    static String tabText(AddPhotoActivity add) {
        // The camera tab is at index 1. String.valueOf turns a null tab text into "null" instead
        // of throwing.
        TabLayout tabs = add.findViewById(R.id.tabLayout);
        return String.valueOf(tabs.getTabAt(1).getText());
    }

    /** The date headers the camera tab shows, top to bottom. */
    static List<String> dates(AddCameraPhotoFragmentOne tab) {
        List<String> dates = new ArrayList<>();
        for (View row : rows(tab.getView().findViewById(R.id.listView))) {
            android.widget.TextView date = row.findViewById(R.id.date);
            // Only header rows have a date view; photo tiles are skipped.
            if (date != null) dates.add(date.getText().toString());
        }
        return dates;
    }

    /** Whether a photo tile shows its thumbnail: Glide's bitmap (fading in over the grey placeholder), not the placeholder. */
    static boolean showsThumb(View tile) {
        Drawable d = ((ImageView) tile.findViewById(R.id.img)).getDrawable();
        // During Glide's crossfade, layer 1 is the incoming image. A tile still on the placeholder
        // yields some other drawable and so returns false.
        if (d instanceof TransitionDrawable) d = ((TransitionDrawable) d).getDrawable(1);
        return d instanceof GlideBitmapDrawable;
    }

    /** Whether the stand-in server holds an upload with the bytes of this file. */
    static boolean received(File photo) {
        try {
            byte[] bytes = java.nio.file.Files.readAllBytes(photo.toPath());
            // Matches on the full byte content of each file. Each shot is drawn in its own colour,
            // so the files differ in their bytes.
            for (byte[] f : server.files.values()) if (java.util.Arrays.equals(f, bytes)) return true;
            return false;
        } catch (java.io.IOException e) {
            // Unchecked, so that received can be called inside lambdas.
            throw new IllegalStateException(e);
        }
    }
}
