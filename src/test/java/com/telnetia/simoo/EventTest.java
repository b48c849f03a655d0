package com.telnetia.simoo;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telnetia.simoo.common.utils.SP;

import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the event screens' tests: a picker's wheels and submit, and an event the user made earlier. */
public abstract class EventTest extends AppTest {

    /**
     * FileProvider keeps the folders it resolved in a static cache, while each test has its own
     * cache folder: in one process (the phone) they never differ.
     */
    @org.junit.Before
    public void forgetFileProviderFolders() throws Exception {
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** Taps a view as a user does, not within xUtils' guard time after the last tap. */
    protected static void click(View v) {
        idle(400);
        try {
            Thread.sleep(310); // the guard reads the real clock
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        v.performClick();
        idle(100);
    }

    /** Pulls a list up past its end, as a user asks for more. */
    protected static void pullUp(View refresh) {
        View content = ((ViewGroup) refresh).getChildAt(0);
        if (content instanceof android.support.v7.widget.RecyclerView) {
            android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) content;
            list.scrollToPosition(list.getAdapter().getItemCount() - 1); // a user scrolls to the end first
            idle(100);
        }
        long t = android.os.SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        float[] ys = {600, 580, 300, 300};
        int[] actions = {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE,
                android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            android.view.MotionEvent e = android.view.MotionEvent.obtain(t, t + i * 20, actions[i], x, ys[i], 0);
            refresh.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** The address the app last asked Glide to show in the view. */
    protected static Object shown(android.widget.ImageView v) throws Exception {
        Object request = v.getTag();
        java.lang.reflect.Field f = request.getClass().getDeclaredField("model");
        f.setAccessible(true);
        return f.get(request);
    }

    /**
     * Plays the system's camera and crop for a screen that has shown PhotoSelectorDialog: the camera
     * writes a photo where it is told, the crop writes its output where it is told.
     */
    protected static void takeAndCropPhoto(android.app.Activity a) throws Exception {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.takePhoto));
        android.content.Intent camera = shadowOf(a).getNextStartedActivity();
        android.net.Uri out = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        java.nio.file.Files.write(new java.io.File(a.getExternalCacheDir(), out.getLastPathSegment()).toPath(), jpeg());
        shadowOf(a).receiveResult(camera, android.app.Activity.RESULT_OK, null);
        android.content.Intent crop = shadowOf(a).getNextStartedActivity();
        org.junit.Assert.assertEquals("com.android.camera.action.CROP", crop.getAction());
        android.net.Uri cropped = crop.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        java.nio.file.Files.write(new java.io.File(cropped.getPath()).toPath(), jpeg());
        shadowOf(a).receiveResult(crop, android.app.Activity.RESULT_OK, new android.content.Intent());
    }

    /** A small JPEG photo. */
    protected static byte[] jpeg() throws java.io.IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(80, 40, java.awt.image.BufferedImage.TYPE_INT_RGB);
        img.setRGB(10, 10, 0xff8800);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "jpg", out);
        return out.toByteArray();
    }

    /** Turns the wheels of the picker dialog on top to the given positions and taps its submit text. */
    protected static void pick(String submit, int... values) {
        Dialog d = ShadowDialog.getLatestDialog();
        View root = d.getWindow().getDecorView();
        java.util.List<NumberPicker> wheels = new java.util.ArrayList<>();
        collect(root, wheels);
        for (int i = 0; i < values.length; i++) wheels.get(i).setValue(values[i]);
        click(find(root, submit));
    }

    private static void collect(View v, java.util.List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The view under root showing exactly the given text. */
    protected static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** An event the logged-in user created earlier (as the create screen sends it); the stand-in's answer data. */
    protected static JsonObject createdEvent(String name, String customer) throws Exception {
        String body = "{\"name\":\"" + name + "\",\"activityName\":\"婚礼\",\"activityType\":4,\"customerName\":\"" + customer
                + "\",\"customerPhone\":\"13711112222\",\"date\":\"2026-12-24 10:00\",\"flag\":\"True\","
                + "\"taskCoverUrl\":\"" + server.base() + "/files/cover.png\",\"taskPosterUrl\":\"" + server.base() + "/files/poster.png\","
                + "\"conference\":[{\"sceneName\":\"Hall\",\"deleteStatus\":\"0\",\"PhotographerList\":"
                + "[{\"realName\":\"Li Wei\",\"phone\":\"13800000001\",\"uid\":1,\"remark\":\"door\"}]},"
                + "{\"sceneName\":\"Garden\",\"deleteStatus\":\"0\",\"PhotographerList\":[]}]}";
        return post("/photograph/activity/create", body).getAsJsonObject("data");
    }

    /** What the stand-in answers the logged-in user for a JSON request. */
    protected static JsonObject post(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.base() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Authorization", SP.getStringData("Authorization", ""));
        c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
