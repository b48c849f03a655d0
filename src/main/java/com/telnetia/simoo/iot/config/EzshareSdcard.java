/*
 * Adapts an ezShare card to the Sdcard interface. Host, MAC and folder queries go through the
 * EZShare singleton, and bitmap loads go through FlashAirRequest. getDir lists a folder on a new
 * thread and hands the result to success. It keeps subfolders, meaning names without a dot, with a
 * trailing slash added. It also keeps images ending in .jpg, .jpeg, .jpe or .png.
 */
package com.telnetia.simoo.iot.config;

import android.graphics.Bitmap;
import android.util.Log;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.iot.ExDevice;
import com.telnetia.simoo.iot.Sdcard;
import com.telnetia.simoo.ezshare.handler.EZFolder;
import com.telnetia.simoo.ezshare.EZShare;
import com.telnetia.simoo.iot.opt.FlashAirRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * An ezShare card reached at EZShare.shareHost. isUpdate, getMode, getImgDirUrl and getThumb
 * return null for this card type.
 */
public class EzshareSdcard implements Sdcard {
    @Override
    public ExDevice.Type getType() {
        return ExDevice.Type.ezshare;
    }

    @Override
    public String isUpdate() {
        return null;
    }

    @Override
    public String gotoConfiguration() {
        // Builds the card's configuration page URL on the current share host. The query values are
        // fixed.
        return "http://" + getHost() + "/publicdir/index.htm?vtype=0&devw=320&devh=356&mver=1";
    }

    @Override
    public String getHost() {
        return EZShare.shareHost;
    }

    @Override
    public String getMode() {
        return null;
    }

    @Override
    public String getMacAddress() {
        // The callback given to deviceMac is empty, so whatever it receives is ignored, and the
        // method returns deviceMac's return value.
        return EZShare.getInstance().deviceMac(s -> {
        });
    }

    @Override
    public String getImgDirUrl(String dir) {
        return null;
    }

    @Override
    public Bitmap getBitmap(String url, Action1<String> failure) {
        // The url is passed on unchanged, so callers give a full URL here, while FlashAirSdcard
        // prefixes its host.
        return FlashAirRequest.getBitmap(url, failure);
    }

    @Override
    public String getThumb(String dir, String name) {
        return null;
    }

    @Override
    public void getDir(String dir, Action1<List<String>> success, Action1<String> failure) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                EZShare instance = EZShare.getInstance();
                // Every slash is removed, so "/DCIM" becomes "DCIM", and a null dir is passed on
                // as null.
                List<EZFolder> folders = instance.getFolders(0, dir != null ? dir.replace("/", "") : dir, str -> {

                });

                // A null or empty folder list still reports success, with an empty list.
                if (folders != null && !folders.isEmpty()) {
                    List<String> folderNames = new ArrayList<>();
                    for (int i = 0; i < folders.size(); i++) {
                        Log.v("folder info", folders.get(i).toString());
                        // Names with a dot but another extension, such as "a.mov", are dropped.
                        if (folders.get(i).getName().contains(".")) {
                            if (folders.get(i).getName().toLowerCase(Locale.getDefault()).endsWith(".jpg")
                                    || folders.get(i).getName().toLowerCase(Locale.getDefault()).endsWith(".jpeg")
                                    || folders.get(i).getName().toLowerCase(Locale.getDefault()).endsWith(".jpe")
                                    || folders.get(i).getName().toLowerCase(Locale.getDefault()).endsWith(".png")
                            )
                                folderNames.add(folders.get(i).getName());
                        } else {
                            // A name without a dot counts as a folder, so "DCIM" is reported as
                            // "DCIM/".
                            folderNames.add(folders.get(i).getName() + "/");
                        }
                    }
                    // success is called on this worker thread, not on the main thread.
                    success.call(folderNames);
                } else {
                    success.call(new ArrayList<>());
                }


            }
        }.start();
    }
}
