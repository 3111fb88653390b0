/*
 * Handles taps on download-notification actions, reading the action string and the "url",
 * "uniqueId" and "type" extras. It dismisses the notification first when "type" carries an id,
 * then hands the action to the download manager. "notification_pause" pauses the task,
 * "notification_restart" rebuilds a minimal download info and starts it again, and
 * "notification_install" installs the finished APK. Any error, including a null action, is
 * reported through KlevinManager instead of being thrown.
 */
package com.tencent.klevin.download.apkdownloader.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.klevin.KlevinManager;
import com.tencent.klevin.base.log.KlevinLog;
import com.tencent.klevin.download.ApkDownloadManager;
import com.tencent.klevin.download.apkdownloader.ApkDownloadInfo;
import com.tencent.klevin.utils.NetworkUtils;

public class NotificationBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String action = intent.getAction();
            String url = intent.getStringExtra("url");
            String uniqueId = intent.getStringExtra("uniqueId");
            int type = intent.getIntExtra("type", -1);
            // The "type" extra doubles as the notification id; -1 is the default for a missing
            // extra, and then nothing is cancelled.
            if (type != -1) {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(type);
            }
            if (action.equals("notification_pause")) {
                ApkDownloadManager.getInstance().pauseTask(uniqueId);
            } else if (action.equals("notification_restart")) {
                // Only the URL and unique id are set on the rebuilt info; no app metadata from the
                // original request travels in this broadcast.
                ApkDownloadInfo apkDownloadInfo = new ApkDownloadInfo.Builder(url).setUniqueId(uniqueId).build();
                ApkDownloadManager.getInstance().startDownload(apkDownloadInfo);
                KlevinLog.info("KLEVINSDK_notification", "user click resume download , networktype is mobile : " + NetworkUtils.isMobileNetwork(context));
            } else if (action.equals("notification_install")) {
                ApkDownloadManager.getInstance().install(context, uniqueId);
            }
        } catch (Throwable throwable) {
            KlevinManager.reportException(throwable);
        }
    }
}
