/*
 * Builds the notice screen with a given type extra and reads its title text; type "1" must show
 * the cannot-be-changed message, and type "2" must show something else.
 */
package com.telnetia.simoo;

import android.content.Intent;
import android.widget.TextView;

import com.telnetia.simoo.view.NotFoundWifiActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** J18: the "this Wi-Fi card is not supported" notice for its type. */
public class NotFoundWifiActivityTest extends AppTest {

    /**
     * setup() takes the activity through create, start and resume, so the title is already set
     * when it is read.
     */
    private static String notice(String type) {
        Intent i = new Intent(app(), NotFoundWifiActivity.class).putExtra("type", type);
        return ((TextView) Robolectric.buildActivity(NotFoundWifiActivity.class, i).setup().get()
                .findViewById(R.id.tvtitalitaost)).getText().toString();
    }

    @Test
    public void typeOneSaysTheCardCannotBeChanged() {
        assertEquals("此WiFi卡暂不支持修改", notice("1"));
        assertNotEquals("此WiFi卡暂不支持修改", notice("2"));
    }
}
