/*
 * Covers the photographer picker. It searches by typed name, returns the pick as the activity
 * result and records it in the picking user's history on the server. A long history is paged ten
 * at a time by pulling up.
 */
package com.telnetia.simoo;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telnetia.simoo.view.SelectPhotographerActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J20: picking a photographer for a slot (SelectPhotographerActivity). */
public class SelectPhotographerActivityTest extends EventTest {

    /**
     * Reads the text of the rows currently laid out in the list, skipping any child without the
     * photographer label. It reflects what is on screen, not the adapter's count.
     */
    private static List<String> rows(Activity a) {
        RecyclerView list = a.findViewById(R.id.listView);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.tvPhotographer);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    private static SelectPhotographerActivity openPicker() throws Exception {
        return open(new Intent(app(), SelectPhotographerActivity.class));
    }

    @Test
    public void searchesAsTheUserTypesAndThePickIsRecordedInTheHistory() throws Exception {
        session("13800000002");
        SelectPhotographerActivity a = openPicker();
        // The condition never holds, so this waits out the helper's full wait. That gives any
        // history load time to show before the list is checked to be empty.
        waitFor(() -> false);
        assertTrue(rows(a).isEmpty());
        assertEquals(View.GONE, a.findViewById(R.id.tvMayKnow).getVisibility());

        ((EditText) a.findViewById(R.id.search)).setText("Wang");
        waitFor(() -> !rows(a).isEmpty());
        // The row shows a shortened name and the phone; the full name comes back only in the
        // result intent.
        assertEquals("[Wang...  13900000003]", rows(a).toString());
        RecyclerView list = a.findViewById(R.id.listView);
        click(list.getChildAt(0).findViewById(R.id.tvPhotographer));
        assertTrue(a.isFinishing());
        Intent picked = shadowOf(a).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("Wang Fang", picked.getStringExtra("realName"));
        assertEquals("13900000003", picked.getStringExtra("phone"));
        assertEquals(3, picked.getIntExtra("uid", 0));
        // The pick is written to the history of the user who picked, keyed by that user's phone.
        waitFor(() -> server.history.containsKey("13800000002"));
        assertEquals("13900000003", server.history.get("13800000002").get(0).get("phone").getAsString());

        SelectPhotographerActivity again = openPicker();
        waitFor(() -> !rows(again).isEmpty());
        assertEquals("[Wang...  13900000003]", rows(again).toString());
        // With history present, the picker lists it on open and shows the may-know heading.
        assertEquals(View.VISIBLE, again.findViewById(R.id.tvMayKnow).getVisibility());
    }

    @Test
    public void aLongHistoryLoadsMoreWhenPulledUp() throws Exception {
        session("13800000001");
        List<JsonObject> h = new ArrayList<>();
        // Thirteen entries with phones 13700000010 to 13700000022, three more than the first page
        // holds.
        for (int i = 0; i < 13; i++) {
            JsonObject p = new JsonObject();
            p.addProperty("uid", 100 + i);
            p.addProperty("phone", "137000000" + (10 + i));
            p.addProperty("realName", "P" + i);
            h.add(p);
        }
        server.history.put("13800000001", h);
        SelectPhotographerActivity a = openPicker();
        RecyclerView list = a.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(10, list.getAdapter().getItemCount());
        pullUp(a.findViewById(R.id.refresh));
        // Pulling up fetches the last three, and the no-more label appears because the history is
        // used up.
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        assertEquals(13, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tvNoMore).getVisibility());
    }
}
