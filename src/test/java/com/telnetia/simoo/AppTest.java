package com.telnetia.simoo;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.telnetia.simoo.common.utils.DB;
import com.telnetia.simoo.common.utils.SP;
import com.telnetia.simoo.iot.opt.UploadService;
import com.telnetia.simoo.model.response.LoginInfoM;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/** Shared set-up: the stand-in server on 127.0.0.1, the app pointed at it, and screen helpers. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer().start(0);
        System.setProperty("simoo.server", server.base());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void bindUploadService() {
        bind(UploadService.class);
    }

    /**
     * xUtils' @Event handlers drop a tap within 300 ms (wall clock) of the last one, kept in a static field; a test
     * starts, as its app's process does, with no tap before (else the last tap of the test before drops its first).
     */
    @Before
    public void forgetLastTap() throws Exception {
        java.lang.reflect.Field last = Class.forName("org.xutils.view.EventListenerManager$DynamicHandler").getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    /**
     * FileProvider keeps the folders of its paths (the app's external cache among them) in a static map; each test's
     * app has its own folders, so a test starts, as its app's process does, with none kept.
     */
    @Before
    public void forgetFileProviderPaths() throws Exception {
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** The services the test bound; the system destroys them when the app goes away, and so does the test's end. */
    private static final java.util.List<ServiceController<?>> services = new java.util.ArrayList<>();

    /**
     * Destroys the services the test bound, so their workers (uploads, camera sessions) end with it, then closes the
     * database: xUtils keeps its open database from test to test; closed here, so each test starts, as its app does,
     * with an empty one.
     */
    @After
    public void closeDatabase() throws java.io.IOException, InterruptedException {
        for (ServiceController<?> c : services) c.destroy();
        services.clear();
        // a destroyed UploadService's worker ends within its pause; it is let end before the database closes
        for (Thread t : Thread.getAllStackTraces().keySet()) if (t instanceof com.telnetia.simoo.iot.opt.UploadF) t.join(2000);
        org.xutils.x.getDb(new org.xutils.DbManager.DaoConfig().setDbName("telnetia_db")).close();
    }

    /** Plays the system's part in bindService: the app's own service, created, answers the binding. */
    protected static <T extends Service> T bind(Class<T> c) {
        ServiceController<T> controller = Robolectric.buildService(c).create();
        services.add(controller);
        T s = controller.get();
        Intent i = new Intent(app(), c);
        shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(i, new ComponentName(app(), c), s.onBind(i));
        return s;
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static void grantPermissions() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Lets the main looper run posted work for the given time. */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds (network answers arrive from other threads). */
    protected static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The intent of the next screen the given activity started, or null. */
    protected static Intent nextStarted(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** Starts the screen an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /**
     * Plays the phone joining the Wi-Fi network ssid, or leaving Wi-Fi when ssid is null: the Wi-Fi state the
     * system reports, and its connectivity broadcast (NetBroadcastReceiver, registered by the app, hears it).
     */
    protected static void wifi(String ssid) {
        android.net.wifi.WifiInfo info = org.robolectric.shadows.ShadowWifiInfo.newInstance();
        if (ssid != null) shadowOf(info).setSSID(ssid);
        shadowOf(app().getSystemService(android.net.wifi.WifiManager.class)).setConnectionInfo(info);
        android.net.NetworkInfo.State state = ssid != null ? android.net.NetworkInfo.State.CONNECTED : android.net.NetworkInfo.State.DISCONNECTED;
        shadowOf(app().getSystemService(android.net.ConnectivityManager.class)).setNetworkInfo(android.net.ConnectivityManager.TYPE_WIFI,
                org.robolectric.shadows.ShadowNetworkInfo.newInstance(ssid != null ? android.net.NetworkInfo.DetailedState.CONNECTED
                        : android.net.NetworkInfo.DetailedState.DISCONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true, state));
        app().sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Taps a view as a user does: xUtils' @Event handlers ignore a tap within 300 ms (wall clock) of the last one. */
    protected static void tap(android.view.View v) throws InterruptedException {
        Thread.sleep(350);
        v.performClick();
    }

    /**
     * Installs a current WeChat app, the host of the share requests: signed with the certificate the WeChat SDK
     * checks, and with the open SDK version it reads from the app's meta-data.
     */
    protected static void installWeChat() throws java.io.IOException {
        java.io.InputStream in = AppTest.class.getResourceAsStream("/com/tencent/mm/opensdk/openapi/WXApiImplComm.class");
        java.util.regex.Matcher cert = java.util.regex.Pattern.compile("30820[0-9a-f]{500,}")
                .matcher(new java.util.Scanner(in, "ISO-8859-1").useDelimiter("\\A").next());
        cert.find();
        android.content.pm.PackageInfo p = new android.content.pm.PackageInfo();
        p.packageName = "com.tencent.mm";
        p.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature(cert.group())};
        p.applicationInfo = new android.content.pm.ApplicationInfo();
        p.applicationInfo.packageName = p.packageName;
        p.applicationInfo.metaData = new android.os.Bundle();
        p.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", com.tencent.mm.opensdk.constants.Build.SDK_INT);
        shadowOf(app().getPackageManager()).installPackage(p);
    }

    /** The share request the SDK's intent carries to WeChat, read back as WeChat reads it. */
    protected static com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req weChatRequest(Intent toWeChat) {
        com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req req = new com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req();
        req.fromBundle(toWeChat.getExtras());
        return req;
    }

    /** Logs in a seeded user the way the login screens store the session. */
    protected static void session(String uid) {
        SP.saveStringData("uid", uid);
        // the stand-in opens the session as for the one-key login; the values are stored as the login screens do
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.base() + "/account/new/login").openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(("{\"uid\":\"" + uid + "\"}").getBytes("UTF-8"));
            com.google.gson.JsonObject d = com.google.gson.JsonParser.parseReader(new java.io.InputStreamReader(
                    c.getInputStream(), "UTF-8")).getAsJsonObject().getAsJsonObject("data");
            if (d == null) return;
            DB.saveLoginInfo(new com.google.gson.Gson().fromJson(d, LoginInfoM.class));
            SP.saveStringData("Authorization", d.get("jwt").getAsString());
            SP.saveStringData("TOKEN", d.get("accessToken").getAsString());
            SP.saveStringData("UPLOAD_URL", d.get("uploadUrl").getAsString());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
