/*
 * Exercises the one-at-a-time review screen for photos on a Wi-Fi card. The card is formatted and
 * filled, the add-photo screen joins its network, and a photo row opens the review. The test then
 * uploads, deletes, or loses the card mid-copy. Uploads are checked through what the server
 * received, and the page name, counter and state through the helpers at the end.
 */
package com.telnetia.simoo;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.telnetia.simoo.view.AddCameraPhotoFragmentOne;
import com.telnetia.simoo.view.AddPhotoActivity;
import com.telnetia.simoo.view.ReviewUploadActivity;

import org.junit.Test;

import java.awt.Color;
import java.io.File;
import java.util.List;

import static com.telnetia.simoo.EzShareCameraTabTest.cameraTab;
import static com.telnetia.simoo.EzShareCameraTabTest.received;
import static com.telnetia.simoo.EzShareCameraTabTest.tabText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J35: a card photo opened from the camera tab is reviewed one at a time: uploaded (copied from the card first), deleted. */
public class ReviewUploadActivityTest extends EzShareTest {

    @Test
    public void reviewUploadsOnePhotoAndDeletesAnother() throws Exception {
        format();
        File a = shoot("100CANON", "IMG_0001.JPG", "2023-05-06 07:08:10", Color.RED);
        File b = shoot("100CANON", "IMG_0002.JPG", "2023-05-06 09:00:00", Color.GREEN);
        session("13800000001");
        AddPhotoActivity add = open(new Intent(app(), AddPhotoActivity.class).putExtra("jobId", "1001"));
        AddCameraPhotoFragmentOne tab = cameraTab(add);
        wifi(CARD_SSID);
        // The camera tab title carries the photo count once the card's listing has been read.
        waitFor(() -> tabText(add).equals("相机 (2)"));

        // the newest photo, first under its date
        View photo = rows(tab.getView().findViewById(R.id.listView)).get(1);
        photo.findViewById(R.id.img).performClick();
        ReviewUploadActivity review = open(nextStarted(add));
        // The newest photo opens first, as page 1 of 2.
        assertEquals("IMG_0002.JPG  1 / 2", page(review));

        rows(review.findViewById(R.id.listView)).get(0).findViewById(R.id.lineUpload).performClick();
        // After an upload the reviewed photo leaves the pages and the other one becomes page 1 of
        // 1. The wait covers both the server copy and that page change.
        waitLong(() -> received(b) && page(review).equals("IMG_0001.JPG  1 / 1"));
        assertTrue(received(b));
        assertEquals("IMG_0001.JPG  1 / 1", page(review));

        rows(review.findViewById(R.id.listView)).get(0).findViewById(R.id.lineDelete).performClick();
        idle(0);
        // Deleting the last page finishes the screen. The deleted photo was never uploaded, and
        // its file was never requested from the card.
        assertTrue(review.isFinishing());
        assertFalse(received(a));
        assertTrue(card.requests.stream().noneMatch(r -> r.contains("/dcim/100CANON/IMG_0001")));
    }

    @Test
    public void aCardLostWhileCopyingLeavesThePhotoFailed() throws Exception {
        format();
        File a = shoot("100CANON", "IMG_0001.JPG", "2023-05-06 07:08:10", Color.RED);
        session("13800000001");
        AddPhotoActivity add = open(new Intent(app(), AddPhotoActivity.class).putExtra("jobId", "1001"));
        wifi(CARD_SSID);
        waitFor(() -> tabText(add).equals("相机 (1)"));
        rows(cameraTab(add).getView().findViewById(R.id.listView)).get(1).findViewById(R.id.img).performClick();
        ReviewUploadActivity review = open(nextStarted(add));

        int port = Integer.parseInt(card.host().substring(card.host().indexOf(':') + 1));
        card.stop();
        try {
            rows(review.findViewById(R.id.listView)).get(0).findViewById(R.id.lineUpload).performClick();
            waitFor(() -> state(review).equals("缓存失败"));
        } finally {
            // Restarting in finally leaves the card running even if the wait fails.
            card = new standin.EzShareCard(dcim).start(port);
        }
        assertEquals("缓存失败", state(review));
        // The failed photo stays on its page with the failure state shown, and the server has
        // received nothing.
        assertEquals("IMG_0001.JPG  1 / 1", page(review));
        assertFalse(received(a));
    }

    /**
     * The progress label of the page on screen, or an empty string when no page is left.
     */
    static String state(ReviewUploadActivity review) {
        List<View> pages = rows(review.findViewById(R.id.listView));
        return pages.isEmpty() ? "" : ((TextView) pages.get(0).findViewById(R.id.progressState)).getText().toString();
    }

    /** The name and the page counter of the page shown. */
    static String page(ReviewUploadActivity review) {
        List<View> pages = rows(review.findViewById(R.id.listView));
        // With no page left the screen has emptied; returning an empty string lets waits that
        // compare it keep running.
        if (pages.isEmpty()) return "";
        View p = pages.get(0);
        return ((TextView) p.findViewById(R.id.name)).getText() + "  " + ((TextView) p.findViewById(R.id.posion)).getText();
    }
}
