package com.telnetia.simoo;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.telnetia.simoo.view.LauncherActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The program's start (README): the stand-in server, then the app from LauncherActivity under Robolectric,
 * printing each screen it reaches. -Dsimoo.sim=<SIM number>, -Dsimoo.uid=<phone> (an open session).
 */
@org.robolectric.annotation.Config(shadows = {standin.UsbHost.Manager.class, standin.UsbHost.Connection.class})
public class Start extends AppTest {

    @Test
    public void run() throws Exception {
        System.out.println("stand-in server: " + server.base());
        app().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) {
                System.out.println("SCREEN " + a.getClass().getName());
            }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) { }
        });
        org.robolectric.Shadows.shadowOf(app().getSystemService(TelephonyManager.class))
                .setLine1Number(System.getProperty("simoo.sim", ""));
        if (!System.getProperty("simoo.uid", "").isEmpty()) session(System.getProperty("simoo.uid"));
        grantPermissions();
        Activity a = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        a.onWindowFocusChanged(true);
        idle(5000);
        for (int i = 0; i < 10; i++) {
            Intent next = nextStarted(a);
            if (next == null || next.getComponent() == null) break;
            a = open(next);
            waitFor(() -> false);
        }
        if (!System.getProperty("simoo.camera", "").isEmpty() || !System.getProperty("simoo.canon", "").isEmpty()
                || !System.getProperty("simoo.ezshare.card", "").isEmpty()) camera();
        if (!System.getProperty("simoo.media", "").isEmpty()) phone();
    }

    /**
     * -Dsimoo.media=<folder>: the phone's media store (stubs/standin/MediaStoreStandIn) holds the images of that folder
     * (its sub-folders the albums). The task -Dsimoo.job is opened as the task list opens it, every photo of the phone
     * tab is added to it, and once they are uploaded the cloud tab lists them and the first is shown full screen.
     */
    private void phone() throws Exception {
        org.robolectric.RuntimeEnvironment.setQualifiers("w411dp-h891dp"); // a phone's screen, room for the lists
        Robolectric.setupContentProvider(standin.MediaStoreStandIn.class, "media");
        bind(com.telnetia.simoo.service.otg.PtpUsbService.class);
        bind(com.telnetia.simoo.service.ezshare.EzShareService.class);
        bind(com.telnetia.simoo.service.canon.CanonWifiService.class);
        String job = System.getProperty("simoo.job", "");
        for (com.google.gson.JsonObject t : server.tasks) {
            if (!job.equals(t.get("jobId").getAsString())) continue;
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            com.telnetia.simoo.common.navigator.PageNavigatorManager.getPageNavigator().gotoTake(from, job,
                    new com.google.gson.Gson().fromJson(t, com.telnetia.simoo.model.response.TaskDetailModel.class));
            android.support.v4.app.FragmentActivity take = open(nextStarted(from));
            Thread.sleep(310); // xUtils drops a tap within 300 ms of the one before
            take.findViewById(R.id.addPhoto).performClick();
            android.support.v4.app.FragmentActivity add = open(nextStarted(take));
            waitFor(() -> false);
            for (int id : new int[]{R.id.chooseAll, R.id.addUpload}) {
                Thread.sleep(310);
                page(add, com.telnetia.simoo.view.AddPhonePhotoFragment.class).findViewById(id).performClick();
            }
            waitFor(add::isFinishing);
            long added = com.telnetia.simoo.common.utils.DB.getJobUploadCount(job);
            System.out.println("phone photos added to the task: " + added);
            for (int i = 0; i < 12 && server.photos.getOrDefault(job, new java.util.ArrayList<>()).size() < added; i++) waitFor(() -> false);
            System.out.println("photos in the task's album: " + server.photos.getOrDefault(job, new java.util.ArrayList<>()).size());
            ((android.support.v4.view.ViewPager) take.findViewById(R.id.viewPager)).setCurrentItem(1);
            waitFor(() -> false);
            android.support.v7.widget.RecyclerView album = page(take, com.telnetia.simoo.view.CloudFragment.class).findViewById(R.id.listView);
            if (album.getChildCount() > 0) {
                album.getChildAt(0).findViewById(R.id.img).performClick();
                open(nextStarted(take));
                waitFor(() -> false);
            }
        }
    }

    private static android.view.View page(android.support.v4.app.FragmentActivity a, Class<?> c) {
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) if (c.isInstance(f)) return f.getView();
        return null;
    }

    /**
     * -Dsimoo.camera=<folder>: the stand-in USB camera (a Canon) with that folder as its card is plugged in, after
     * the task -Dsimoo.job=<jobId> is opened as the task list opens it; photos put into the folder while the start
     * runs (-Dsimoo.minutes, default 2) are new shots, taken into the task and uploaded.
     * -Dsimoo.canon=<folder>: the same with the stand-in Canon Wi-Fi camera (stubs/standin/libgphoto2.c) serving
     * that folder, its Wi-Fi (-Dsimoo.canon.wifi, default EOS_Canon) joined once the task is open.
     * -Dsimoo.ezshare.card=<folder>: the same with the stand-in ezShare card (stubs/standin/EzShareCard) serving that
     * folder (its sub-folders the card's camera folders), its Wi-Fi (-Dsimoo.ezshare.wifi, default ezShare_card)
     * joined once the task is open; the app is pointed at it by simoo.ezshare.
     */
    private void camera() throws Exception {
        String job = System.getProperty("simoo.job", "");
        if (!System.getProperty("simoo.ezshare.card", "").isEmpty()) {
            standin.EzShareCard card = new standin.EzShareCard(new java.io.File(System.getProperty("simoo.ezshare.card"))).start(0);
            System.setProperty(com.telnetia.simoo.ezshare.EZShare.HOST_PROPERTY, card.host());
            System.out.println("ezShare card stand-in: " + card.host());
        }
        bind(com.telnetia.simoo.service.otg.PtpUsbService.class);
        bind(com.telnetia.simoo.service.ezshare.EzShareService.class);
        bind(com.telnetia.simoo.service.canon.CanonWifiService.class);
        for (com.google.gson.JsonObject t : server.tasks) {
            if (!job.equals(t.get("jobId").getAsString())) continue;
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            com.telnetia.simoo.common.navigator.PageNavigatorManager.getPageNavigator().gotoTake(from, job,
                    new com.google.gson.Gson().fromJson(t, com.telnetia.simoo.model.response.TaskDetailModel.class));
            Activity take = open(nextStarted(from));
            // the task's settings panel opened and confirmed as shown, which saves the task's mode and format
            take.findViewById(R.id.setMode).performClick();
            take.findViewById(R.id.determine).performClick();
        }
        if (!System.getProperty("simoo.canon", "").isEmpty()) wifi(System.getProperty("simoo.canon.wifi", "EOS_Canon"));
        if (!System.getProperty("simoo.ezshare.card", "").isEmpty()) wifi(System.getProperty("simoo.ezshare.wifi", "ezShare_card"));
        if (!System.getProperty("simoo.camera", "").isEmpty()) open(standin.UsbHost.plugIn(new standin.UsbPtpCamera(new java.io.File(System.getProperty("simoo.camera")),
                standin.UsbPtpCamera.CANON)));
        long end = System.currentTimeMillis() + 60_000L * Integer.getInteger("simoo.minutes", 2);
        // the main looper's clock runs with real time (the Canon camera's commands wait 1 s on it)
        while (System.currentTimeMillis() < end) {
            Thread.sleep(10);
            idle(10);
        }
    }
}
