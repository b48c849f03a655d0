/*
 * Checks the task's cloud tab: photos are first put into the job's album by posting them to the
 * upload address, then the task screen is opened and its pager switched to the cloud page. The
 * grid's adapter data, the tab's label and the select-all text are read back. A photo is opened
 * full screen, and chosen photos are deleted through the confirm dialog, with the server's photo
 * list checked afterwards.
 */
package com.telnetia.simoo;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnetia.simoo.common.utils.SP;
import com.telnetia.simoo.view.CloudFragment;
import com.telnetia.simoo.view.PhotoFragment;
import com.telnetia.simoo.view.ReviewCloudActivity;
import com.telnetia.simoo.view.TakeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** J30: the task's cloud album (list, choose, delete) and its full-screen view. */
public class CloudFragmentTest extends PhotosTest {

    /** Photos already in the task's album: sent to the upload address as the app sends them. */
    private void inCloud(String... names) throws Exception {
        // One multipart POST per name with the stored token and job number; each must succeed
        // before the next starts, so they reach the server in the order given.
        OkHttpClient http = new OkHttpClient();
        for (String n : names) {
            File f = photo("Camera", n, 0);
            RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", n, RequestBody.create(MediaType.parse("image/jpeg"), f))
                    .addFormDataPart("access_token", SP.getStringData("TOKEN", ""))
                    .addFormDataPart("work_order_no", JOB).build();
            try (Response r = http.newCall(new Request.Builder().url(SP.getStringData("UPLOAD_URL", "")).post(body).build()).execute()) {
                assertTrue(r.isSuccessful());
            }
        }
    }

    /** The cloud tab, shown with its n photos: the album is loaded with the screen, and again when the tab is shown. */
    private static View cloud(TakeActivity a, int n) throws InterruptedException {
        // The list reference is kept before the tab is shown; waiting until the adapter holds a
        // different list object catches the reload even when its contents are unchanged.
        waitFor(() -> data(a).size() == n);
        List<?> first = data(a);
        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(1);
        waitFor(() -> data(a) != first);
        assertEquals(n, data(a).size());
        return fragment(a, CloudFragment.class).getView();
    }

    private static RecyclerView grid(TakeActivity a) {
        // Every lookup also runs 20 ms of main looper time, so polling through data() lets pending
        // work proceed.
        idle(20);
        return fragment(a, CloudFragment.class).getView().findViewById(R.id.listView);
    }

    private static List<?> data(TakeActivity a) {
        return ((BaseQuickAdapter<?, ?>) grid(a).getAdapter()).getData();
    }

    /** The select-all box of the bar under the grid (each photo's box has the same id). */
    private static TextView chooseAll(View cloud) {
        // Going up from the delete button's parent finds the bar's box, not the first photo row's
        // box with the same id.
        return ((View) cloud.findViewById(R.id.del).getParent()).findViewById(R.id.checked);
    }

    private static void delete(View cloud) throws InterruptedException {
        click(cloud.findViewById(R.id.del));
        // The delete asks for confirmation; the dialog's positive button confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn).performClick();
    }

    @Test
    public void listsTheAlbumShowsAPhotoFullScreenAndDeletesTheChosenOnes() throws Exception {
        inCloud("A.jpg", "B.jpg", "C.jpg");
        TakeActivity a = take();
        View cloud = cloud(a, 3);
        assertEquals("已上传 (3)", tab(a, 1));

        // newest first; a tap shows it full screen
        click(grid(a).getChildAt(0).findViewById(R.id.img));
        // The first child is C.jpg, the last uploaded, as the grid lists newest first.
        Intent i = nextStarted(a);
        assertEquals(ReviewCloudActivity.class.getName(), i.getComponent().getClassName());
        // The task screen is paused as when the review screen covers it.
        takeScreen.pause();
        ReviewCloudActivity review = open(i);
        waitFor(() -> review.getSupportFragmentManager().getFragments().size() == 3);
        assertEquals("C.jpg", ((TextView) review.findViewById(R.id.name)).getText().toString());
        assertEquals("1 / 3", ((TextView) review.findViewById(R.id.posion)).getText().toString());
        PhotoFragment page = fragment(review, PhotoFragment.class);
        assertNotNull(page);
        // Each round runs 100 ms of looper time, which waitFor alone doesn't advance, so the full
        // photo can load.
        waitFor(() -> {
            idle(100);
            return page.getView().findViewById(R.id.img2).getVisibility() == View.GONE;
        });
        assertEquals("the full photo replaced the thumbnail", View.GONE, page.getView().findViewById(R.id.img2).getVisibility());
        review.finish();
        backToTake();

        // two are chosen and deleted
        click(grid(a).getChildAt(0).findViewById(R.id.checked));
        // Children 0 and 1 are C and B, leaving A as the only photo.
        click(grid(a).getChildAt(1).findViewById(R.id.checked));
        assertEquals("已选 2", chooseAll(cloud).getText().toString());
        delete(cloud);
        waitFor(() -> server.photos.get(JOB).size() == 1 && tab(a, 1).equals("已上传 (1)"));
        assertEquals("A.jpg", server.photos.get(JOB).get(0).get("original_file_name").getAsString());
        assertEquals("已上传 (1)", tab(a, 1));
        assertEquals(1, data(a).size());
    }

    @Test
    public void deletesManyPhotosInBatchesOfForty() throws Exception {
        // 45 photos, more than the forty named in the test, all chosen through select-all.
        String[] names = new String[45];
        for (int i = 0; i < names.length; i++) names[i] = "P" + i + ".jpg";
        inCloud(names);
        TakeActivity a = take();
        View cloud = cloud(a, 45);
        click(chooseAll(cloud));
        assertEquals("已选 45", chooseAll(cloud).getText().toString());
        delete(cloud);
        // Done only once the server's list is empty and the tab shows a count of 0.
        waitFor(() -> server.photos.get(JOB).isEmpty() && tab(a, 1).equals("已上传 (0)"));
        assertEquals(0, server.photos.get(JOB).size());
        assertEquals("已上传 (0)", tab(a, 1));
    }
}
