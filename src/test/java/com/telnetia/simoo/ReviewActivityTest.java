/*
 * Checks that tapping a phone photo in the add-photo screen opens the full-screen review on that
 * photo, with all the phone photos as pages.
 */
package com.telnetia.simoo;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.telnetia.simoo.view.AddPhonePhotoFragment;
import com.telnetia.simoo.view.AddPhotoActivity;
import com.telnetia.simoo.view.ReviewActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** J30: a phone photo tapped in the add-photo screen is shown full screen, among the others. */
public class ReviewActivityTest extends PhotosTest {

    @Test
    public void aTappedPhonePhotoIsShownFullScreen() throws Exception {
        // Ages of 0, 1 and 2 days put each photo under its own date header.
        photo("Camera", "IMG_1.jpg", 0);
        photo("Camera", "IMG_2.jpg", 1);
        photo("Camera", "IMG_3.jpg", 2);
        take();
        AddPhotoActivity add = addPhoto();
        RecyclerView grid = fragment(add, AddPhonePhotoFragment.class).getView().findViewById(R.id.listView);
        // Six rows: three date headers and three photos.
        waitFor(() -> grid.getAdapter().getItemCount() == 6);
        idle(20);
        // rows: date, IMG_1, date, IMG_2, date, IMG_3
        click(grid.getChildAt(3).findViewById(R.id.img));
        Intent i = nextStarted(add);
        assertEquals(ReviewActivity.class.getName(), i.getComponent().getClassName());
        ReviewActivity review = open(i);
        idle(20);
        RecyclerView pages = review.findViewById(R.id.listView);
        // All three photos are pages, and the counter "2 / 3" shows the review starts at IMG_2,
        // the second photo in the grid.
        assertEquals(3, pages.getAdapter().getItemCount());
        assertEquals("IMG_2.jpg", ((TextView) pages.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals("2 / 3", ((TextView) pages.getChildAt(0).findViewById(R.id.posion)).getText().toString());
    }
}
