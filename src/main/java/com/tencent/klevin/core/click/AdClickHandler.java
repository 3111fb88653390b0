/*
 * Picks one action for an ad tap, in a fixed order, and tells the callback whether anything
 * opened. The deep link and the landing page are opened through an ACTION_VIEW intent. The
 * download path hands the ad's app details to ApkDownloadManager and counts as opened right away.
 */
package com.tencent.klevin.core.click;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.klevin.KlevinCore;
import com.tencent.klevin.ads.bean.AdInfo;
import com.tencent.klevin.base.log.KlevinLog;
import com.tencent.klevin.download.ApkDownloadManager;
import com.tencent.klevin.download.apkdownloader.ApkDownloadInfo;

/**
 * What a tap on an ad does: open its deep link when an app takes it, else download its app when it has a
 * download URL, else open its landing page in the browser. onOpen is told when something opened; onClose
 * when nothing could be opened.
 */
public class AdClickHandler {

    /**
     * Exactly one of these methods is called per handleClick, when a callback is given.
     */
    public interface AdClickCallback {
        void onOpen();

        void onClose();
    }

    public static void handleClick(AdInfo adInfo, Context context, AdClickCallback callback) {
        // Without a context, the app context from KlevinCore is used. If that is also null, or
        // adInfo is null, nothing happens and onClose is called.
        Context ctx = context != null ? context : KlevinCore.getInstance().getContext();
        boolean opened = false;
        if (ctx != null && adInfo != null) {
            // A deep link that no app opens falls through to the download or the landing page.
            if (!TextUtils.isEmpty(adInfo.getDeepLinkUrl()) && open(ctx, adInfo.getDeepLinkUrl())) {
                opened = true;
            } else if (!TextUtils.isEmpty(adInfo.getDownloadUrl())) {
                // The download URL also serves as its unique id.
                ApkDownloadManager.getInstance().downloadApk(new ApkDownloadInfo.Builder(adInfo.getDownloadUrl())
                        .setUniqueId(adInfo.getDownloadUrl())
                        .setAppName(adInfo.getAppName())
                        .setPackageName(adInfo.getAppPackageName())
                        .setIconUrl(adInfo.getAppIconUrl())
                        .setDeveloper(adInfo.getDeveloper())
                        .setVersion(adInfo.getAppVersion())
                        .setUpdateTime(adInfo.getAppUpdateTime())
                        .setPermissionUrl(adInfo.getPermissionDescUrl())
                        .setPrivacyPolicyUrl(adInfo.getPrivacyPolicyUrl())
                        .build());
                // Counted as opened once handed over, whatever the outcome of the download.
                opened = true;
            } else if (!TextUtils.isEmpty(adInfo.getLandingPage())) {
                // The landing page is the last choice, and whether it opens decides the result.
                opened = open(ctx, adInfo.getLandingPage());
            }
        }
        if (callback != null) {
            if (opened) {
                callback.onOpen();
            } else {
                callback.onClose();
            }
        }
    }

    private static boolean open(Context context, String url) {
        try {
            // NEW_TASK lets startActivity work from a non-Activity context, such as the app
            // context used as a fallback.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            KlevinLog.warn("KLEVINSDK_click", "can't open " + url + ": " + e);
            return false;
        }
    }
}
