/*
 * Checks the phone tab of the add-photo screen: images are seeded on the phone, the task and
 * add-photo screens are opened, and the tab's label and the grid's rows (date headers plus photos)
 * are read back. Taps on select-all, a photo's box and the add button move photos into the job's
 * uploads. The result is checked in the local DB and in what the test server received.
 */
package com.telnetia.simoo;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.telnetia.simoo.common.utils.DB;
import com.telnetia.simoo.view.AddPhonePhotoFragment;
import com.telnetia.simoo.view.AddPhotoActivity;
import com.telnetia.simoo.view.TakeActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J28: the phone tab of the add-photo screen lists the phone's images and adds the chosen ones to the job's uploads. */
public class AddPhonePhotoFragmentTest extends PhotosTest {

    /**
     * Tab 0 is the phone tab; its label carries the photo count in brackets, which the tests
     * compare as whole strings.
     */
    private static String phoneTab(AddPhotoActivity a) {
        return ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(0).getText().toString();
    }

    /**
     * The grid inside the phone fragment; its adapter counts date header rows as well as photo
     * rows.
     */
    private static RecyclerView grid(AddPhotoActivity a) {
        return fragment(a, AddPhonePhotoFragment.class).getView().findViewById(R.id.listView);
    }

    @Test
    public void phonePhotosAreListedByDateAddedAndUploaded() throws Exception {
        mode(0);
        // Photos with the same last argument share one date header: here two headers for three
        // photos, giving the five rows awaited below.
        photo("Camera", "IMG_1.jpg", 0);
        photo("Camera", "IMG_2.JPG", 0);
        photo("WeChat", "IMG_3.jpeg", 2);
        TakeActivity take = take();
        AddPhotoActivity add = addPhoto();
        // waitFor gives up silently after 500 rounds, so the assert after it is what reports a
        // list that never filled.
        waitFor(() -> grid(add).getAdapter().getItemCount() == 5);
        // two date headers and three photos; the tab counts the photos
        assertEquals(5, grid(add).getAdapter().getItemCount());
        assertEquals("手机 (3)", phoneTab(add));

        View root = fragment(add, AddPhonePhotoFragment.class).getView();
        // The select-all box toggles: ticked it shows 3 chosen, ticked again 0, and a third tick
        // chooses all three again before the add.
        click(root.findViewById(R.id.chooseAll));
        assertEquals("已选 3", ((CheckBox) root.findViewById(R.id.chooseAll)).getText().toString());
        click(root.findViewById(R.id.chooseAll));
        assertEquals("已选 0", ((CheckBox) root.findViewById(R.id.chooseAll)).getText().toString());
        assertEquals("unticking keeps the photos counted", "手机 (3)", phoneTab(add));
        click(root.findViewById(R.id.chooseAll));
        click(root.findViewById(R.id.addUpload));
        waitFor(add::isFinishing);
        assertTrue(add.isFinishing());
        // All three are in the job's uploads as soon as the screen finishes, before the server has
        // them.
        assertEquals(3, DB.getJobUpload(JOB).size());

        waitFor(() -> server.photos.getOrDefault(JOB, new ArrayList<>()).size() == 3);
        // Names are sorted so the order the uploads arrive in doesn't matter; they keep their case
        // and extension as on the phone.
        List<String> sent = server.photos.get(JOB).stream().map(p -> p.get("original_file_name").getAsString())
                .sorted().collect(Collectors.toList());
        assertEquals("[IMG_1.jpg, IMG_2.JPG, IMG_3.jpeg]", sent.toString());
    }

    @Test
    public void onlyImagesNotYetInTheTaskAreListed() throws Exception {
        mode(1);
        photo("Camera", "IMG_1.jpg", 0);
        photo("Camera", "IMG_2.png", 1);
        photo("Camera", "notes.txt", 0);
        photo("Camera", "clip.gif", 0);
        take();
        AddPhotoActivity add = addPhoto();
        // other files than images are left out
        waitFor(() -> grid(add).getAdapter().getItemCount() == 4);
        assertEquals("手机 (2)", phoneTab(add));
        // the newest photo is added to the task (rows: date, IMG_1, date, IMG_2)
        idle(20);
        // the pinned date header is drawn right over the date row it covers, not above it
        grid(add).draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(411, 891, android.graphics.Bitmap.Config.ARGB_8888)));
        assertEquals(grid(add).getChildAt(0).getTop(), ((com.telnetia.header.HeaderItemDecoration) grid(add).getItemDecorationAt(0)).getHeaderRect().top);
        // Child 0 is the date header, so child 1 is IMG_1's row.
        click(grid(add).getChildAt(1).findViewById(R.id.checked));
        click(fragment(add, AddPhonePhotoFragment.class).getView().findViewById(R.id.addUpload));
        waitFor(add::isFinishing);
        backToTake();

        // next time it is left out
        AddPhotoActivity again = addPhoto();
        waitFor(() -> grid(again).getAdapter().getItemCount() == 2);
        assertEquals("手机 (1)", phoneTab(again));
        assertEquals(1, DB.getJobUpload(JOB).size());
        assertEquals("IMG_1.jpg", DB.getJobUpload(JOB).get(0).getImgM().getName());
    }

    @Test
    public void aPhotoTakenWhileTheTabIsOpenAppearsInIt() throws Exception {
        mode(1);
        photo("Camera", "IMG_1.jpg", 1);
        take();
        AddPhotoActivity add = addPhoto();
        waitFor(() -> grid(add).getAdapter().getItemCount() == 2);
        android.graphics.Bitmap shot = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
        // The new image goes through MediaStore while the tab is open; the tab must notice it
        // without being reopened.
        android.provider.MediaStore.Images.Media.insertImage(app().getContentResolver(), shot, "IMG_2", null);
        waitFor(() -> phoneTab(add).equals("手机 (2)"));
        assertEquals("手机 (2)", phoneTab(add));
        assertEquals("a new date header and the photo", 4, grid(add).getAdapter().getItemCount());
    }
}
