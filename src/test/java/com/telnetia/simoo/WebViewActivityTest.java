/*
 * Checks WebViewActivity from two sides. First, the login, help and Mine screens open it with the
 * right server URL, with the session tokens appended where needed, and it shows or hides the title
 * bar. Second, calls that a page makes on the activity's JS methods start activities, show
 * dialogs, return a camera photo to the page as a javascript: URL, or finish the activity with a
 * result. The WebView renders nothing here, so every page check reads the last URL given to it.
 */
package com.telnetia.simoo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.telnetia.simoo.common.utils.SP;
import com.telnetia.simoo.common.widget.ShareDialog;
import com.telnetia.simoo.view.FeedBackActivity;
import com.telnetia.simoo.view.HelpActivity;
import com.telnetia.simoo.view.LoginActivity;
import com.telnetia.simoo.view.MainActivity;
import com.telnetia.simoo.view.MyCreatePhotographyActivity;
import com.telnetia.simoo.view.WebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.OutputStream;

import standin.MediaStoreStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J07: the in-app web pages, opened from the screens, and the page's calls into the app through its JS object. */
public class WebViewActivityTest extends AppTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Every tap in this class goes through this helper, including the first tap after a screen
     * opens.
     */
    private static void click(View v) throws InterruptedException {
        Thread.sleep(310); // xUtils drops a tap within 300 ms of the one before
        v.performClick();
    }

    private static String loaded(WebViewActivity w) {
        return shadowOf((WebView) w.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /**
     * Returns null when the navigation bar is hidden. The login agreement page expects null, while
     * the help page expects the commonProblem string.
     */
    private static String title(WebViewActivity w) {
        View bar = w.findViewById(R.id.navigationBar);
        return bar.getVisibility() == View.VISIBLE ? ((TextView) bar.findViewById(R.id.nav_center)).getText().toString() : null;
    }

    /** The page calls its JS object on the browser's own thread. */
    private static void js(Runnable call) throws InterruptedException {
        // The call runs on a new thread and is joined, so it runs off the main thread as a page's
        // call would. The idle(100) comes before the caller asserts.
        Thread t = new Thread(call);
        t.start();
        t.join();
        idle(100);
    }

    /**
     * Each call opens a new activity. The later checks use separate instances because goMyCreate,
     * goBack and close each finish theirs.
     */
    private static WebViewActivity page() throws Exception {
        return open(new Intent(app(), WebViewActivity.class).putExtra("webUrl", "http://203.0.113.10:8188/myCreate?uid=13800000002"));
    }

    @Test
    public void thePagesTheScreensOpenLoadFromTheServer() throws Exception {
        LoginActivity login = open(new Intent(app(), LoginActivity.class).putExtra("phone", ""));
        click(login.findViewById(R.id.yonghu));
        WebViewActivity w = open(nextStarted(login));
        // The agreement URL, including its query, is checked as a whole against the server base.
        assertEquals(server.base() + "/protocol?tabs=userAgreement&RH=58d6ade0", loaded(w));
        assertEquals(null, title(w));

        HelpActivity help = open(new Intent(app(), HelpActivity.class));
        click(help.findViewById(R.id.click2));
        w = open(nextStarted(help));
        assertEquals(server.base() + "/chooseHelp/commonQuest", loaded(w));
        assertEquals(app().getString(R.string.commonProblem), title(w));

        session("13800000002");
        MainActivity main = open(new Intent(app(), MainActivity.class));
        click(main.findViewById(R.id.tabMine));
        TextView action = main.findViewById(R.id.action);
        // The action label is clicked later, so the test waits until the Mine tab has set it for
        // this session.
        waitFor(() -> "去补充资料".equals(action.getText().toString()));
        click(main.findViewById(R.id.iBuild));
        w = open(nextStarted(main));
        // Both tokens are read from SP at assertion time, so the URL must carry whatever the
        // sign-in saved under Authorization and TOKEN.
        assertEquals(server.base() + "/myCreate?uid=13800000002&token=" + SP.getStringData("Authorization", "")
                + "&uploadPhotoToken=" + SP.getStringData("TOKEN", ""), loaded(w));
        click(action);
        w = open(nextStarted(main));
        // Only the start and end of the userInfo URL are fixed. The parameters between them are
        // not checked.
        assertTrue(loaded(w).startsWith(server.base() + "/userInfo"));
        assertTrue(loaded(w).endsWith("&token=" + SP.getStringData("Authorization", "")));
    }

    @Test
    public void thePagesJsObjectActsInTheApp() throws Exception {
        WebViewActivity w = page();
        js(w::goFeedBack);
        assertEquals(FeedBackActivity.class.getName(), nextStarted(w).getComponent().getClassName());

        // The four-argument share shows a dialog whose msg is the title, and the six-argument one
        // shows a ShareDialog.
        js(() -> w.share("7", "Spring event", server.base() + "/qr/7.png", ""));
        Dialog qr = ShadowDialog.getLatestDialog();
        assertTrue(qr.isShowing());
        assertEquals("Spring event", ((TextView) qr.findViewById(R.id.msg)).getText().toString());
        js(() -> w.share("7", "A7", "pages/index", server.base() + "/qr/7.png", "", "Spring event"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Mounted storage plus MediaStoreStandIn, rooted at the temporary folder and registered
        // under the "media" authority, let the camera intent's EXTRA_OUTPUT uri be opened and
        // written.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        System.setProperty(MediaStoreStandIn.FOLDER_PROPERTY, tmp.getRoot().getPath());
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        try {
            js(w::takePhoto);
            ShadowActivity.IntentForResult camera = shadowOf(w).getNextStartedActivityForResult();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
            // the camera app writes its photo where it was asked to, and answers
            try (OutputStream o = app().getContentResolver().openOutputStream(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
                Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
            }
            // The camera answers RESULT_OK with an empty intent, so the activity must read the
            // photo from the output uri. The page then gets it as getUpdateFile with at least 20
            // base64 characters.
            shadowOf(w).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
            assertTrue(loaded(w).matches("javascript:getUpdateFile\\('[A-Za-z0-9+/=]{20,}'\\)"));
        } finally {
            // Cleared in finally so that the folder property does not outlive this test when an
            // assertion fails.
            System.clearProperty(MediaStoreStandIn.FOLDER_PROPERTY);
        }

        js(w::goMyCreate);
        ShadowActivity.IntentForResult mine = shadowOf(w).getNextStartedActivityForResult();
        assertEquals(MyCreatePhotographyActivity.class.getName(), mine.intent.getComponent().getClassName());
        // goMyCreate starts MyCreatePhotographyActivity for result with request code 99, and also
        // finishes the page with RESULT_OK.
        assertEquals(99, mine.requestCode);
        assertTrue(w.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(w).getResultCode());

        WebViewActivity back = page();
        // goBack finishes with RESULT_CANCELED, while close is only required to finish.
        js(back::goBack);
        assertTrue(back.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
        WebViewActivity close = page();
        js(close::close);
        assertTrue(close.isFinishing());
    }
}
