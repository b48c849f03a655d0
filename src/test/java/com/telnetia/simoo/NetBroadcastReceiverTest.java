package com.telnetia.simoo;

import android.content.Intent;
import android.view.View;

import com.telnetia.simoo.view.AddPhotoActivity;

import org.junit.Test;

import java.awt.Color;

import static com.telnetia.simoo.EzShareCameraTabTest.cameraTab;
import static com.telnetia.simoo.EzShareCameraTabTest.tabText;
import static org.junit.Assert.assertEquals;

/** J36: the network watch tells the camera services when the phone joins or leaves a card's Wi-Fi. */
public class NetBroadcastReceiverTest extends EzShareTest {

    @Test
    public void joiningTheCardsWifiConnectsTheCardAndLeavingItDisconnects() throws Exception {
        format();
        shoot("100CANON", "IMG_0001.JPG", "2023-05-06 07:08:10", Color.RED);
        AddPhotoActivity add = open(new Intent(app(), AddPhotoActivity.class).putExtra("jobId", "1001"));
        View guide = cameraTab(add).getView().findViewById(R.id.connectGuide);
        assertEquals(View.VISIBLE, guide.getVisibility());

        wifi(CARD_SSID);
        waitFor(() -> tabText(add).equals("相机 (1)"));
        assertEquals("相机 (1)", tabText(add));
        assertEquals(View.GONE, guide.getVisibility());

        wifi(null);
        idle(0);
        assertEquals("相机", tabText(add));
        assertEquals(View.VISIBLE, guide.getVisibility());
    }

    @Test
    public void cardsAreToldByTheirNetworkName() throws Exception {
        format();
        shoot("100CANON", "IMG_0001.JPG", "2023-05-06 07:08:10", Color.RED);
        AddPhotoActivity add = open(new Intent(app(), AddPhotoActivity.class).putExtra("jobId", "1001"));
        View guide = cameraTab(add).getView().findViewById(R.id.connectGuide);

        // a Wi-Fi card named "flash..." is taken for an ezShare card too
        wifi("FlashAir_W04");
        waitFor(() -> tabText(add).equals("相机 (1)"));
        assertEquals(View.GONE, guide.getVisibility());

        // going over to another network leaves the card (once the tile has its thumbnail); that network asks the card nothing
        View tile = ((android.support.v7.widget.RecyclerView) cameraTab(add).getView().findViewById(R.id.listView)).getChildAt(1);
        waitFor(() -> EzShareCameraTabTest.showsThumb(tile));
        int asked = card.requests.size();
        wifi("HomeNet");
        idle(0);
        assertEquals(View.VISIBLE, guide.getVisibility());
        assertEquals(asked, card.requests.size());
    }
}
