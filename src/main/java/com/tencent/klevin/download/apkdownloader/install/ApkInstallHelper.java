/*
 * Builds and launches an ACTION_VIEW intent that asks the system package installer to open a
 * downloaded APK. buildInstallIntent checks that the file exists and that the download manager has
 * a context, then runs a free-space check. It uses a FileProvider content URI on API 24 and later
 * and a plain file URI before that. install starts whatever intent comes back, and any failure
 * gives null from buildInstallIntent and a silent no-op in install.
 */
package com.tencent.klevin.download.apkdownloader.install;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.tencent.klevin.base.log.KlevinLog;
import com.tencent.klevin.download.ApkDownloadManager;
import com.tencent.klevin.utils.FileProvider;
import com.tencent.klevin.utils.FileUtils;
import com.tencent.klevin.utils.PackageUtils;

import java.io.File;

public class ApkInstallHelper {

    public static Intent buildInstallIntent(String path) {
        try {
            File file = new File(path);
            if (!file.exists()) {
                return null;
            }
            Context context = ApkDownloadManager.getInstance().getContext();
            if (context == null) {
                return null;
            }
            // When space is short, the file name after the last slash goes to
            // reportInstallFailure. The intent is withheld only if that call returns true;
            // otherwise installation goes ahead despite the low space.
            if (!hasEnoughSpace(file)) {
                boolean isLimit = ApkDownloadManager.getInstance().reportInstallFailure(path.substring(path.lastIndexOf("/") + 1));
                if (isLimit) {
                    KlevinLog.info("KLEVINSDK_install", "no space to install apk");
                    return null;
                }
            }

            Intent intent = new Intent(Intent.ACTION_VIEW);
            // From API 24, file URIs cannot be handed to other apps, so the installer gets a
            // content URI plus a read grant. The authority is the host package name followed by
            // ".klevin.fileProvider", and it must match the provider this SDK declares.
            if (Build.VERSION.SDK_INT >= 24) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                String auth = PackageUtils.getPackageName(context) + ".klevin.fileProvider";
                KlevinLog.debug("KLEVINSDK_install", "fileProvider authority:" + auth);
                Uri data = FileProvider.getUriForFile(context, auth, file);
                intent.setDataAndType(data, "application/vnd.android.package-archive");
            } else {
                Uri data = Uri.fromFile(file);
                intent.setDataAndType(data, "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return intent;
        } catch (Throwable throwable) {
            return null;
        }
    }

    /**
     * Any exception from building or starting the intent is swallowed, so callers get no signal
     * that installation did not launch.
     */
    public static void install(Context context, String path) {
        KlevinLog.debug("KLEVINSDK_install", "installAPK ");
        try {
            Intent intent = buildInstallIntent(path);
            if (intent != null) {
                context.startActivity(intent);
            }
        } catch (Throwable e) {

        }
    }

    // Free space must cover the file plus a reserve of 524800000 bytes or 1/20 of total storage, whichever is smaller.
    private static boolean hasEnoughSpace(File file) {
        long fileSize = file.length();
        long totalSpare = FileUtils.getTotalSize();
        long spare = FileUtils.getAvailableSize();
        // Example: with 64,000,000,000 bytes total, 1/20 is 3,200,000,000, so the reserve is
        // capped at 524,800,000. With 4,000,000,000 total the reserve is 200,000,000, and a
        // 50,000,000-byte APK then needs 250,000,000 bytes available.
        final long requireSpace = Math.min(524800000L, totalSpare / 20);
        return spare >= requireSpace + fileSize;
    }
}
