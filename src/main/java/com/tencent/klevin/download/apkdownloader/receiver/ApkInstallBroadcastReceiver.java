/*
 * Turns a package-added broadcast into a callback carrying the package name; other actions and
 * intents without data are ignored.
 */
package com.tencent.klevin.download.apkdownloader.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Tells when an app was installed (ACTION_PACKAGE_ADDED), by its package name. */
public class ApkInstallBroadcastReceiver extends BroadcastReceiver {

    public interface InstallCallback {
        void onInstall(String packageName);
    }

    private final InstallCallback callback;

    public ApkInstallBroadcastReceiver(InstallCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) && intent.getData() != null) {
            // The data URI looks like package:com.example.game, and its scheme-specific part is
            // the bare package name.
            callback.onInstall(intent.getData().getSchemeSpecificPart());
        }
    }
}
