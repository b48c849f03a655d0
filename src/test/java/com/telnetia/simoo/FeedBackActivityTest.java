/*
 * Covers the help screen and the feedback screen. Each help item either starts a web page, which
 * carries a webUrl extra, or starts FeedBackActivity. Feedback takes text, a phone number
 * prefilled from the session, and up to three images from the camera or the gallery; the images
 * are uploaded and the feedback is posted with their addresses. MediaStoreStandIn serves gallery
 * files from a temporary DCIM folder under the media authority. The image grid keeps an add tile
 * last, which the dialog helpers tap and which is hidden once three images are in.
 */
package com.telnetia.simoo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telnetia.simoo.view.FeedBackActivity;
import com.telnetia.simoo.view.HelpActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

import standin.MediaStoreStandIn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J16: the help items open their pages; feedback with text, phone and images stored on the policy's host. */
public class FeedBackActivityTest extends AppTest {
    /**
     * A fresh folder for each test holds the gallery photos.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Throws a NullPointerException if the tap started nothing. A page opens as a webUrl extra, a
     * screen as its class name.
     */
    private static String opened(Activity a, int id) throws InterruptedException {
        tap(a.findViewById(id));
        Intent next = nextStarted(a);
        return next.hasExtra("webUrl") ? next.getStringExtra("webUrl") : next.getComponent().getClassName();
    }

    @Test
    public void helpItemsOpenTheirPages() throws Exception {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        assertTrue(opened(help, R.id.click2).endsWith("/chooseHelp/commonQuest"));
        assertTrue(opened(help, R.id.click3).endsWith("/linkType"));
        assertEquals(FeedBackActivity.class.getName(), opened(help, R.id.feedback));
    }

    private FeedBackActivity feedback() throws Exception {
        // This phone is what the feedback form prefills.
        session("13800000001");
        File phone = tmp.newFolder("DCIM");
        System.setProperty(MediaStoreStandIn.FOLDER_PROPERTY, phone.getPath());
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        FeedBackActivity a = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // A condition that never holds makes waitFor spend its whole wait, which gives the screen
        // time to load the storage policy.
        waitFor(() -> false);   // the storage policy
        return a;
    }

    private static RecyclerView grid(FeedBackActivity a) {
        RecyclerView grid = a.findViewById(R.id.listView);
        // An AT_MOST height lets the grid take its content height, and the layout creates the
        // child tiles that the helpers index.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        return grid;
    }

    private static void jpeg(File f, int n) throws Exception {
        BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        // Setting pixel (n, n) makes images with different n differ in their bytes, so uploads can
        // be told apart.
        img.setRGB(n, n, 0x3366ff);
        ImageIO.write(img, "jpg", f);
    }

    /** Taps the add tile and picks the dialog's button (album or camera). */
    private static void pick(FeedBackActivity a, int button) {
        RecyclerView grid = grid(a);
        // The add tile is always the grid's last child.
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.img).performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    /** Picks "take photo"; the camera writes its shot where the app asks (a file in its cache, not in the gallery). */
    private File takePhoto(FeedBackActivity a, int n) throws Exception {
        pick(a, R.id.takePhoto);
        // The app names the output file. The test writes the photo under that name in the external
        // cache and answers with no data, so the app must read the file it asked for.
        Intent capture = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        File f = new File(a.getExternalCacheDir(), ((Uri) capture.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getLastPathSegment());
        jpeg(f, n);
        shadowOf(a).receiveResult(capture, Activity.RESULT_OK, null);
        return f;
    }

    /** Taps the add tile, picks "album" and answers with a photo of the phone's gallery. */
    private File addImage(FeedBackActivity a, int n) throws Exception {
        // Written into the folder the media provider reads.
        File f = new File(System.getProperty(MediaStoreStandIn.FOLDER_PROPERTY), "IMG_" + n + ".jpg");
        jpeg(f, n);
        pick(a, R.id.album);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The id is the path's hashCode with the sign bit cleared. For example, a hash of -5 gives
        // 2147483643. The URI built from this id is the one that points at this file.
        long id = f.getAbsolutePath().hashCode() & 0x7fffffffL;
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/" + id)));
        return f;
    }

    @Test
    public void feedbackWithImagesIsStoredOnThePolicyHost() throws Exception {
        FeedBackActivity a = feedback();
        assertEquals("13800000001", ((EditText) a.findViewById(R.id.phone)).getText().toString());
        ((EditText) a.findViewById(R.id.content)).setText("Upload is slow");
        // Camera first, then two gallery picks; the uploaded addresses come back in this order.
        File one = takePhoto(a, 1), two = addImage(a, 2), three = addImage(a, 3);
        tap(a.findViewById(R.id.commit));
        waitFor(() -> !server.feedback.isEmpty());
        // The full wait gives the success dialog time to show after the server has the feedback.
        waitFor(() -> false);

        JsonObject saved = server.feedback.get(0);
        assertEquals("Upload is slow", saved.get("content").getAsString());
        assertEquals("13800000001", saved.get("phone").getAsString());
        // The image addresses are joined with commas in the order the images were added.
        String[] urls = saved.get("imageUrl").getAsString().split(",");
        assertEquals(3, urls.length);
        assertArrayEquals(java.nio.file.Files.readAllBytes(one.toPath()), get(urls[0]));
        assertArrayEquals(java.nio.file.Files.readAllBytes(two.toPath()), get(urls[1]));
        assertArrayEquals(java.nio.file.Files.readAllBytes(three.toPath()), get(urls[2]));
        // Success is reported in a dialog, not a toast.
        TextView done = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message);
        assertEquals(a.getString(R.string.feedbackSuccsse), done.getText().toString());
    }

    private static byte[] get(String url) throws Exception {
        java.io.InputStream in = new java.net.URL(url).openStream();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] b = new byte[4096];
        // Copies until read returns -1, so the whole body is returned.
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        return out.toByteArray();
    }

    @Test
    public void textIsRequiredAndLimitedAndAtMostThreeImages() throws Exception {
        FeedBackActivity a = feedback();
        EditText content = a.findViewById(R.id.content);
        TextView counter = a.findViewById(R.id.wordQty);
        View commit = a.findViewById(R.id.commit);
        // Sending needs text; the phone number is already filled in.
        assertFalse("nothing to send without text", commit.isEnabled());
        char[] many = new char[250];
        Arrays.fill(many, 'a');
        content.setText(new String(many));
        // The field stops at 200 characters, so 250 are cut to 200 and the counter shows the limit
        // reached.
        assertEquals(200, content.getText().length());
        assertEquals("(200/200)", counter.getText().toString());
        assertTrue(commit.isEnabled());
        ((EditText) a.findViewById(R.id.phone)).setText("");
        // Clearing the phone disables sending again even though the text is still there.
        assertFalse("nor without a phone", commit.isEnabled());

        for (int i = 1; i <= 3; i++) addImage(a, i);
        RecyclerView grid = grid(a);
        // Three image tiles plus the add tile at index 3, which is now hidden.
        assertEquals(4, grid.getChildCount());
        assertEquals("the add tile is gone", View.GONE, grid.getChildAt(3).getVisibility());
    }
}
