/*
 * Runs the card-browsing screens against a FlashAirCard that serves a temporary folder over HTTP,
 * and also checks the USB camera screen and the connection guide. startCard builds one card folder
 * for the whole class, and pointAtCard points FlashAirRequest at it before each test through a
 * system property. The directory test walks the folder tree, reopens the screen to see a new file
 * and saves the chosen folder. A separate test calls FlashAirSdcard.getDir directly to check which
 * entries the listing keeps. The network test reads the card's SSID and password, then follows
 * into the settings web page.
 */
package com.telnetia.simoo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.hardware.usb.IUsbSerialReader;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnetia.simoo.common.constant.Constant;
import com.telnetia.simoo.iot.config.FlashAirSdcard;
import com.telnetia.simoo.iot.flashair.view.ConnectActivity;
import com.telnetia.simoo.iot.flashair.view.ConnectGuideActivity;
import com.telnetia.simoo.iot.flashair.view.SelectorDirectoryActivity;
import com.telnetia.simoo.iot.flashair.view.SetFlashAirNetActivity;
import com.telnetia.simoo.iot.flashair.view.SetScreenActivity;
import com.telnetia.simoo.iot.opt.FlashAirRequest;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import standin.FlashAirCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J34: the FlashAir card screens against the card stand-in, and the USB model and guide screens beside them. */
public class FlashAirTest extends AppTest {
    /**
     * Temporary folder the card serves; it is created once per class and deleted in stopCard.
     */
    private static File root;
    /**
     * Started in startCard and shared by every test; host() gives the address that tests write
     * into the host property.
     */
    private static FlashAirCard card;

    @BeforeClass
    public static void startCard() throws Exception {
        root = Files.createTempDirectory("flashair").toFile();
        File dir = new File(root, "DCIM/100CANON");
        // Both directory calls must succeed, so a leftover or unwritable temp folder fails here
        // rather than in a later assertion.
        assertTrue(dir.mkdirs() && new File(root, "MISC").mkdir());
        // Two real JPEGs, one landscape and one portrait, with upper- and lower-case names; the
        // listing checks below expect these two to be the only files shown.
        ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", new File(dir, "IMG_0001.JPG"));
        ImageIO.write(new BufferedImage(480, 640, BufferedImage.TYPE_INT_RGB), "jpg", new File(dir, "img_0004.jpeg"));
        // Non-image files; the listing is expected to drop them while the folders stay.
        Files.write(new File(dir, "IMG_0002.CR2").toPath(), new byte[]{1, 2, 3});
        Files.write(new File(dir, "MVI_0003.MOV").toPath(), new byte[]{4, 5});
        card = new FlashAirCard(root, "flashair_5f1c", "pw-81234567", "e8:e0:b7:12:34:56").start(0);
    }

    @AfterClass
    public static void stopCard() throws Exception {
        card.stop();
        System.clearProperty(FlashAirRequest.HOST_PROPERTY);
        // Reverse lexical order puts each child path before its parent, so files and subfolders
        // are deleted before the folders that hold them.
        Files.walk(root.toPath()).sorted((a, b) -> b.compareTo(a)).forEach(p -> p.toFile().delete());
    }

    @Before
    public void pointAtCard() {
        // Set before every test because cardListingKeepsFoldersAndImagesOnly points the property
        // at an unreachable address.
        System.setProperty(FlashAirRequest.HOST_PROPERTY, card.host());
    }

    private static List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        // Until the first listing arrives the adapter may be null, and this gives an empty list,
        // so waitFor can poll it safely.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // Each adapter item is a Map row; "fname" holds the entry name, and folders carry a
            // trailing slash.
            out.add((String) ((Map<?, ?>) list.getAdapter().getItem(i)).get("fname"));
        }
        return out;
    }

    @Test
    public void selectorDirectoryBrowsesCardWithThumbnailsAndReturnsFolder() throws Exception {
        ActivityController<SelectorDirectoryActivity> c = Robolectric.buildActivity(SelectorDirectoryActivity.class,
                new Intent(app(), SelectorDirectoryActivity.class)).setup();
        SelectorDirectoryActivity a = c.get();
        ListView list = a.findViewById(R.id.listView1);
        TextView current = a.findViewById(R.id.currentDir);
        // Listing is asynchronous, so the test waits for the two root folders before reading
        // anything.
        waitFor(() -> names(list).size() == 2);
        assertEquals(Arrays.asList("DCIM/", "MISC/"), names(list));
        assertEquals("/", current.getText().toString());
        // At the root there is no parent folder, so the back control is expected to be disabled.
        assertFalse(a.findViewById(R.id.backDir).isEnabled());

        // Position 0 is "DCIM/"; a click opens that folder, and the next click opens its only
        // child.
        list.performItemClick(null, 0, 0);
        waitFor(() -> names(list).equals(Arrays.asList("100CANON/")));
        assertEquals("/DCIM/", current.getText().toString());
        list.performItemClick(null, 0, 0);
        waitFor(() -> names(list).size() == 2);
        assertEquals(Arrays.asList("IMG_0001.JPG", "img_0004.jpeg"), names(list));
        // "thmb" holds the row's thumbnail as a BitmapDrawable.
        Bitmap thumb = ((BitmapDrawable) ((Map<?, ?>) list.getAdapter().getItem(0)).get("thmb")).getBitmap();
        // The 640x480 source is expected as a 160x120 thumbnail, a quarter of each side.
        assertEquals(160, thumb.getWidth());
        assertEquals(120, thumb.getHeight());

        // coming back to the screen lists the folder again, with what the camera added meanwhile
        File added = new File(root, "DCIM/100CANON/IMG_0005.JPG");
        Files.copy(new File(root, "DCIM/100CANON/IMG_0001.JPG").toPath(), added.toPath());
        try {
            // Runs the screen through leaving and returning, which must trigger a fresh listing
            // that includes the copied file.
            c.pause().stop().restart().start().resume();
            waitFor(() -> names(list).size() == 3);
            // The order is case-sensitive lexical: upper-case "IMG_" names sort before "img_".
            assertEquals(Arrays.asList("IMG_0001.JPG", "IMG_0005.JPG", "img_0004.jpeg"), names(list));
        } finally {
            // Removed even on failure, so the other tests still see only the two original images.
            added.delete();
        }

        TextView save = a.findViewById(R.id.nav_right);
        assertEquals(a.getString(R.string.save), save.getText().toString());
        save.performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The result path has a leading slash and no trailing slash, unlike the "/DCIM/" label
        // shown while browsing.
        assertEquals("/DCIM/100CANON", shadowOf(a).getResultIntent().getStringExtra("dir"));
    }

    @Test
    public void cardListingKeepsFoldersAndImagesOnly() throws Exception {
        // An empty dir string lists the card root.
        assertEquals(Arrays.asList("DCIM/", "MISC/"), list(""));
        assertEquals(Arrays.asList("IMG_0001.JPG", "img_0004.jpeg"), list("DCIM/100CANON"));
        // Only this test points the host at an unreachable local port; pointAtCard restores the
        // card for the next test.
        System.setProperty(FlashAirRequest.HOST_PROPERTY, "127.0.0.1:1");
        assertEquals("an unreachable card lists nothing", new ArrayList<>(), list(""));
    }

    private static List<String> list(String dir) throws InterruptedException {
        AtomicReference<List<String>> got = new AtomicReference<>();
        // got stays null until a callback sets it, and the error callback also leaves it null.
        new FlashAirSdcard().getDir(dir, got::set, e -> got.set(null));
        // Returns once a non-null list has been delivered; an empty list counts as delivered.
        waitFor(() -> got.get() != null);
        return got.get();
    }

    @Test
    public void setFlashAirNetShowsCardNetworkAndOpensCardSettings() throws Exception {
        SetFlashAirNetActivity a = open(new Intent(app(), SetFlashAirNetActivity.class));
        TextView ssid = a.findViewById(R.id.orgSSID);
        TextView pwd = a.findViewById(R.id.wifiPwd);
        // The SSID and password are fetched from the card asynchronously, so the test waits for
        // the password field to fill.
        waitFor(() -> pwd.getText().length() > 0);
        assertEquals("flashair_5f1c", ssid.getText().toString());
        assertEquals("pw-81234567", pwd.getText().toString());

        a.findViewById(R.id.button2).performClick();
        Intent next = nextStarted(a);
        assertEquals(SetScreenActivity.class.getName(), next.getComponent().getClassName());
        Activity settings = open(next);
        // The settings screen's first content child is taken to be the WebView that shows the
        // card's own web page.
        WebView page = (WebView) ((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://" + card.host(), shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void connectShowsModelOfAttachedCanonFromAsset() throws Exception {
        // Interface class 6, subclass 1, protocol 1 is the USB still-image class, matching the
        // "PTP" name.
        UsbInterface ptp = new UsbInterface(0, 0, "PTP", 6, 1, 1);
        // Bit 7 of an endpoint address marks IN, so this gives bulk IN 0x81, bulk OUT 0x02 and
        // interrupt IN 0x83.
        ptp.setEndpoints(new UsbEndpoint[]{
                new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 512, 0),
                new UsbEndpoint(0x02, UsbConstants.USB_ENDPOINT_XFER_BULK, 512, 0),
                new UsbEndpoint(0x83, UsbConstants.USB_ENDPOINT_XFER_INT, 8, 10)});
        UsbConfiguration conf = new UsbConfiguration(1, "", 0, 0);
        conf.setInterfaces(new UsbInterface[]{ptp});
        UsbDevice camera = new UsbDevice.Builder("/dev/bus/usb/001/002", 1193, 0x323a, 0, 0, 0, "Canon Inc.",
                "Canon Digital Camera", "1.0", new UsbConfiguration[]{conf}, "0", false, false, false, false, false)
                .build(new IUsbSerialReader.Stub() {
                    public String getSerial(String packageName) {
                        return "0";
                    }
                });
        // The second argument grants permission, so ConnectActivity can see the device without a
        // permission prompt.
        shadowOf((UsbManager) app().getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(camera, true);

        Activity a = open(new Intent(app(), ConnectActivity.class));
        // The message must name the model that the screen looks up for this device's vendor and
        // product IDs.
        assertEquals("已连接相机：Canon EOS 5D Mark III", ((TextView) a.findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void connectGuideOpensGuidePagesOnServer() throws Exception {
        Activity a = open(new Intent(app(), ConnectGuideActivity.class));
        a.findViewById(R.id.otgGuide).performClick();
        // The guide link opens a web screen whose URL comes from the test server's base address.
        assertEquals(server.base() + "/otgGuide", nextStarted(a).getStringExtra(Constant.WEB_URL));
    }
}
