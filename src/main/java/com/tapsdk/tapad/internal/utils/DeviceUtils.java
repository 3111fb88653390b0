/*
 * Static helpers that read device state from build properties and system services. Most of them
 * wrap their platform calls so that a failure becomes a neutral answer: zeros, an empty list,
 * false, or a call to onFail. The maker checks match lower-cased substrings of Build.MANUFACTURER.
 * requestLocation answers through a Callback and checks location permission before it touches
 * LocationManager.
 */
package com.tapsdk.tapad.internal.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.tapsdk.tapad.internal.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * Device facts the SDK reads: storage, packages, network and location; and device quirks the
 * notification code works around.
 */
public class DeviceUtils {

    /**
     * Some makers' Android 8.1 builds draw custom notification views wrongly.
     */
    public static boolean hasApi27CustomViewIssue() {
        // A null manufacturer becomes an empty string, so the checks return false instead of
        // throwing; lower-casing makes "OPPO" and "oppo" match alike.
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        return maker.contains("vivo") || maker.contains("oppo");
    }

    /**
     * Makers whose notifications ignore custom views on any version.
     */
    public static boolean hasCustomViewIssue() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        return maker.contains("meizu");
    }

    /**
     * Free and total bytes of the data partition, in that order.
     */
    public static long[] getAvailableStorage() {
        // Catching Throwable, not just Exception, also covers errors raised by the platform calls;
        // in every failure case the caller gets {0, 0} instead of a crash.
        try {
            StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
            return new long[]{statFs.getAvailableBytes(), statFs.getTotalBytes()};
        } catch (Throwable t) {
            return new long[]{0, 0};
        }
    }

    public static List<PackageInfo> getInstalledPackages(Context context) {
        try {
            // Flag 0 asks for basic package data only; a failure yields a fresh empty list, never
            // null.
            return context.getPackageManager().getInstalledPackages(0);
        } catch (Throwable t) {
            return new ArrayList<>();
        }
    }

    /**
     * The launcher activities of all installed apps.
     */
    public static List<ResolveInfo> queryActivities(Context context) {
        // ACTION_MAIN with CATEGORY_LAUNCHER matches the entry activities that launchers show, one
        // ResolveInfo per match.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        try {
            return context.getPackageManager().queryIntentActivities(intent, 0);
        } catch (Throwable t) {
            return new ArrayList<>();
        }
    }

    public static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when no network is active, which counts as
            // disconnected; an exception, such as a missing service, also gives false.
            return info != null && info.isConnected();
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * The last known location of any provider, or onFail when there is none or no permission.
     */
    public static void requestLocation(Context context, Callback<Location> callback) {
        try {
            // Either fine or coarse permission is enough; onFail is called only when both are
            // denied.
            if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                callback.onFail(new SecurityException("no location permission"));
                return;
            }
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location best = null;
            // getProviders(true) lists only enabled providers; each one's cached fix is read, and
            // no new fix is requested.
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                // Keeps the newest fix by time, and on a tie the provider seen first wins: gps at
                // t=100 and network at t=250 gives the network fix.
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
            if (best != null) {
                callback.onSuccess(best);
            } else {
                callback.onFail(new IllegalStateException("no location"));
            }
        } catch (Exception e) {
            // Errors from the services, such as a SecurityException, go to onFail as well.
            callback.onFail(e);
        }
    }
}
