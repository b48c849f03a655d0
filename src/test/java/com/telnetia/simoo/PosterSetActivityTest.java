/*
 * Drives the poster screen against the test server. Each test creates an event, opens the screen
 * with its order number, activity id and job id, and works the widgets. It then saves and reads
 * the poster back through the load-detail endpoint. The first test covers template switching, text
 * fields, the date picker and a cropped logo upload. The second shows that a logo saved earlier is
 * still stored after the poster is saved again without touching it.
 */
package com.telnetia.simoo;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telnetia.simoo.view.PosterSetActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J24: the poster (PosterSetActivity): template, theme, date, place, remark, logo, save. */
public class PosterSetActivityTest extends EventTest {

    @Test
    public void switchesTemplateEditsUploadsALogoAndSaves() throws Exception {
        session("13800000001");
        JsonObject made = createdEvent("Chen wedding", "Chen");
        String orderNo = made.get("orderNo").getAsString();
        String activityId = made.get("activityId").getAsString();
        PosterSetActivity a = open(new Intent(app(), PosterSetActivity.class).putExtra("orderNo", orderNo)
                .putExtra("activityId", activityId).putExtra("jobId", made.get("jobId").getAsString()));
        // The template list must have loaded before any tap; two items are expected.
        waitFor(() -> a.<android.support.v7.widget.RecyclerView>findViewById(R.id.recyclerView).getAdapter().getItemCount() == 2);

        click(a.findViewById(R.id.btnReplacePoster));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.model2));
        // Choosing the second template in the dialog is written to the server before save, so the
        // test waits for the activity's poster URL to change.
        waitFor(() -> server.activities.get(orderNo).get("taskPosterUrl").getAsString().endsWith("/template/nianhui.png"));
        assertTrue(server.activities.get(orderNo).get("taskPosterUrl").getAsString().endsWith("/template/nianhui.png"));

        ((EditText) a.findViewById(R.id.editTheme)).setText("Chen & Lin");
        // The counter shows characters typed over a limit of 30: "Chen & Lin" is 10 characters,
        // counting its spaces and the ampersand.
        assertEquals("10/30", ((TextView) a.findViewById(R.id.tvThemeNumb)).getText().toString());
        click(a.findViewById(R.id.tvSelectDate));
        // After saving, the picked date is checked as next year's 06-20 at 18:00, so the expected
        // year is taken from the clock here.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        pick(a.getString(R.string.determine), 3, 5, 19, 18, 0);
        ((EditText) a.findViewById(R.id.editAddress)).setText("Rose Hotel");
        ((EditText) a.findViewById(R.id.editOther)).setText("Dress code: white");
        // The logo box stays hidden until a logo exists, and the upload button is hidden once one
        // does.
        assertEquals("no logo box before a logo", View.GONE, a.findViewById(R.id.lineLogo).getVisibility());
        click(a.findViewById(R.id.uploadLogo));
        takeAndCropPhoto(a);
        waitFor(() -> a.findViewById(R.id.imgLogo).getTag() != null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.lineLogo).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.uploadLogo).getVisibility());
        // The shown logo is a full URL on the test server. Stripping the base, e.g. base +
        // "/files/x.png" leaving "/files/x.png", gives the key the upload was stored under.
        String logo = String.valueOf(shown(a.findViewById(R.id.imgLogo)));
        assertTrue(server.files.containsKey(logo.substring(server.base().length())));

        click(a.findViewById(R.id.btnVenueConfig));
        // Saving finishes the screen. The stored poster is then fetched, and template 2 matches
        // the second template chosen above.
        waitFor(a::isFinishing);
        assertTrue(a.isFinishing());
        JsonObject poster = post("/photograph/api/loadMtqDetail", "{\"activityId\":\"" + activityId + "\"}").getAsJsonObject("data");
        assertEquals(2, poster.get("templateId").getAsInt());
        assertEquals("Chen & Lin", poster.get("theme").getAsString());
        assertEquals(year + "-06-20 18:00:00", poster.get("activityDate").getAsString());
        assertEquals("Rose Hotel", poster.get("location").getAsString());
        assertEquals("Dress code: white", poster.get("remark").getAsString());
        assertEquals(logo, poster.get("venueIcon").getAsString());
    }

    @Test
    public void aSavedLogoStaysWhenThePosterIsSavedAgain() throws Exception {
        session("13800000001");
        JsonObject made = createdEvent("Chen wedding", "Chen");
        String activityId = made.get("activityId").getAsString();
        String logo = server.base() + "/files/logo.png";
        // A logo is stored for the activity before the screen opens, so the screen starts with the
        // logo box shown.
        post("/iot/venue/config", "{\"activityId\":\"" + activityId + "\",\"templateId\":1,\"venueIcon\":\"" + logo + "\"}");
        PosterSetActivity a = open(new Intent(app(), PosterSetActivity.class).putExtra("orderNo", made.get("orderNo").getAsString())
                .putExtra("activityId", activityId).putExtra("jobId", made.get("jobId").getAsString()));
        waitFor(() -> a.findViewById(R.id.lineLogo).getVisibility() == View.VISIBLE);

        ((EditText) a.findViewById(R.id.editAddress)).setText("Rose Hotel");
        click(a.findViewById(R.id.btnVenueConfig));
        waitFor(a::isFinishing);
        JsonObject poster = post("/photograph/api/loadMtqDetail", "{\"activityId\":\"" + activityId + "\"}").getAsJsonObject("data");
        assertEquals("Rose Hotel", poster.get("location").getAsString());
        // Only the place was edited, yet the earlier logo URL is still stored after the second
        // save.
        assertEquals(logo, poster.get("venueIcon").getAsString());
    }
}
