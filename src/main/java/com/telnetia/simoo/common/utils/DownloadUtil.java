package com.telnetia.simoo.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.telnetia.simoo.common.network.ServiceFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file into the app's cache folder on a worker thread; the listener is called on the
 * main thread.
 */
public class DownloadUtil {

    public interface DownloadListener {
        void onStart();

        void onProgress(int currentLength);

        void onFinish(String path);

        void onFailure(String error);
    }

    public static void downloadFile(Context context, String url, DownloadListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        listener.onStart();
        new Thread(() -> {
            File file = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(),
                    "download_" + System.currentTimeMillis());
            try {
                Response response = new OkHttpClient().newCall(new Request.Builder().url(ServiceFactory.url(url)).build()).execute();
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    String msg = "下载失败：" + response.code();
                    response.close();
                    main.post(() -> listener.onFailure(msg));
                    return;
                }
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    int n;
                    int current = 0;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        current += n;
                        int length = current;
                        main.post(() -> listener.onProgress(length));
                    }
                }
                main.post(() -> listener.onFinish(file.getPath()));
            } catch (Exception e) {
                EZLog.e("DownloadUtil", e);
                main.post(() -> listener.onFailure(String.valueOf(e.getMessage())));
            }
        }).start();
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }
}
