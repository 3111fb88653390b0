package com.tapsdk.tapad.internal;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tapsdk.tapad.internal.utils.PackageUtils;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.model.entities.AdInfo;

import java.io.File;

/**
 * Receives the download result ("download_result", "reason", "filePath") and the tap on a finished
 * download notification ("notifyId", "success" 0 or -1, "filePath"): a tap on a completed download
 * opens the installer, a tap on a failed one downloads again; either way the notification goes.
 */
public class ApkNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AdInfo adInfo = intent.getParcelableExtra("ad");
        String filePath = intent.getStringExtra("filePath");
        if (!intent.hasExtra("notifyId")) {
            TapADLogger.d("ApkNotificationReceiver download_result = " + intent.getIntExtra("download_result", 0)
                    + " reason = " + intent.getStringExtra("reason") + " file = " + filePath);
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(intent.getIntExtra("notifyId", 0));
        if (intent.getIntExtra("success", -1) == 0 && filePath != null) {
            PackageUtils.installApk(context, new File(filePath));
        } else if (adInfo != null) {
            new ApkDownloader(context, adInfo, true).startDownload();
        }
    }
}
