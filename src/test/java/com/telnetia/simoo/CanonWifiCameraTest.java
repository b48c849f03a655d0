/*
 * Drives the camera tab of the add-photo screen against a camera whose card is a temporary folder,
 * named to the app through the simoo.canon property. Each test writes shots into the card's
 * DCIM/100CANON folder, joins the camera's Wi-Fi, waits until the app stores the SSID under
 * canonWifi, and only then opens the camera tab. Checks cover the tab's count and rows, the stored
 * Exif thumbnail, uploads under length-suffixed names, new shots taken in while connected, and the
 * connect guide after a disconnect.
 */
package com.telnetia.simoo;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telnetia.simoo.common.utils.DB;
import com.telnetia.simoo.common.utils.SP;
import com.telnetia.simoo.view.AddCameraPhotoFragmentOne;
import com.telnetia.simoo.view.AddPhotoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J33: a Canon camera over Wi-Fi (the native library's stand-in serving a folder): camera tab, copy and upload, new shots, disconnect. */
public class CanonWifiCameraTest extends PhotosTest {
    /**
     * join asserts that the app stores exactly this SSID under canonWifi.
     */
    private static final String SSID = "EOS_R6_Canon0A";
    private File card;
    private File dcim;

    /**
     * Runs before each test: the card, the property and the job's photo format and opt model (the
     * first entry of R.array.opts) are all set before take() opens the task screen.
     */
    @Before
    public void cameraAndTask() throws Exception {
        card = tmp.newFolder("EOS");
        dcim = new File(card, "DCIM/100CANON");
        dcim.mkdirs();
        System.setProperty("simoo.canon", card.getPath());
        SP.saveStringData("PHOTO_FORMAT" + JOB, "JPEG");
        SP.saveStringData("OPT_MODEL" + JOB, app().getResources().getStringArray(R.array.opts)[0]);
        take();
    }

    @After
    public void leaveWifi() {
        // Leaving Wi-Fi and idling lets the app drop the camera connection before the property
        // naming the card is cleared.
        wifi(null);
        idle(100);
        System.clearProperty("simoo.canon");
    }

    private static byte[] jpeg(int w, int h, int rgb) throws Exception {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        // Each pixel is rgb XOR x*y, e.g. rgb ^ 15 at x=3, y=5, so shots seeded from different
        // names get different bytes.
        for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) img.setRGB(x, y, rgb ^ (x * y));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", out);
        return out.toByteArray();
    }

    /** A shot as a camera writes it: a JPEG whose Exif block (IFD1) holds a small JPEG thumbnail, unless thumb is null. */
    private File shot(String name, byte[] thumb) throws Exception {
        byte[] main = jpeg(96, 64, name.hashCode());
        ByteBuffer b = ByteBuffer.allocate(main.length + 64 + (thumb == null ? 0 : thumb.length));
        b.putShort((short) 0xFFD8);
        if (thumb != null) {
            // The APP1 length counts its own 2 bytes, the 6-byte Exif header and the 44-byte TIFF
            // block before the thumbnail: a 500-byte thumbnail gives 552.
            b.putShort((short) 0xFFE1).putShort((short) (2 + 6 + 44 + thumb.length)).put("Exif\0\0".getBytes());
            // Big-endian MM matches ByteBuffer's default order; IFD0 has no entries and its
            // next-IFD offset 14 points just past it (8 header bytes plus 6).
            b.put("MM".getBytes()).putShort((short) 42).putInt(8).putShort((short) 0).putInt(14);  // header, empty IFD0
            // Two LONG entries give the thumbnail's offset and length; 2 + 2×12 + 4 bytes end IFD1
            // at 14 + 30 = 44, exactly where the thumbnail starts.
            b.putShort((short) 2).putShort((short) 0x0201).putShort((short) 4).putInt(1).putInt(44)
                    .putShort((short) 0x0202).putShort((short) 4).putInt(1).putInt(thumb.length).putInt(0);  // IFD1
            b.put(thumb);
        }
        b.put(main, 2, main.length - 2);
        File f = new File(dcim, name);
        // Written under a dot name and then renamed, so the shot shows up under its real name only
        // once complete.
        Files.write(new File(dcim, "." + name).toPath(), Arrays.copyOf(b.array(), b.position()));
        new File(dcim, "." + name).renameTo(f);
        return f;
    }

    /** The camera's Wi-Fi joined while the task screen is open: the service connects to the camera. */
    private void join() throws Exception {
        wifi(SSID);
        idle(100);
        until(() -> SP.getStringData("canonWifi", null) != null);
        assertEquals(SSID, SP.getStringData("canonWifi", null));
    }

    /** The camera tab of the add-photo screen, selected, once its photos are counted. */
    private AddPhotoActivity cameraTab() throws Exception {
        AddPhotoActivity add = addPhoto();
        ((TabLayout) add.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Tab 1 is the camera tab; the label matches only once a count in brackets appears.
        until(() -> tab(add).matches("相机 \\(\\d+\\)"));
        return add;
    }

    private static String tab(AddPhotoActivity a) {
        return ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(1).getText().toString();
    }

    private static View tabView(AddPhotoActivity a) {
        return fragment(a, AddCameraPhotoFragmentOne.class).getView();
    }

    private static int rows(AddPhotoActivity a) {
        return ((RecyclerView) tabView(a).findViewById(R.id.listView)).getAdapter().getItemCount();
    }

    private List<String> sent() {
        return server.photos.getOrDefault(JOB, new ArrayList<>()).stream()
                .map(p -> p.get("original_file_name").getAsString()).sorted().collect(Collectors.toList());
    }

    /**
     * Camera shots are stored and uploaded under the name with the file's length before .JPG, e.g.
     * a 5120-byte IMG_0001.JPG becomes IMG_0001_5120.JPG.
     */
    private static String name(File f) {
        return f.getName().replace(".JPG", "_" + f.length() + ".JPG");
    }

    /** Like waitFor, with the main looper's clock running (the camera's commands and new shots wait 1 s on it). */
    private static void until(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 3000 rounds of a 10 ms sleep and 20 ms of looper time, about 60 s of looper
        // clock; on timeout it returns and the next assert fails.
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle(20);
        }
    }

    @Test
    public void cameraPhotosAreListedCopiedUploadedAndNewShotsTakenIn() throws Exception {
        byte[] thumb = jpeg(16, 12, 0x3366cc);
        File a = shot("IMG_0001.JPG", thumb);
        File b = shot("IMG_0002.JPG", thumb);
        join();

        AddPhotoActivity add = cameraTab();
        assertEquals("相机 (2)", tab(add));
        // one date header and the two photos, each with the camera's thumbnail
        assertEquals(3, rows(add));
        // The thumbnail kept for the shot holds the same bytes as the one written in its Exif
        // block.
        assertArrayEquals(thumb, Files.readAllBytes(new File(DB.getImg4Name(name(a)).get(0).getThumb()).toPath()));
        View tile = ((RecyclerView) tabView(add).findViewById(R.id.listView)).getChildAt(1);
        waitFor(() -> EzShareCameraTabTest.showsThumb(tile));
        assertTrue(EzShareCameraTabTest.showsThumb(tile));

        click(tabView(add).findViewById(R.id.chooseAll));
        click(tabView(add).findViewById(R.id.addUpload));
        waitFor(add::isFinishing);
        backToTake();
        until(() -> sent().size() == 2);
        assertEquals(Arrays.asList(name(a), name(b)), sent());

        // a new shot while connected is taken in and uploaded on its own (the task is in auto mode)
        File c = shot("IMG_0003.JPG", thumb);
        until(() -> sent().size() == 3);
        assertEquals(name(c), sent().get(2));
    }

    @Test
    public void listEndsWhenAPhotoHasNoThumbnail() throws Exception {
        shot("IMG_0001.JPG", jpeg(16, 12, 0));
        File b = shot("IMG_0002.JPG", null);
        join();

        AddPhotoActivity add = cameraTab();
        assertEquals("相机 (2)", tab(add));
        // Both shots are counted and listed even though b has no thumbnail; its DB record just has
        // none.
        assertEquals(3, rows(add));
        assertNull(DB.getImg4Name(name(b)).get(0).getThumb());
    }

    @Test
    public void photoRemovedFromTheCameraBeforeItsCopyLeavesTheQueue() throws Exception {
        File a = shot("IMG_0001.JPG", jpeg(16, 12, 0));
        File b = shot("IMG_0002.JPG", jpeg(16, 12, 0));
        join();
        AddPhotoActivity add = cameraTab();
        // The name is taken before deleting, as name() reads the file's length, which is 0 once it
        // is gone.
        String gone = name(b);
        b.delete();
        click(tabView(add).findViewById(R.id.chooseAll));
        click(tabView(add).findViewById(R.id.addUpload));
        waitFor(add::isFinishing);
        backToTake();

        // Waits for both sides: the server has only a's copy and the job's uploads hold one entry.
        until(() -> sent().size() == 1 && DB.getJobUpload(JOB).size() == 1);
        assertEquals(Arrays.asList(name(a)), sent());
        assertEquals(1, DB.getJobUpload(JOB).size());
        assertNull(DB.getUpload(JOB + "_" + gone));
    }

    @Test
    public void leavingTheWifiOrTurningTheCameraOffShowsTheConnectGuide() throws Exception {
        shot("IMG_0001.JPG", jpeg(16, 12, 0));
        join();
        AddPhotoActivity add = cameraTab();
        assertEquals(View.GONE, tabView(add).findViewById(R.id.connectGuide).getVisibility());

        wifi(null);
        idle(100);
        assertNull(SP.getStringData("canonWifi", null));
        assertEquals(View.VISIBLE, tabView(add).findViewById(R.id.connectGuide).getVisibility());

        join();
        until(() -> tab(add).equals("相机 (1)"));
        assertEquals(View.GONE, tabView(add).findViewById(R.id.connectGuide).getVisibility());
        // the camera is switched off: its card is gone
        for (File f : dcim.listFiles()) f.delete();
        dcim.delete();
        new File(card, "DCIM").delete();
        card.delete();
        // The guide appears and canonWifi is cleared once the card is gone.
        until(() -> tabView(add).findViewById(R.id.connectGuide).getVisibility() == View.VISIBLE);
        assertNull(SP.getStringData("canonWifi", null));
        assertEquals(View.VISIBLE, tabView(add).findViewById(R.id.connectGuide).getVisibility());
    }
}
