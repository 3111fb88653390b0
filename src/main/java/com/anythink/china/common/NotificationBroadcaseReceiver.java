/*
 * Receives notification broadcasts, reads the unique id, request status and notification id
 * extras, and routes cancel or click actions to the DownloadManager singleton obtained with the
 * receiving context.
 */
package com.anythink.china.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class NotificationBroadcaseReceiver extends BroadcastReceiver {
    private static final String TAG = "NotificationBroadcaseReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        intent.getStringExtra("anythink_broadcast_receiver_extra_url");
        String uniqueKey = intent.getStringExtra("anythink_broadcast_receiver_extra_unique_id");
        String uniqueCode = intent.getStringExtra("anythink_broadcast_receiver_extra_request_status");
        // Defaults to -1 when the intent carries no notification id extra.
        int notificationID = intent.getIntExtra("anythink_broadcast_receiver_extra_notification_id", -1);

        // A null or empty action stops here, so the switch never sees null.
        if (TextUtils.isEmpty(action)) {
            return;
        }

        // Actions other than these two are ignored.
        switch (action) {
            case "anythink_action_notification_cannel":
                DownloadManager.getInstance(context).onNotificationCancel(uniqueKey, uniqueCode);
                break;

            case "anythink_action_notification_click":
                DownloadManager.getInstance(context).onNotificationClick(uniqueKey, uniqueCode, notificationID);
                break;
        }
    }
}
