/*
 * Implements the worker callbacks: when the session worker starts it posts an ongoing
 * low-importance notification, and when the worker ends it cancels that notification by the same
 * id. If no NotificationManager is available, both callbacks do nothing.
 */
package com.telnetia.simoo.service.otg.ptp;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.telnetia.simoo.service.otg.util.NotificationIds;

/**
 * Shows an ongoing notification while a camera session's worker runs.
 */
public class WorkerNotifier implements Camera.WorkerListener {

    private static final String CHANNEL = "otg";

    private final Context context;
    private final NotificationManager manager;
    /**
     * One id is held for the notifier's lifetime, so cancel() removes exactly the notification
     * that notify() showed.
     */
    private final int id = NotificationIds.getInstance().getUniqueIdentifier(WorkerNotifier.class.getName() + ":running");

    public WorkerNotifier(Context context) {
        // Keeps the application context when there is one, so the notifier does not hold a
        // short-lived context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public void onWorkerStarted() {
        if (manager == null) {
            return;
        }
        Notification.Builder builder;
        // From Android O a notification needs a channel; creating the same channel again leaves
        // the existing one in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "相机连接", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(android.R.drawable.ic_menu_camera).setContentTitle("相机已连接").setContentText("正在读取相机照片").setOngoing(true);
        // Calling notify with the same id replaces any notification already shown rather than
        // adding a second one.
        manager.notify(id, builder.build());
    }

    @Override
    public void onWorkerEnded() {
        if (manager != null) {
            manager.cancel(id);
        }
    }
}
