/*
 * Drives the event-creation screen through Robolectric against the test server. openCreate logs a
 * user in, opens the screen with a type title and number, and waits until the first venue's first
 * photographer slot shows a numbered task. row and slot reach into the nested lists by adapter
 * position: venues on the outside, each venue's photographer slots inside. One test fills every
 * field, adds a second slot whose photographer comes back from another screen, saves, and checks
 * the event the server stored. The other saves after each correction and expects the toast to name
 * the next missing field, with nothing started or stored.
 */
package com.telnetia.simoo;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telnetia.simoo.view.CloudAlbumSetActivity;
import com.telnetia.simoo.view.CreatePhotographyActivities;
import com.telnetia.simoo.view.SelectPhotographerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J19: creating an event (CreatePhotographyActivities in create mode), and the form's checks. */
public class CreatePhotographyActivitiesTest extends EventTest {

    private CreatePhotographyActivities openCreate() throws Exception {
        // This phone's user fills the first slot: the first test expects its name there, and its
        // phone in the saved PhotographerList.
        session("13800000001");
        // what a choice of AddTaskDialog stands for: the type's title and number (4 = 婚礼)
        CreatePhotographyActivities a = open(new Intent(app(), CreatePhotographyActivities.class)
                .putExtra("title", "婚礼").putExtra("type", 4));
        // The order number ends in digits only once the slot has its task id, because the first
        // test's last check ties its tail to taskId. Clicking before that would act on an empty
        // slot.
        waitFor(() -> slot(a, 0, 0) != null && text(slot(a, 0, 0), R.id.tvShootingOrderNo).matches(".*\\d+"));
        return a;
    }

    /**
     * Returns null while the venue at that position is not laid out, and callers must allow for
     * that.
     */
    private static View row(Activity a, int venue) {
        RecyclerView venues = a.findViewById(R.id.recyclerView);
        return venues.getLayoutManager().findViewByPosition(venue);
    }

    /**
     * Each venue row reuses R.id.recyclerView for its own slot list, so the lookup is done again
     * under the row. It returns null if the row itself is not there yet.
     */
    private static View slot(Activity a, int venue, int slot) {
        View row = row(a, venue);
        return row == null ? null : ((RecyclerView) row.findViewById(R.id.recyclerView)).getLayoutManager().findViewByPosition(slot);
    }

    /**
     * Throws if v has no view with this id, or if that view is not a TextView.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void fill(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    @Test
    public void createsTheEventWithItsVenueAndPhotographersAndOpensItsAlbumSettings() throws Exception {
        CreatePhotographyActivities a = openCreate();
        assertEquals("婚礼", ((TextView) a.findViewById(R.id.tvActivityType)).getText().toString());
        // With no slot filled in yet, the first slot already carries the logged-in user as
        // photographer.
        assertEquals("Li Wei", text(slot(a, 0, 0), R.id.tvPhotographer));

        fill(a, R.id.tvAlbumName, "Chen wedding");
        fill(a, R.id.tvCustomerName, "Chen");
        fill(a, R.id.tvCustomerPhone, "13711112222");
        click(a.findViewById(R.id.tvShootingTime));
        // The year the date picker's first wheel lands on at position 3, given that the wheel
        // starts two years before the current one.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        // Traced with Y as the current year: the year wheel 0 is Y-2, so position 3 is Y+1. The
        // month and day wheels count from 0, so 5 and 19 give 06 and 20. The hour and minute
        // wheels take 10 and 30 as they are.
        pick(a.getString(R.string.determine), 3, 5, 19, 10, 30); // year - 2 + 3, June, 20th, 10:30
        assertEquals(year + "-06-20 10:30", ((TextView) a.findViewById(R.id.tvShootingTime)).getText().toString());
        click(a.findViewById(R.id.tvInitialRepair));
        // Position 1 of the single wheel is chosen; the expected text is the label at that
        // position.
        pick(a.getString(R.string.determine), 1);
        assertEquals("需要简修", ((TextView) a.findViewById(R.id.tvInitialRepair)).getText().toString());
        ((EditText) row(a, 0).findViewById(R.id.tvAlbumName)).setText("Hall A");

        // a second slot gets its own task id; its photographer is picked on the next screen
        click(row(a, 0).findViewById(R.id.btAddPhotographer));
        // Waits as openCreate does, because the new slot fetches its own task id before it shows a
        // number.
        waitFor(() -> slot(a, 0, 1) != null && text(slot(a, 0, 1), R.id.tvShootingOrderNo).matches(".*\\d+"));
        click(slot(a, 0, 1).findViewById(R.id.tvPhotographer));
        Intent pickIntent = nextStarted(a);
        assertEquals(SelectPhotographerActivity.class.getName(), pickIntent.getComponent().getClassName());
        // Answers the picker with the extras SelectPhotographerActivity hands back: realName,
        // phone and uid.
        shadowOf(a).receiveResult(pickIntent, Activity.RESULT_OK,
                new Intent().putExtra("realName", "Wang Fang").putExtra("phone", "13900000003").putExtra("uid", 3));
        // Gives the result time to reach the slot's adapter before its text is read.
        idle(100);
        assertEquals("Wang Fang", text(slot(a, 0, 1), R.id.tvPhotographer));

        click(a.findViewById(R.id.btSaveToSet));
        // A one-element array lets the lambda keep the started intent, since a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted(a)) != null);
        assertEquals(CloudAlbumSetActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("创建任务单成功", ShadowToast.getTextOfLatestToast());
        // The server keys stored events by order number, which the screen passes on to the album
        // settings.
        JsonObject saved = server.activities.get(next[0].getStringExtra("orderNo"));
        assertEquals(saved.get("activityId").getAsString(), next[0].getStringExtra("activityId"));
        assertEquals("Chen wedding", saved.get("name").getAsString());
        // flag is the string "True", not a JSON boolean.
        assertEquals("True", saved.get("flag").getAsString());
        assertEquals(4, saved.get("activityType").getAsInt());
        assertEquals(year + "-06-20 10:30", saved.get("date").getAsString());
        JsonObject venue = saved.getAsJsonArray("conference").get(0).getAsJsonObject();
        assertEquals("Hall A", venue.get("sceneName").getAsString());
        JsonArray slots = venue.getAsJsonArray("PhotographerList");
        assertEquals("13800000001", slots.get(0).getAsJsonObject().get("phone").getAsString());
        assertEquals("Wang Fang", slots.get(1).getAsJsonObject().get("realName").getAsString());
        assertEquals(3, slots.get(1).getAsJsonObject().get("uid").getAsInt());
        // The second slot's shown order number ends in the taskId saved with that slot, which
        // links the screen's number to the posted data.
        assertTrue(text(slot(a, 0, 1), R.id.tvShootingOrderNo).endsWith(slots.get(1).getAsJsonObject().get("taskId").getAsString()));
    }

    @Test
    public void theFormSaysWhatIsMissingAndSendsNothing() throws Exception {
        CreatePhotographyActivities a = openCreate();
        // Kept so the end can prove that no failed save stored an event.
        int before = server.activities.size();
        // steps[2] has ten digits, one fewer than the number accepted at steps[3], so the phone
        // check rejects it.
        String[] steps = {"", "Chen wedding", "1371111222", "13711112222"};
        click(a.findViewById(R.id.btSaveToSet));
        // The checks run in a fixed order: album name, customer phone, initial repair, venue name,
        // photographer. Each save stops at the first one that fails.
        assertEquals(a.getString(R.string.piAlbumName_), ShadowToast.getTextOfLatestToast());
        fill(a, R.id.tvAlbumName, steps[1]);
        fill(a, R.id.tvCustomerName, "Chen");
        fill(a, R.id.tvCustomerPhone, steps[2]);
        click(a.findViewById(R.id.btSaveToSet));
        assertEquals(a.getString(R.string.input_customerPhone_ok_), ShadowToast.getTextOfLatestToast());
        fill(a, R.id.tvCustomerPhone, steps[3]);
        click(a.findViewById(R.id.btSaveToSet));
        assertEquals(a.getString(R.string.psInitialRepair), ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.tvInitialRepair));
        // Position 0 is enough to pass the repair check; the first test uses position 1.
        pick(a.getString(R.string.determine), 0);
        click(a.findViewById(R.id.btSaveToSet));
        assertEquals(a.getString(R.string.piVenueName_), ShadowToast.getTextOfLatestToast());
        ((EditText) row(a, 0).findViewById(R.id.tvAlbumName)).setText("Hall A");
        click(row(a, 0).findViewById(R.id.btAddPhotographer));
        // Waits only for the slot to exist, because this test never fills it and only needs it
        // empty for the photographer check.
        waitFor(() -> slot(a, 0, 1) != null);
        click(a.findViewById(R.id.btSaveToSet));
        assertEquals(a.getString(R.string.psPhotographer), ShadowToast.getTextOfLatestToast());
        // Leaves time for any request or screen start to happen before proving that none did.
        idle(500);
        assertNull(nextStarted(a));
        assertEquals(before, server.activities.size());
    }
}
