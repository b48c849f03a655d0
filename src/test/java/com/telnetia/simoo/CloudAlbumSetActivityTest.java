/*
 * Checks the album settings screen and the cover screen it leads to: a logged-in user's event is
 * created, a head image is registered on the server, and the settings screen is opened with the
 * extras the create screen passes. The shown head, cover and poster must be the server's URLs, and
 * each of four links must open its screen with the activity id. A preset cover and an own cropped
 * photo must each reach the server's record and the shown cover, also after the settings screen
 * resumes.
 */
package com.telnetia.simoo;

import android.content.Intent;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.telnetia.simoo.view.CloudAlbumSetActivity;
import com.telnetia.simoo.view.CoverSetActivity;
import com.telnetia.simoo.view.HeadSetActivity;
import com.telnetia.simoo.view.PosterPreviewActivity;
import com.telnetia.simoo.view.PosterSetActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J23: the album settings (CloudAlbumSetActivity) and the cover (CoverSetActivity). */
public class CloudAlbumSetActivityTest extends EventTest {

    @Test
    public void showsTheAlbumOpensItsEditorsAndTakesAPresetOrOwnCover() throws Exception {
        session("13800000001");
        JsonObject made = createdEvent("Chen wedding", "Chen");
        String orderNo = made.get("orderNo").getAsString();
        String activityId = made.get("activityId").getAsString();
        // Registered before the screen opens, so its first load includes the head.
        post("/iot/room/head/insert", "{\"activityId\":\"" + activityId + "\",\"fileUrl\":\"" + server.base() + "/files/head1.jpg\"}");
        // as the create screen opens it
        Intent settings = new Intent(app(), CloudAlbumSetActivity.class).putExtra("taskCoverUrl", made.get("coverUrl").getAsString())
                .putExtra("taskPosterUrl", made.get("posterUrl").getAsString()).putExtra("activityId", activityId)
                .putExtra("orderNo", orderNo).putExtra("jobId", made.get("jobId").getAsString());
        ActivityController<CloudAlbumSetActivity> album = Robolectric.buildActivity(CloudAlbumSetActivity.class, settings).setup();
        CloudAlbumSetActivity a = album.get();
        ImageView head = a.findViewById(R.id.imgHead);
        // Waits until the head view has a tag set, the sign checked before reading what it shows.
        waitFor(() -> head.getTag() != null);
        assertEquals(server.base() + "/files/head1.jpg", shown(head));
        assertEquals(server.base() + "/files/cover.png", shown(a.findViewById(R.id.imgAlbumCover)));
        assertEquals(server.base() + "/files/poster.png", shown(a.findViewById(R.id.imgAlbumPoster)));

        // Parallel arrays: tapping links[i] must start screens[i]; next keeps the last intent, the
        // cover screen's, for the checks after the loop.
        int[] links = {R.id.tvContPreview, R.id.tvEditPoster, R.id.tvEditHead, R.id.tvReplaceCover};
        Class<?>[] screens = {PosterPreviewActivity.class, PosterSetActivity.class, HeadSetActivity.class, CoverSetActivity.class};
        Intent next = null;
        for (int i = 0; i < links.length; i++) {
            click(a.findViewById(links[i]));
            next = nextStarted(a);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(activityId, next.getStringExtra("activityId"));
        }
        assertEquals(orderNo, next.getStringExtra("orderNo"));

        CoverSetActivity cover = open(next);
        click(cover.findViewById(R.id.img3));
        // Waits for the server's cover URL and then the shown cover to hold the same marker text
        // of the chosen preset.
        waitFor(() -> server.activities.get(orderNo).get("taskCoverUrl").getAsString().contains("6308ff5c"));
        waitFor(() -> String.valueOf(tryShown(cover.findViewById(R.id.imgAlbumCover))).contains("6308ff5c"));
        assertTrue(shown(cover.findViewById(R.id.imgAlbumCover)).toString().contains("6308ff5c"));

        click(cover.findViewById(R.id.add_cover));
        takeAndCropPhoto(cover);
        waitFor(() -> server.activities.get(orderNo).get("taskCoverUrl").getAsString().startsWith(server.base() + "/files/"));
        String own = server.activities.get(orderNo).get("taskCoverUrl").getAsString();
        assertTrue(own.startsWith(server.base() + "/files/"));
        // The server keeps uploaded files under the path after its base URL.
        assertTrue(server.files.containsKey(own.substring(server.base().length())));
        waitFor(() -> own.equals(tryShown(cover.findViewById(R.id.imgAlbumCover))));
        assertEquals(own, shown(cover.findViewById(R.id.imgAlbumCover)));

        cover.finish();
        // Pause and resume make the settings screen reload, which must now show the own cover.
        album.pause().resume();
        waitFor(() -> own.equals(tryShown(a.findViewById(R.id.imgAlbumCover))));
        assertEquals(own, shown(a.findViewById(R.id.imgAlbumCover)));
    }

    /**
     * Returns null rather than throwing while a view has no image yet, so it can sit inside
     * waitFor conditions.
     */
    private static Object tryShown(ImageView v) {
        try {
            return shown(v);
        } catch (Exception e) {
            return null;
        }
    }
}
