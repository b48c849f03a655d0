package com.telnetia.simoo.iot.opt;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.utils.EZLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking HTTP GETs to a FlashAir card; call them off the main thread. URLs name the card's
 * host "flashair"; requests go to the host of {@value #HOST_PROPERTY}, the one setting for where
 * the card is reached, when it is given.
 */
public class FlashAirRequest {

    /** The system property giving the card's host (host[:port], e.g. a stand-in's "127.0.0.1:8091"). */
    public static final String HOST_PROPERTY = "simoo.flashair";

    private static final int TIMEOUT = 10000;

    /** The reply as text, or "" when the request fails. */
    public static String getString(String url) {
        try {
            return new String(get(url), "UTF-8");
        } catch (IOException e) {
            EZLog.e("FlashAirRequest", url + " " + e);
            return "";
        }
    }

    /** The reply as an image, or null (after onFail) when the request or decoding fails. */
    public static Bitmap getBitmap(String url, Action1<String> onFail) {
        try {
            byte[] bytes = get(url);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap == null && onFail != null) {
                onFail.call("图片解析失败");
            }
            return bitmap;
        } catch (IOException e) {
            EZLog.e("FlashAirRequest", url + " " + e);
            if (onFail != null) {
                onFail.call(e.getMessage());
            }
            return null;
        }
    }

    /** The URL with the card's host "flashair" replaced by the host of {@value #HOST_PROPERTY}. */
    public static String url(String url) {
        return url.replaceFirst("^http://flashair(?=[/:?]|$)", "http://" + System.getProperty(HOST_PROPERTY, "flashair"));
    }

    private static byte[] get(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url(url)).openConnection();
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toByteArray();
        } finally {
            conn.disconnect();
        }
    }
}
