package com.tapsdk.tapad.internal.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tapsdk.tapad.manager.PackageListProvider;
import com.tapsdk.tapad.manager.UninstalledAdStorage;

/**
 * Follows app installs and removals (registered at runtime by TapAdManager): keeps the package list
 * current and, once the app of the pending install record is installed, clears that record.
 */
public class TapAdnPackageInstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        String packageName = data == null ? null : data.getSchemeSpecificPart();
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            PackageListProvider.getInstance().addPackageName(packageName);
            // load() answers null once the stored ad's app is installed.
            if (UninstalledAdStorage.load() == null) {
                UninstalledAdStorage.clear();
            }
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())
                && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            PackageListProvider.getInstance().removePackageName(packageName);
        }
    }
}
