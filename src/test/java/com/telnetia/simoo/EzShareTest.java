package com.telnetia.simoo;

import com.telnetia.simoo.ezshare.EZShare;
import com.telnetia.simoo.service.canon.CanonWifiService;
import com.telnetia.simoo.service.ezshare.EzShareService;
import com.telnetia.simoo.service.otg.PtpUsbService;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;

import javax.imageio.ImageIO;

import standin.EzShareCard;

/**
 * Set-up shared by the ezShare tests: the stand-in card on 127.0.0.1 serving a fresh folder, the app pointed
 * at it (EZShare's setting), the camera services bound, and the Wi-Fi left at the end.
 */
public abstract class EzShareTest extends AppTest {
    protected static final String CARD_SSID = "ezShare_5E4D";
    protected static EzShareCard card;
    protected static File dcim;

    @BeforeClass
    public static void startCard() throws IOException {
        dcim = Files.createTempDirectory("ezshare").toFile();
        card = new EzShareCard(dcim).start(0);
    }

    @AfterClass
    public static void stopCard() {
        card.stop();
    }

    @Before
    public void pointAtCard() {
        System.setProperty(EZShare.HOST_PROPERTY, card.host());
        bind(PtpUsbService.class);
        bind(CanonWifiService.class);
        bind(EzShareService.class);
    }

    @After
    public void leaveWifi() {
        wifi(null);
        idle(0);
    }

    /** A camera shot: a small real JPEG, put on the card in folder as name, taken at when ("yyyy-MM-dd HH:mm:ss"). */
    protected static File shoot(String folder, String name, String when, Color color) throws Exception {
        BufferedImage img = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 320, 240);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", out);
        return card.shoot(folder, name, out.toByteArray(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(when).getTime());
    }

    /** waitFor for work that crosses several threads (copy from the card, then upload): up to 20 s. */
    protected static void waitLong(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 4 && !done.getAsBoolean(); i++) waitFor(done);
    }

    /** A tap on a view bound with xUtils' @Event, which drops a tap within 300 ms of the one before. */
    protected static void tap(android.view.View v) throws InterruptedException {
        Thread.sleep(350);
        v.performClick();
        idle(0);
    }

    /** The rows a list shows, laid out on a 1080 x 1920 screen. */
    protected static java.util.List<android.view.View> rows(android.view.View list) {
        android.support.v7.widget.RecyclerView rv = (android.support.v7.widget.RecyclerView) list;
        rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        java.util.List<android.view.View> rows = new java.util.ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) rows.add(rv.getChildAt(i));
        return rows;
    }

    /** Empties the card. */
    protected static void format() throws IOException {
        File[] dirs = dcim.listFiles();
        if (dirs == null) return;
        for (File d : dirs) {
            File[] files = d.listFiles();
            if (files != null) for (File f : files) Files.delete(f.toPath());
            Files.delete(d.toPath());
        }
    }
}
