/*
 * Wraps PackageManager and activity starts for app-download ads. openApp first checks isInstalled
 * and then starts the package's launch intent. installApk hands a downloaded file to the system
 * installer through a content URI. Each method returns a boolean instead of throwing, so callers
 * can fall back when a start fails.
 */
package com.tapsdk.tapad.internal.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Installed-app checks, app launch and APK install for app-download ads.
 */
public class PackageUtils {

    public static boolean isInstalled(Context context, String packageName) {
        // A null context or an empty name counts as not installed and is never passed to
        // PackageManager.
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // getPackageInfo throws NameNotFoundException for an unknown package; flags 0 fetch
            // nothing extra.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Starts the app's launcher activity; false when it has none or it cannot be started.
     */
    public static boolean openApp(Context context, String packageName) {
        if (!isInstalled(context, packageName)) {
            return false;
        }
        // getLaunchIntentForPackage returns null when the package has no launcher activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        // Starting an activity from a non-Activity context, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Opens the system installer for a downloaded APK, shared through TapADFileProvider (authority
     * "&lt;package&gt;.TapADFileProvider").
     */
    public static boolean installApk(Context context, File apk) {
        if (apk == null || !apk.exists()) {
            return false;
        }
        try {
            // getUriForFile throws IllegalArgumentException when the authority is not declared or
            // the file lies outside its configured paths, and that ends in false.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".TapADFileProvider", apk);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // The read grant lets the installer open the content URI; NEW_TASK is added whatever
            // kind of context this is.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
