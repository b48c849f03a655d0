/*
 * Loads the profile screen for a signed-in user and checks the fields filled from the server. It
 * then adds a city through the picker dialog and confirms that picking the same city again is
 * refused with a toast. Finally it saves and reopens the screen, checking the saved name and
 * filming years both in the server's user record and in the reopened screen.
 */
package com.telnetia.simoo;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.telnetia.simoo.view.PersonalInformationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J15: the user's details load, the city picker offers the stand-in's regions, a city is not taken twice, saving updates the stand-in. */
public class PersonalInformationActivityTest extends AppTest {

    /**
     * The screen is built without an intent and fetches the profile itself, so the helper waits
     * until the name field is filled.
     */
    private static PersonalInformationActivity open() throws InterruptedException {
        PersonalInformationActivity a = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
        EditText name = a.findViewById(R.id.editName);
        waitFor(() -> name.getText().length() > 0);
        return a;
    }

    /**
     * Depth-first search for the first TextView whose text matches exactly, used to find the
     * picker's confirm button without its id; returns null when nothing matches.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Opens the city picker and confirms its first province and city. */
    private static void pickCity(PersonalInformationActivity a) throws InterruptedException {
        tap(a.findViewById(R.id.btAddCity));
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirming without scrolling takes whichever province and city are selected first, so
        // both calls in the test pick the same city.
        withText(picker.getWindow().getDecorView(), a.getString(R.string.determine)).performClick();
    }

    private static String text(PersonalInformationActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void loadPickACityOnceAndSave() throws Exception {
        session("13800000001");
        PersonalInformationActivity a = open();
        assertEquals("Li Wei", text(a, R.id.editName));
        assertEquals("13800000001", text(a, R.id.editPhoneNum));
        assertEquals("佳能", text(a, R.id.tvCamBrand));
        assertEquals("R5", text(a, R.id.edit_cam_brand));
        assertEquals("5", text(a, R.id.tvYears));

        pickCity(a);
        RecyclerView cities = a.findViewById(R.id.recyclerView);
        assertEquals(1, cities.getAdapter().getItemCount());
        pickCity(a);
        // The second pick of the same city only raises a toast, so the list stays at one row.
        assertEquals("已存在当前选择地址", ShadowToast.getTextOfLatestToast());
        assertEquals(1, cities.getAdapter().getItemCount());

        ((EditText) a.findViewById(R.id.editName)).setText("Li Wei Studio");
        // Raises the filming years by one, from 5 to 6, which the server record is checked for
        // below.
        tap(a.findViewById(R.id.btAdd));
        tap(a.findViewById(R.id.tvComplete));
        // The activity finishing marks the end of the save, and only then is the server record
        // read.
        waitFor(a::isFinishing);
        assertTrue(a.isFinishing());
        assertEquals("Li Wei Studio", server.users.get("13800000001").get("username").getAsString());
        assertEquals(6, server.users.get("13800000001").get("filmingYears").getAsInt());

        PersonalInformationActivity again = open();
        assertEquals("Li Wei Studio", text(again, R.id.editName));
        assertEquals("6", text(again, R.id.tvYears));
        // The city added before saving is still listed after reopening, so it was stored with the
        // profile.
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
