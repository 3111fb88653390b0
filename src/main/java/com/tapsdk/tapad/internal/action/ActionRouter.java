package com.tapsdk.tapad.internal.action;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.tapsdk.tapad.constants.Constants;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.model.entities.InteractionInfo;

/**
 * Carries out a tap on an ad: a deeplink (type 2) opens its app, falling back to the landing
 * page; a page (type 3) opens in the browser; a download ad (type 1) is started by
 * DownloadPresenter, so here it only opens its landing page when it has one.
 */
public class ActionRouter {

    public static boolean route(Activity activity, InteractionInfo info) {
        if (activity == null || info == null) {
            return false;
        }
        if (info.interactionType == Constants.InteractionType.DEEPLINK && route(activity, info.deeplinkUrl)) {
            return true;
        }
        return route(activity, info.landingUrl);
    }

    public static boolean route(Activity activity, String url) {
        if (activity == null || url == null || url.length() == 0) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            TapADLogger.e("route fail " + url + " " + e);
            return false;
        }
    }
}
