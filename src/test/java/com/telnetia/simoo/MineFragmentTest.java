/*
 * Opens the main screen for a signed-in user and switches to the Mine tab. It then checks the
 * profile fields, the two counters filled from the server's index data, and which activity each
 * link starts, with which extras. One test covers a verified user; the other covers an unverified
 * user, whose action button opens a web page for completing the profile.
 */
package com.telnetia.simoo;

import android.content.Intent;
import android.widget.TextView;

import com.telnetia.simoo.view.HelpActivity;
import com.telnetia.simoo.view.MainActivity;
import com.telnetia.simoo.view.SetActivity;
import com.telnetia.simoo.view.TaskActivity;
import com.telnetia.simoo.view.WebViewActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J13: the Mine tab shows the user and the task counts from /index, and opens its links. */
public class MineFragmentTest extends AppTest {

    /**
     * The profile arrives from the server after the tab is shown, so the helper waits for the name
     * field to fill; callers can then read every field at once.
     */
    private MainActivity mine(String uid) throws Exception {
        session(uid);
        MainActivity main = open(new Intent(app(), MainActivity.class));
        tap(main.findViewById(R.id.tabMine));
        TextView name = main.findViewById(R.id.name);
        waitFor(() -> name.getText().length() > 0);
        return main;
    }

    private static String text(MainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Calls nextStarted until it returns null so that earlier launches are used up and the intent
     * returned belongs to this tap; the empty loop body is all the draining needs.
     */
    private static Intent clicked(MainActivity a, int id) throws InterruptedException {
        while (nextStarted(a) != null) ;
        tap(a.findViewById(id));
        return nextStarted(a);
    }

    @Test
    public void verifiedUserWithCountsAndLinks() throws Exception {
        MainActivity main = mine("13800000001");
        assertEquals("Li Wei", text(main, R.id.name));
        assertEquals("13800000001", text(main, R.id.phone));
        assertEquals("已认证", text(main, R.id.action));
        assertEquals("2", text(main, R.id.v3));
        assertEquals("1", text(main, R.id.v6));

        Intent web = clicked(main, R.id.iBuild);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The web URL carries the user id and the session token; only the token's prefix is fixed,
        // so the check stops there.
        assertTrue(web.getStringExtra("webUrl").contains("/myCreate?uid=13800000001&token=jwt-"));
        assertEquals(TaskActivity.class.getName(), clicked(main, R.id.doneTask).getComponent().getClassName());
        Intent set = clicked(main, R.id.set);
        assertEquals(SetActivity.class.getName(), set.getComponent().getClassName());
        // The extra is a query string with URL-encoded values, so a space in the name appears as
        // %20.
        assertTrue(set.getStringExtra("userInfo").startsWith("?username=Li%20Wei&phone=13800000001&reviewStatus=1&token=jwt-"));
        assertEquals(HelpActivity.class.getName(), clicked(main, R.id.helpAndFeedback).getComponent().getClassName());
    }

    @Test
    public void unverifiedUserIsSentToCompleteTheProfile() throws Exception {
        MainActivity main = mine("13800000002");
        assertEquals("去补充资料", text(main, R.id.action));
        assertEquals("1", text(main, R.id.v3));
        assertEquals("0", text(main, R.id.v6));
        Intent web = clicked(main, R.id.action);
        // The expected token is read back from stored preferences, so the check matches whatever
        // token the session helper stored rather than a fixed value.
        assertTrue(web.getStringExtra("webUrl").endsWith("/userInfo?username=Zhang%20Min&phone=13800000002&reviewStatus=0&token="
                + com.telnetia.simoo.common.utils.SP.getStringData("Authorization", "")));
    }
}
