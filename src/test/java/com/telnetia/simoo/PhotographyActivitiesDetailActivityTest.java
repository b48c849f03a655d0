/*
 * Creates an event and posts a venue poster config for it. It then opens the event's detail screen
 * and checks its fields, its venue list and the first photographer slot inside the first venue. A
 * tap on the title bar starts the poster preview, which is opened from that intent and checked for
 * theme, date, place, remark and scenes.
 */
package com.telnetia.simoo;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telnetia.simoo.view.PhotographyActivitiesDetailActivity;
import com.telnetia.simoo.view.PosterPreviewActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J22: an event's detail (PhotographyActivitiesDetailActivity) and its poster preview (PosterPreviewActivity). */
public class PhotographyActivitiesDetailActivityTest extends EventTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheEventWithItsVenuesThenItsPosterPreview() throws Exception {
        session("13800000001");
        JsonObject made = createdEvent("Chen wedding", "Chen");
        String activityId = made.get("activityId").getAsString();
        // Posts the poster config straight to the server before the screen opens, so the preview
        // later has a theme, date, location and remark to show.
        post("/iot/venue/config", "{\"activityId\":\"" + activityId + "\",\"templateId\":2,\"theme\":\"Chen & Lin\","
                + "\"activityDate\":\"2026-12-24\",\"location\":\"Rose Hotel\",\"remark\":\"Dress code: white\"}");
        PhotographyActivitiesDetailActivity a = open(new Intent(app(), PhotographyActivitiesDetailActivity.class)
                .putExtra("orderNo", made.get("orderNo").getAsString()));
        // The detail loads after the activity opens, so the test waits for the album name to
        // appear.
        waitFor(() -> text(a.getWindow().getDecorView(), R.id.tvAlbumName).length() > 0);
        View page = a.getWindow().getDecorView();
        assertEquals("Chen wedding", text(page, R.id.tvAlbumName));
        assertEquals("Chen", text(page, R.id.tvCustomerName));
        assertEquals("13711112222", text(page, R.id.tvCustomerPhone));
        assertEquals("2026-12-24 10:00", text(page, R.id.tvShootingTime));
        assertEquals("需要简修", text(page, R.id.tvInitialRepair));
        assertEquals("婚礼", text(page, R.id.tvActivityType));
        RecyclerView venues = a.findViewById(R.id.recyclerView);
        // findViewByPosition returns only views that have been laid out, so idle gives the nested
        // lists time to lay out first.
        idle(100);
        assertEquals(1, venues.getAdapter().getItemCount()); // the venue without photographers is left out
        View venue = venues.getLayoutManager().findViewByPosition(0);
        assertEquals("Hall", text(venue, R.id.tvAlbumName));
        // Each venue row holds its own RecyclerView of photographer slots, and position 0 is the
        // first slot.
        View slot = ((RecyclerView) venue.findViewById(R.id.recyclerView)).getLayoutManager().findViewByPosition(0);
        assertEquals("Li Wei", text(slot, R.id.tvPhotographer));
        assertEquals("door", text(slot, R.id.tvRemarks));
        assertEquals("待拍摄", text(slot, R.id.tvShotStatus));
        // The shooting order number is only checked to end in digits.
        assertTrue(text(slot, R.id.tvShootingOrderNo).matches(".*\\d+"));

        click(a.findViewById(R.id.tv_title_right));
        Intent preview = nextStarted(a);
        assertEquals(PosterPreviewActivity.class.getName(), preview.getComponent().getClassName());
        PosterPreviewActivity p = open(preview);
        waitFor(() -> text(p.getWindow().getDecorView(), R.id.tvTheme).equals("Chen & Lin"));
        assertEquals("Chen & Lin", text(p.getWindow().getDecorView(), R.id.tvTheme));
        // The date and place appear behind a label prefix, while the remark is shown exactly as
        // posted.
        assertEquals("日期：2026-12-24", text(p.getWindow().getDecorView(), R.id.tvSelectDate));
        assertEquals("地点：Rose Hotel", text(p.getWindow().getDecorView(), R.id.editAddress));
        assertEquals("Dress code: white", text(p.getWindow().getDecorView(), R.id.editOther));
        RecyclerView scenes = p.findViewById(R.id.recyclerView);
        idle(100);
        // The preview lists two scenes, while the detail lists one venue, and its first scene is
        // the venue shown in the detail.
        assertEquals(2, scenes.getAdapter().getItemCount());
        assertEquals("Hall", text(scenes.getLayoutManager().findViewByPosition(0), R.id.tvVenueName));
    }
}
