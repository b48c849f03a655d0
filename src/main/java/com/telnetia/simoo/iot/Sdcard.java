/*
 * Extends ExDevice with card queries (host, mode, MAC address, image URLs). getDir reports through
 * callbacks, while getBitmap returns its Bitmap directly and sends only errors to onFail.
 */
package com.telnetia.simoo.iot;

import android.graphics.Bitmap;

import com.telnetia.simoo.common.action.Action1;

import java.util.List;

public interface Sdcard extends ExDevice {

    String getHost();

    String isUpdate();

    String getMode();

    String getMacAddress();

    String gotoConfiguration();

    void getDir(String dir, Action1<List<String>> onSuccess, Action1<String> onFail);

    Bitmap getBitmap(String url, Action1<String> onFail);

    String getImgDirUrl(String dir);

    String getThumb(String path, String fileName);

}
