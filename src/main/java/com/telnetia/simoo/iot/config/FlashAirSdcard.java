/*
 * Adapts a FlashAir card, reached at the host name "flashair", to the Sdcard interface. It builds
 * the card's command.cgi and thumbnail.cgi URLs and fetches them through FlashAirRequest.
 * getMacAddress and getMode return the fetched response body directly. getDir fetches a directory
 * listing on a new thread and passes image names and subfolders to success.
 */
package com.telnetia.simoo.iot.config;

import android.graphics.Bitmap;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.iot.ExDevice;
import com.telnetia.simoo.iot.Sdcard;
import com.telnetia.simoo.iot.opt.FlashAirRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class FlashAirSdcard implements Sdcard {


    @Override
    public ExDevice.Type getType() {
        return ExDevice.Type.flashAir;
    }

    @Override
    public String gotoConfiguration() {
        return "http://" + getHost();
    }

    @Override
    public String isUpdate() {
        // Returns the op=102 command URL itself, not its response. The caller does the fetch.
        return "http://" + getHost() + "/command.cgi?op=102";
    }

    @Override
    public String getHost() {
        return "flashair";
    }

    private String getMacAdd() {
        return "http://" + getHost() + "/command.cgi?op=106";
    }

    @Override
    public String getMacAddress() {
        // The MAC value is the body returned for the op=106 command URL built by getMacAdd.
        return FlashAirRequest.getString(getMacAdd());
    }

    @Override
    public String getImgDirUrl(String dir) {
        // dir is appended as given, without the URL encoding that getDir applies.
        return "http://" + getHost() + "/command.cgi?op=100&DIR=" + dir;
    }

    @Override
    public Bitmap getBitmap(String url, Action1<String> failure) {
        return FlashAirRequest.getBitmap("http://" + getHost() + url, failure);
    }

    @Override
    public String getThumb(String dir, String name) {
        // The replace drops a slash right after the "?". dir "/DCIM" with name "a.jpg" gives
        // "thumbnail.cgi?DCIM/a.jpg", and an empty dir gives "thumbnail.cgi?a.jpg".
        return ("http://" + getHost() + "/thumbnail.cgi?" + dir + "/" + name).replace("/thumbnail.cgi?/", "/thumbnail.cgi?");
    }

    @Override
    public String getMode() {
        // Returns the response body of the op=110 command.
        return FlashAirRequest.getString("http://" + getHost() + "/command.cgi?op=110");
    }

    @Override
    public void getDir(String dir, Action1<List<String>> success, Action1<String> failure) {

        // dir "DCIM" (or "/DCIM", as SelectorDirectoryActivity passes it) becomes "/DCIM", encoded as "DIR=%2FDCIM".
        String dirPath = dir.startsWith("/") ? dir : "/" + dir;
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("DIR", dirPath));
        String finalDir = URLEncodedUtils.format(pairs, "UTF-8");
        new Thread() {
            @Override
            public void run() {
                super.run();
                ArrayList<String> fileNames = new ArrayList<>();
                // the listing has six comma-separated fields per entry; the file name is the third
                String[] values = FlashAirRequest.getString("http://flashair/command.cgi?op=100&" + finalDir).split("([,\n])");
                // Commas and newlines are both split points, so all entries form one flat array.
                // Starting at 2 and stepping by 6 reads indices 2, 8, 14 and so on, which is the
                // name field of each entry.
                for (int i = 2; i < values.length; i += 6) {
                    // Only names ending in .jpg, .jpeg, .jpe or .png are kept from those with a
                    // dot. A name without a dot is a folder and gets a trailing slash, so
                    // "100__TSB" becomes "100__TSB/".
                    if (values[i].contains(".")) {
                        if (values[i].toLowerCase(Locale.getDefault()).endsWith(".jpg")
                                || values[i].toLowerCase(Locale.getDefault()).endsWith(".jpeg")
                                || values[i].toLowerCase(Locale.getDefault()).endsWith(".jpe")
                                || values[i].toLowerCase(Locale.getDefault()).endsWith(".png")
                        )
                            fileNames.add(values[i]);
                    } else {
                        fileNames.add(values[i] + "/");
                    }
                }
                // success gets the list on this worker thread, and the list is empty when nothing
                // matched.
                success.call(fileNames);
            }
        }.start();
    }
}
