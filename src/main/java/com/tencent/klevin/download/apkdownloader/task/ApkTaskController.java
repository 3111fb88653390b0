/*
 * Posts the notification for one APK task, with one method per download event; every post uses the
 * task's notificationId, so it replaces that task's previous notification. Private helpers
 * assemble the common builder and the PendingIntents, whose request codes derive from that id. The
 * channel is created when the controller is made on API 26 and later, and the title is the app
 * name or, when that is null, the file name.
 */
package com.tencent.klevin.download.apkdownloader.task;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.tencent.klevin.download.apkdownloader.view.CancelDownloadActivity;
import com.tencent.klevin.download.apkdownloader.view.InstallTipActivity;
import com.tencent.klevin.download.core.DownloadTask;

/**
 * Shows one APK task in the notification bar: progress with a pause action (a tap asks whether to cancel),
 * paused or failed with a restart action, finished with an install action (a tap asks whether to install).
 * The actions are broadcasts to NotificationBroadcastReceiver with the task's "url", "uniqueId" and, for
 * install, the notification id as "type".
 */
public class ApkTaskController {
    private static final String CHANNEL = "klevin_apk_download";
    private final Context context;
    private final NotificationManager manager;
    private final String appName;

    public ApkTaskController(Context context, DownloadTask task) {
        this.context = context;
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.appName = task.appName == null ? task.fileName : task.appName;
        if (Build.VERSION.SDK_INT >= 26) {
            // Low importance keeps progress updates quiet; creating a channel that already exists
            // again does not reset its settings.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "下载", NotificationManager.IMPORTANCE_LOW));
        }
    }

    public void onStart(DownloadTask task) {
        onProgress(task);
    }

    public void onProgress(DownloadTask task) {
        // Ongoing, so the user cannot swipe it away while downloading; the bar is indeterminate
        // when totalSize is 0 or less, and the pause action uses slot 1.
        Notification.Builder builder = builder(task, android.R.drawable.stat_sys_download, "下载中 " + task.progress + "%")
                .setOngoing(true)
                .setProgress(100, task.progress, task.totalSize <= 0)
                .setContentIntent(activity(task, CancelDownloadActivity.class, 0))
                .addAction(0, "暂停", broadcast(task, "notification_pause", 1, false));
        manager.notify(task.notificationId, builder.build());
    }

    public void onPause(DownloadTask task) {
        // Not ongoing, so a paused notification can be dismissed; tapping it still opens the
        // cancel prompt, and continue sends a restart broadcast on slot 2.
        Notification.Builder builder = builder(task, android.R.drawable.stat_sys_download_done, "已暂停 " + task.progress + "%")
                .setContentIntent(activity(task, CancelDownloadActivity.class, 0))
                .addAction(0, "继续", broadcast(task, "notification_restart", 2, false));
        manager.notify(task.notificationId, builder.build());
    }

    public void onComplete(DownloadTask task) {
        // Tapping opens the install prompt; the install action on slot 3 also carries the
        // notification id in "type".
        Notification.Builder builder = builder(task, android.R.drawable.stat_sys_download_done, "下载完成，点击安装")
                .setContentIntent(activity(task, InstallTipActivity.class, 0))
                .addAction(0, "安装", broadcast(task, "notification_install", 3, true));
        manager.notify(task.notificationId, builder.build());
    }

    public void onFailed(String message, DownloadTask task) {
        // No content intent is set, so tapping the body does nothing; retry uses the same action
        // and slot as the paused restart, so both resolve to one PendingIntent.
        Notification.Builder builder = builder(task, android.R.drawable.stat_notify_error, message)
                .addAction(0, "重试", broadcast(task, "notification_restart", 2, false));
        manager.notify(task.notificationId, builder.build());
    }

    private Notification.Builder builder(DownloadTask task, int icon, String text) {
        // From API 26 a notification must name its channel; older releases use the channel-less
        // constructor.
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, CHANNEL) : new Notification.Builder(context);
        // Only-alert-once keeps the frequent progress reposts from sounding or vibrating each
        // time.
        return builder.setSmallIcon(icon).setContentTitle(appName).setContentText(text).setOnlyAlertOnce(true);
    }

    private PendingIntent activity(DownloadTask task, Class<?> screen, int slot) {
        Intent intent = extras(new Intent(context, screen), task).putExtra("appName", appName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code notificationId*4+slot keeps one task's PendingIntents apart: id 7 gives 28
        // for the tap and 29, 30, 31 for pause, restart and install. FLAG_UPDATE_CURRENT refreshes
        // extras on an existing intent, and a mutability flag is required when targeting API 31.
        return PendingIntent.getActivity(context, task.notificationId * 4 + slot, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private PendingIntent broadcast(DownloadTask task, String action, int slot, boolean dismiss) {
        // setPackage limits delivery to this app's own receivers.
        Intent intent = extras(new Intent(action).setPackage(context.getPackageName()), task);
        if (dismiss) {
            intent.putExtra("type", task.notificationId);
        }
        return PendingIntent.getBroadcast(context, task.notificationId * 4 + slot, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private static Intent extras(Intent intent, DownloadTask task) {
        return intent.putExtra("url", task.url).putExtra("uniqueId", task.taskId);
    }
}
