/*
 * Checks the album's opening-image screen for one event against the test server, covering adding,
 * replacing and deleting images with a limit of nine. Eight images are inserted through the server
 * first, and then HeadSetActivity is opened with the event's order, activity and job IDs. Each
 * step acts on a RecyclerView cell and then compares the server's list from heads() with what the
 * screen shows. While there are fewer than nine images the list keeps one extra add cell at the
 * end, so its item count stays at nine throughout.
 */
package com.telnetia.simoo;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telnetia.simoo.view.HeadSetActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J25: the album's opening images (HeadSetActivity): add, replace, delete, up to nine. */
public class HeadSetActivityTest extends EventTest {

    /**
     * Asks the server for the event's current images; the result is read from data.roomHeadSetList
     * in list order.
     */
    private static JsonArray heads(String activityId) throws Exception {
        return post("/iot/room/head/selectList", "{\"activityId\":\"" + activityId + "\"}")
                .getAsJsonObject("data").getAsJsonArray("roomHeadSetList");
    }

    private static View cell(RecyclerView list, int i) {
        // A RecyclerView only creates views for laid-out positions, so it scrolls there and idles
        // before looking up the view.
        list.scrollToPosition(i);
        idle(50);
        // Can return null if the position has not been laid out yet; the waits below check for
        // null before using a cell.
        return list.getLayoutManager().findViewByPosition(i);
    }

    @Test
    public void addsUpToNineReplacesAndDeletes() throws Exception {
        session("13800000001");
        JsonObject made = createdEvent("Chen wedding", "Chen");
        String activityId = made.get("activityId").getAsString();
        // Eight images leave one free slot, so the ninth position starts as the add cell.
        for (int i = 0; i < 8; i++) {
            // Each file URL is built from the server's base address, with h0 to h7 as names; the
            // replace check later looks for "/h0.jpg".
            post("/iot/room/head/insert", "{\"activityId\":\"" + activityId + "\",\"fileUrl\":\"" + server.base() + "/files/h" + i + ".jpg\"}");
        }
        HeadSetActivity a = open(new Intent(app(), HeadSetActivity.class).putExtra("orderNo", made.get("orderNo").getAsString())
                .putExtra("activityId", activityId).putExtra("jobId", made.get("jobId").getAsString()));
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Nine items means eight images plus the add cell.
        waitFor(() -> list.getAdapter().getItemCount() == 9);
        assertEquals(View.VISIBLE, cell(list, 8).findViewById(R.id.lineAdd).getVisibility());

        click(cell(list, 8).findViewById(R.id.lineAdd));
        takeAndCropPhoto(a);
        waitFor(() -> cell(list, 8) != null && cell(list, 8).findViewById(R.id.relativeImg).getVisibility() == View.VISIBLE);
        JsonArray nine = heads(activityId);
        assertEquals(9, nine.size());
        assertEquals(9, list.getAdapter().getItemCount()); // nine images leave no cell to add more
        String added = nine.get(8).getAsJsonObject().get("fileUrl").getAsString();
        // The new URL's path after the base address must be a file the server received, which
        // shows the upload went through.
        assertTrue(server.files.containsKey(added.substring(server.base().length())));
        assertEquals(added, shown(cell(list, 8).findViewById(R.id.imgItemHead)));

        String firstId = nine.get(0).getAsJsonObject().get("fileId").getAsString();
        click(cell(list, 0).findViewById(R.id.ibtEdit));
        takeAndCropPhoto(a);
        // Polls the server until the first image's URL no longer ends in the seeded name; a failed
        // request counts as not yet changed.
        waitFor(() -> {
            try {
                return !heads(activityId).get(0).getAsJsonObject().get("fileUrl").getAsString().endsWith("/h0.jpg");
            } catch (Exception e) {
                return false;
            }
        });
        JsonObject replaced = heads(activityId).get(0).getAsJsonObject();
        // The replacement keeps the same fileId, so the edit updates the existing entry rather
        // than adding a new one.
        assertEquals(firstId, replaced.get("fileId").getAsString());
        assertTrue(server.files.containsKey(replaced.get("fileUrl").getAsString().substring(server.base().length())));

        // Deleting the second image leaves eight on the server, and the add cell returns at
        // position 8 while the count stays at nine.
        click(cell(list, 1).findViewById(R.id.ibtDelete));
        waitFor(() -> cell(list, 8) != null && cell(list, 8).findViewById(R.id.lineAdd).getVisibility() == View.VISIBLE);
        assertEquals(8, heads(activityId).size());
        assertEquals(9, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, cell(list, 8).findViewById(R.id.lineAdd).getVisibility());
    }
}
