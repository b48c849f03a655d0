package com.telnetia.simoo.common.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Downloads an image (a QR code) and saves it to the phone's album.
 */
public class DownloadSaveImg {

    public static void donwloadImg(Activity activity, String url) {
        DownloadUtil.downloadFile(activity, url, new DownloadUtil.DownloadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int currentLength) {
            }

            @Override
            public void onFinish(String path) {
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (bitmap == null) {
                    ToastUtil.showToast("保存失败");
                    return;
                }
                PhotoUtils.bitmapToFile(activity, bitmap, "erCode_" + System.currentTimeMillis());
                ShareUtil.deleteFile(path);
            }

            @Override
            public void onFailure(String error) {
                ToastUtil.showToast("保存失败");
            }
        });
    }
}
