/*
 * Thin wrappers over the platform permission calls: a grant check for the calling or own process,
 * and a request whose answer arrives in the activity's onRequestPermissionsResult.
 */
package com.tapsdk.tapad.internal.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * Runtime permission checks and requests.
 */
public class PermissionUtils {

    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermissions(Activity activity, List<String> permissions) {
        // The request code is fixed at 0; Activity.requestPermissions needs API 23.
        activity.requestPermissions(permissions.toArray(new String[0]), 0);
    }
}
