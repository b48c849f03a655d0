/*
 * Covers sharing an event from the list of events the user created. The share dialog's chat and
 * moments options each start WeChat with a request read back from the intent. The QR option shows
 * the event's code and saves it. A second test opens and closes the creation form's help screen
 * and the separate tips screen.
 */
package com.telnetia.simoo;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telnetia.simoo.view.CreateDescriptionActivity;
import com.telnetia.simoo.view.CreatePhotographyActivities;
import com.telnetia.simoo.view.DescriptionActivity;
import com.telnetia.simoo.view.MyCreatePhotographyActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J26: sharing an event (WeChat chat and moments, the QR code and its save) and the description screens. */
public class ShareEventTest extends EventTest {

    /** The request the app's WeChat SDK sent to the WeChat app (it starts WeChat from the application). */
    private static SendMessageToWX.Req sentToWeChat() throws InterruptedException {
        // The one-slot array lets the lambda keep the intent it polled.
        Intent[] toWeChat = new Intent[1];
        // WeChat is started from the application, so the application's started activities are
        // polled, not the event screen's.
        waitFor(() -> (toWeChat[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals("com.tencent.mm", toWeChat[0].getComponent().getPackageName());
        return weChatRequest(toWeChat[0]);
    }

    @Test
    public void sharesToWeChatChatAndMomentsAndSavesTheQrCode() throws Exception {
        session("13800000001");
        // An image is served at /files/cover.png; the chat share below must carry non-empty
        // thumbnail data.
        server.files.put("/files/cover.png", jpeg());
        JsonObject made = createdEvent("Chen wedding", "Chen");
        MyCreatePhotographyActivity a = open(new Intent(app(), MyCreatePhotographyActivity.class));
        RecyclerView list = a.findViewById(R.id.listView);
        waitFor(() -> list.getChildCount() > 0);
        // WeChat is made installed only after the list has loaded, before any share is tapped.
        installWeChat();

        // Each share starts by tapping the row's share button and then picking an option from the
        // dialog it opens.
        click(list.getChildAt(0).findViewById(R.id.t5));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.wx));
        SendMessageToWX.Req chat = sentToWeChat();
        assertEquals(SendMessageToWX.Req.WXSceneSession, chat.scene);
        assertEquals("Chen wedding", chat.message.title);
        assertTrue(chat.message.thumbData.length > 0);
        WXMiniProgramObject mini = (WXMiniProgramObject) chat.message.mediaObject;
        assertTrue(mini.userName.startsWith("YOUR_MINI_PROGRAM_ID"));
        // The mini program path ends with the event name URL-encoded, the space becoming %20.
        assertTrue(mini.path.endsWith("activityName=Chen%20wedding"));

        click(list.getChildAt(0).findViewById(R.id.t5));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.pyq));
        SendMessageToWX.Req moments = sentToWeChat();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, moments.scene);
        assertTrue(moments.message.mediaObject instanceof WXWebpageObject);

        click(list.getChildAt(0).findViewById(R.id.t5));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.erCode));
        // The dialog's root view holds the title, the QR image and the save button.
        View qr = ShadowDialog.getLatestDialog().findViewById(R.id.linearImg).getRootView();
        assertEquals("Chen wedding", ((TextView) qr.findViewById(R.id.msg)).getText().toString());
        // The QR image URL ends in /qr/ followed by the order number, so removing everything up to
        // /qr/ leaves just the order number.
        assertEquals(made.get("orderNo").getAsString(), String.valueOf(shown(qr.findViewById(R.id.img))).replaceAll(".*/qr/", ""));
        click(qr.findViewById(R.id.save));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theDescriptionScreensOpenAndClose() throws Exception {
        session("13800000001");
        CreatePhotographyActivities form = open(new Intent(app(), CreatePhotographyActivities.class)
                .putExtra("title", "活动").putExtra("type", 1));
        // The form's right navigation button opens the creation help screen.
        click(form.findViewById(R.id.nav_right));
        Intent help = nextStarted(form);
        assertEquals(CreateDescriptionActivity.class.getName(), help.getComponent().getClassName());
        CreateDescriptionActivity d = open(help);
        click(d.findViewById(R.id.nav_left));
        assertTrue(d.isFinishing());

        DescriptionActivity tips = open(new Intent(app(), DescriptionActivity.class));
        click(tips.findViewById(R.id.close));
        assertTrue(tips.isFinishing());
    }
}
