/*
 * Runs as a started Android service that downloads an update APK and/or a patch file named in the
 * start intent, using xUtils HTTP calls, and shows progress in one status-bar notification.
 * onCreate picks the download directory and initialises xUtils before onStartCommand starts either
 * download. Both downloads write under that directory and share one notification id, builder and
 * manager; the onStarted callback creates the builder and manager, and onLoading updates them. A
 * finished APK goes to the system package installer only when its package name and signing
 * certificates match the running app, through a FileProvider content URI on Android 7.0 and later.
 */
package com.telnetia.simoo.service;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import com.telnetia.simoo.R;
import com.telnetia.simoo.common.utils.ToastUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Arrays;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DownAPKService extends android.app.Service {


    /**
     * Intent extra holding the full APK's URL; when it is non-empty, onStartCommand downloads the
     * file and passes it to installApk.
     */
    public static final String EXTRA_URL_KEY = "extra_url_key";

    /**
     * Intent extra holding the patch URL; when it is non-empty, that file is downloaded too, under
     * its own "-patch.apk" name.
     */
    public static final String EXTRA_PATCH_URL_KEY = "EXTRA_PATCH_URL_KEY";

    /**
     * Both downloads post, update and cancel this one id, so at most one download notification is
     * visible at a time.
     */
    private final int NotificationID = 0X10000;
    /**
     * Recreated in each onStarted and then reused by onLoading; when two downloads run together,
     * the one that started last owns it.
     */
    private NotificationCompat.Builder builder;
    private NotificationManager mNotificationManager = null;
    /**
     * Set by initAPKDir and always ends in "/download/"; file names are appended directly, so that
     * trailing slash is required.
     */
    private String apkSavePath = null;

    public DownAPKService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so it offers no binder.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before any download, because both download methods build their save paths from
        // apkSavePath.
        initAPKDir();
        // xUtils must be initialised with the application before x.http() is used in
        // onStartCommand.
        x.Ext.init(getApplication());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent carries no URLs, so nothing is downloaded and the default result is
        // returned.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        String apkUrl = intent.getStringExtra(EXTRA_URL_KEY);
        String patchUrl = intent.getStringExtra(EXTRA_PATCH_URL_KEY);
        // Each extra is checked on its own: an intent holding both URLs starts two concurrent
        // downloads, which share the notification fields.
        if (!TextUtils.isEmpty(apkUrl)) {
            downloadApk(apkUrl);
        }
        if (!TextUtils.isEmpty(patchUrl)) {
            downloadPatch(patchUrl);
        }

        return super.onStartCommand(intent, flags, startId);
    }

    private void downloadApk(String url) {

        RequestParams params = new RequestParams(url);
        // Example: with external storage mounted, this gives "<external storage>/download/" + app
        // name + ".apk".
        params.setSaveFilePath(apkSavePath + getString(R.string.app_name) + ".apk");
        params.setAutoRename(true);
        x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onSuccess(File result) {
                // The success toast appears before the signature check, so installApk can still
                // reject the file.
                ToastUtil.showToast("下载成功");
                installApk(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // onError and onCancelled remove the notification, and onFinished removes it
                // again, so no progress notification is left behind.
                mNotificationManager.cancel(NotificationID);
                ToastUtil.showToast("更新失败");
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                mNotificationManager.cancel(NotificationID);
                ToastUtil.showToast("已取消");
            }

            @Override
            public void onFinished() {
                mNotificationManager.cancel(NotificationID);
            }


            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
                ToastUtil.showToast("开始下载");
                // The manager and builder are first assigned here rather than in onCreate, so the
                // other callbacks rely on onStarted having run.
                mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                builder = new NotificationCompat.Builder(getApplicationContext());
                builder.setSmallIcon(R.drawable.portrait);
                builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.portrait));
                builder.setTicker("正在下载新版本");
                builder.setContentTitle(getString(R.string.app_name));
                builder.setContentText("正在下载,请稍后...");
                builder.setNumber(0);
                // Auto-cancel lets a tap dismiss the notification.
                builder.setAutoCancel(true);

                mNotificationManager.notify(NotificationID, builder.build());
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

                Log.d("apk", "current：" + current + "，total：" + total);
                // setProgress takes ints, so the long byte counts are narrowed with intValue();
                // sizes up to Integer.MAX_VALUE bytes (about 2 GiB) fit unchanged.
                int x = Long.valueOf(current).intValue();
                int totalS = Long.valueOf(total).intValue();
                builder.setProgress(totalS, x, false);
                // Example: current 512000 and total 1024000 give the text "已完成 50.00%"; the same
                // percent is also set as the content info.
                builder.setContentText("已完成 " + getPercent(x, totalS));
                builder.setContentInfo(getPercent(x, totalS));
                mNotificationManager.notify(NotificationID, builder.build());
            }
        });

    }

    private void installPatch(String path) {

    }

    private void downloadPatch(String url) {
        RequestParams params = new RequestParams(url);
        // The "-patch.apk" suffix keeps the patch apart from the full APK when both download into
        // the same directory.
        params.setSaveFilePath(apkSavePath + getString(R.string.app_name) + "-patch.apk");
        params.setAutoRename(true);
        // These callbacks mirror those of downloadApk and use the same notification id and fields;
        // only onSuccess differs.
        x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onSuccess(File result) {
                ToastUtil.showToast("下载成功");
                installPatch(result.getPath());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mNotificationManager.cancel(NotificationID);
                ToastUtil.showToast("更新失败");
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                mNotificationManager.cancel(NotificationID);
                ToastUtil.showToast("已取消");
            }

            @Override
            public void onFinished() {
                mNotificationManager.cancel(NotificationID);
            }


            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
                ToastUtil.showToast("开始下载");
                mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                builder = new NotificationCompat.Builder(getApplicationContext());
                builder.setSmallIcon(R.drawable.portrait);
                builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.portrait));
                builder.setTicker("正在下载新版本");
                builder.setContentTitle(getString(R.string.app_name));
                builder.setContentText("正在下载,请稍后...");
                builder.setNumber(0);
                builder.setAutoCancel(true);

                mNotificationManager.notify(NotificationID, builder.build());
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

                Log.d("apk", "current：" + current + "，total：" + total);
                // Same int narrowing and percent text as the APK download.
                int x = Long.valueOf(current).intValue();
                int totalS = Long.valueOf(total).intValue();
                builder.setProgress(totalS, x, false);
                builder.setContentText("已完成 " + getPercent(x, totalS));
                builder.setContentInfo(getPercent(x, totalS));
                mNotificationManager.notify(NotificationID, builder.build());
            }
        });

    }

    private boolean isHasSdcard() {
        // Only the fully mounted state counts, so any other state, such as read-only, falls back
        // to internal storage.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    private void initAPKDir() {
        if (isHasSdcard()) {
            // Example result: "<external storage root>/download/".
            apkSavePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/download/";
        } else {
            // The fallback is the app's private files directory plus "/download/".
            apkSavePath = getApplicationContext().getFilesDir().getAbsolutePath() + "/download/";
        }

        File destDir = new File(apkSavePath);
        // mkdirs also creates any missing parent directories; an existing directory is left as it
        // is.
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
    }

    private String getPercent(int x, int total) {
        String result = "";
        // Widening to double avoids integer division, which would give 0 for any partial progress;
        // for example, 3 of 4 gives 0.75.
        double x_double = x * 1.0;
        // A total of 0 yields Infinity or NaN, not an exception, and that value is what gets
        // formatted.
        double tempresult = x_double / total;
        // The percent pattern scales by 100 and keeps two decimals: 0.1234 becomes "12.34%", and
        // 0.75 becomes "75.00%".
        DecimalFormat df1 = new DecimalFormat("0.00%");
        result = df1.format(tempresult);
        return result;
    }

    /**
     * Returns true only if the archive can be parsed, declares this app's package name, and
     * carries a signature array equal to the installed app's.
     */
    private boolean hasSameSigner(File file) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // An unreadable archive, an archive without signatures, or a different package name yields
        // false, so installApk refuses the file.
        if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the signatures element by element in order, so a different
            // count or order also fails.
            return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package info cannot be found, the file is treated as unverified.
            return false;
        }
    }

    private void installApk(File file) {

        // A null file or a failed signature check shows "更新失败" and never opens the installer.
        if (file == null || !hasSameSigner(file)) {
            ToastUtil.showToast("更新失败");
            return;
        }

        Intent install = new Intent(Intent.ACTION_VIEW);
        // Starting an activity from a Service context, which is not an activity, needs
        // FLAG_ACTIVITY_NEW_TASK.
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 24) {//判读版本是否在7.0以上
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority string must equal the android:authorities of the FileProvider declared
            // in the manifest, or getUriForFile throws.
            Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), "com.telnetia.simoo.fileproviders", file);//在AndroidMainfest中的android:authorities值
            install.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            // Below API 24, a plain file URI is accepted by the installer.
            install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        // startActivity returns right away, so the vibration below marks that the installer was
        // launched, not that installation finished.
        startActivity(install);
        //震动提示
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // Vibrates for 1000 milliseconds.
            vibrator.vibrate(1000);
        }
    }


}
