/*
 * Tests the list of events the signed-in user created: the first page size and order, searching
 * and clearing the search, paging in the rest by pulling up, the edit flow through the form to the
 * album-settings screen, and deletion after a confirm dialog. createdEvent() makes the events on
 * the test server before the screen opens. Results are read from the RecyclerView's adapter and
 * its laid-out children, and server.activities is checked after saves and deletes.
 */
package com.telnetia.simoo;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telnetia.simoo.view.CloudAlbumSetActivity;
import com.telnetia.simoo.view.CreatePhotographyActivities;
import com.telnetia.simoo.view.MyCreatePhotographyActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J21: my events (MyCreatePhotographyActivity): list, search, load more, edit and delete. */
public class MyCreatePhotographyActivityTest extends EventTest {

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.listView);
    }

    /**
     * Reads the name text of each laid-out row, not of each adapter item, so it sees only rows
     * currently on screen; rows without that text view are skipped.
     */
    private static List<String> names(Activity a) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list(a).getChildCount(); i++) {
            TextView t = list(a).getChildAt(i).findViewById(R.id.t2);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    private static MyCreatePhotographyActivity openList() throws Exception {
        MyCreatePhotographyActivity a = open(new Intent(app(), MyCreatePhotographyActivity.class));
        // The list is filled by a request after the screen opens, so the helper waits for the
        // first named row before returning.
        waitFor(() -> !names(a).isEmpty());
        return a;
    }

    @Test
    public void listsSearchesAndLoadsMore() throws Exception {
        session("13800000001");
        // Twelve events in all, eleven parties plus one wedding created last; that is more than
        // one page of ten, so the first load cannot show them all.
        for (int i = 0; i < 11; i++) createdEvent("Party " + i, "Guest" + i);
        createdEvent("Zhou wedding", "Zhou");
        // Counts the undeleted events on the server owned by this user, so the expected total
        // follows the server rather than assuming twelve.
        long total = server.activities.values().stream().filter(e -> "13800000001".equals(e.get("owner").getAsString())
                && "0".equals(e.get("deleteFlag").getAsString())).count();
        MyCreatePhotographyActivity a = openList();
        // The first page holds ten items; the rest arrive only after the load-more pull.
        assertEquals(10, list(a).getAdapter().getItemCount());
        // The event created last is expected first, so the list is checked for newest-first order.
        assertEquals("Zhou wedding", names(a).get(0));
        // The subtitle joins the customer name and phone with three spaces.
        assertEquals("Zhou   13711112222", ((TextView) list(a).getChildAt(0).findViewById(R.id.t3)).getText().toString());
        // The time must match yyyy-MM-dd HH:mm, with no seconds.
        assertTrue(((TextView) list(a).getChildAt(0).findViewById(R.id.t1)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        pullUp(a.findViewById(R.id.refresh));
        waitFor(() -> list(a).getAdapter().getItemCount() == total);
        assertEquals(total, list(a).getAdapter().getItemCount());

        ((EditText) a.findViewById(R.id.search)).setText("Zhou");
        waitFor(() -> list(a).getAdapter().getItemCount() == 1);
        assertEquals("[Zhou wedding]", names(a).toString());
        // This delete control clears the search box. The list then goes back to a first page of
        // ten, not to the full total.
        click(a.findViewById(R.id.delete));
        waitFor(() -> list(a).getAdapter().getItemCount() == 10);
        assertEquals("", ((EditText) a.findViewById(R.id.search)).getText().toString());
    }

    @Test
    public void editOpensTheFormFilledFromTheDetailAndSaves() throws Exception {
        session("13800000001");
        JsonObject made = createdEvent("Chen wedding", "Chen");
        String orderNo = made.get("orderNo").getAsString();
        MyCreatePhotographyActivity a = openList();
        // Taps the edit control on the first row, which here is the only event.
        click(list(a).getChildAt(0).findViewById(R.id.t7));
        Intent edit = nextStarted(a);
        assertEquals(CreatePhotographyActivities.class.getName(), edit.getComponent().getClassName());
        assertEquals(88, edit.getIntExtra("type", 0));
        CreatePhotographyActivities form = open(edit);
        EditText name = form.findViewById(R.id.tvAlbumName);
        waitFor(() -> name.getText().length() > 0);
        assertEquals("Chen wedding", name.getText().toString());
        assertEquals("需要简修", ((TextView) form.findViewById(R.id.tvInitialRepair)).getText().toString());
        assertEquals("2026-12-24 10:00", ((TextView) form.findViewById(R.id.tvShootingTime)).getText().toString());
        RecyclerView venues = form.findViewById(R.id.recyclerView);
        assertEquals(1, venues.getAdapter().getItemCount()); // the venue without photographers is dropped

        name.setText("Chen & Lin wedding");
        click(form.findViewById(R.id.btSaveToSet));
        // A one-slot array lets the lambda keep the intent it found, because locals captured by a
        // lambda must be effectively final.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted(form)) != null);
        assertEquals(CloudAlbumSetActivity.class.getName(), next[0].getComponent().getClassName());
        // The next screen gets the edited event's own orderNo and activityId, and the server
        // record under that orderNo holds the new name.
        assertEquals(orderNo, next[0].getStringExtra("orderNo"));
        assertEquals(made.get("activityId").getAsString(), next[0].getStringExtra("activityId"));
        JsonObject saved = server.activities.get(orderNo);
        assertEquals("Chen & Lin wedding", saved.get("name").getAsString());
        // Only the one venue with a photographer is sent back on save, matching what the form
        // showed.
        assertEquals(1, saved.getAsJsonArray("conference").size());
        assertEquals("Li Wei", saved.getAsJsonArray("conference").get(0).getAsJsonObject()
                .getAsJsonArray("PhotographerList").get(0).getAsJsonObject().get("realName").getAsString());
    }

    @Test
    public void deleteAsksThenRemovesTheEvent() throws Exception {
        session("13800000002");
        createdEvent("Sun birthday", "Sun");
        String orderNo = createdEvent("Sun party", "Sun").get("orderNo").getAsString();
        MyCreatePhotographyActivity a = openList();
        assertEquals(2, list(a).getAdapter().getItemCount());
        // Opens the delete confirmation for the first row, the event created last.
        click(list(a).getChildAt(0).findViewById(R.id.t6));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(a.getString(R.string.activityDelete),
                ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        click(dialog.findViewById(R.id.dialog_positive_btn));
        waitFor(() -> list(a).getAdapter().getItemCount() == 1);
        assertEquals("[Sun birthday]", names(a).toString());
        // Deletion sets deleteFlag to 1 on the server record rather than removing the record,
        // which is why the total in the first test filters on deleteFlag 0.
        assertEquals("1", server.activities.get(orderNo).get("deleteFlag").getAsString());
    }
}
