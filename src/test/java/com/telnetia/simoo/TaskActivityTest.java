/*
 * Checks the completed-tasks screen reached from the Mine tab: it lists one completed task from
 * the test server, its search box filters that list, and a row's album link opens
 * ViewAlbumActivity with the photos the server holds for that task. Photos are seeded in
 * server.photos under job "1003" before the session starts, and the UI is then driven by taps and
 * editor actions. Results arrive after each action returns, so every step waits for the list to
 * change before asserting.
 */
package com.telnetia.simoo;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.telnetia.simoo.view.MainActivity;
import com.telnetia.simoo.view.TaskActivity;
import com.telnetia.simoo.view.ViewAlbumActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** J12: the completed tasks from the Mine tab, search, and a completed task's album from the stand-in's photos. */
public class TaskActivityTest extends AppTest {

    /**
     * RecyclerView creates row views only during layout. This forces a measure at 1080 px wide and
     * up to 100000 px high, then a layout at the measured height, so getChildCount reports the
     * drawn rows. An empty adapter returns 0 without laying anything out.
     */
    private static int rows(RecyclerView list) {
        if (((BaseQuickAdapter) list.getAdapter()).getData().isEmpty()) return 0;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.getChildCount();
    }

    /**
     * Builds one album entry the way the server returns it. For example, photo(2) gives file_id 2,
     * file_name "2.jpg" and a thumbnail URL ending in /files/2.jpg.
     */
    private static JsonObject photo(long id) {
        JsonObject p = new JsonObject();
        p.addProperty("file_id", id);
        p.addProperty("file_name", id + ".jpg");
        p.addProperty("oss_thumb_url", server.base() + "/files/" + id + ".jpg");
        return p;
    }

    @Test
    public void completedTasksSearchAndOpenTheAlbum() throws Exception {
        List<JsonObject> album = new ArrayList<>();
        album.add(photo(1));
        album.add(photo(2));
        // The key must equal the jobId extra that the album link sends, which is checked below.
        server.photos.put("1003", album);
        session("13800000001");
        MainActivity main = open(new Intent(app(), MainActivity.class));
        tap(main.findViewById(R.id.tabMine));
        tap(main.findViewById(R.id.doneTask));
        TaskActivity done = open(nextStarted(main));
        RecyclerView list = done.findViewById(R.id.listView);
        waitFor(() -> rows(list) > 0);
        assertEquals(1, rows(list));
        assertEquals("Annual meeting", ((TextView) list.getChildAt(0).findViewById(R.id.t2)).getText().toString());

        EditText search = done.findViewById(R.id.search);
        search.setText("Wedding");
        search.requestFocus();
        org.robolectric.Shadows.shadowOf(done).setCurrentFocus(search);   // Robolectric keeps the activity's focus apart
        // The search runs on the IME search action, not on a text change.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // No completed task matches "Wedding", so the list must empty.
        waitFor(() -> rows(list) == 0);
        assertEquals("only completed tasks are found", 0, rows(list));
        search.setText("Acme");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rows(list) == 1);

        // The t8 view of a row starts the album screen for that row's task.
        list.getChildAt(0).findViewById(R.id.t8).performClick();
        Intent next = nextStarted(done);
        assertEquals("1003", next.getStringExtra("jobId"));
        ViewAlbumActivity view = open(next);
        RecyclerView grid = view.findViewById(R.id.listView);
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(2, ((BaseQuickAdapter) grid.getAdapter()).getData().size());
        // The first item has file_id 2, so the album lists the seeded photos in reverse order.
        assertEquals(2L, ((com.telnetia.simoo.model.response.CloudImgM) ((BaseQuickAdapter) grid.getAdapter()).getData().get(0)).getFile_id());
        assertEquals("Annual meeting", ((TextView) view.findViewById(R.id.t1)).getText().toString());
    }
}
