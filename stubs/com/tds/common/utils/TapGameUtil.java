// Stand-in for the TDS common game-page helper: opens a game's review page in the store app by a
// view intent, or its web page in a browser.
package com.tds.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class TapGameUtil {

    public static boolean openReviewInTapTap(Activity activity, String appId, String channel) {
        return openApp(activity, "taptap://taptap.com/app?tab_name=review&app_id=" + appId);
    }

    public static boolean openReviewInTapGlobal(Activity activity, String clientId, String channel) {
        return openApp(activity, "tapglobal://taptap.io/app?tab_name=review&client_id=" + clientId);
    }

    public static boolean openWebDownloadUrlOfTapTap(Activity activity, String appId, String channel) {
        return openWeb(activity, "https://www.taptap.cn/app/" + appId);
    }

    public static boolean openWebDownloadUrlOfTapGlobal(Activity activity, String appId, String channel) {
        return openWeb(activity, "https://www.taptap.io/app/" + appId);
    }

    private static boolean openApp(Activity activity, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        if (activity == null || intent.resolveActivity(activity.getPackageManager()) == null) {
            return false;
        }
        activity.startActivity(intent);
        return true;
    }

    private static boolean openWeb(Activity activity, String url) {
        if (activity == null) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
