package com.tencent.klevin;

import android.content.Context;

import com.tencent.klevin.download.ApkDownloadManager;
import com.tencent.klevin.download.apkdownloader.ApkDownloadOptions;

import java.io.File;

/**
 * Holds the SDK's application context and its cache folders. init starts the APK download manager.
 */
public class KlevinCore {

    private static final KlevinCore INSTANCE = new KlevinCore();
    private Context context;

    public static KlevinCore getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        ApkDownloadManager.getInstance().initialize(this.context, new ApkDownloadOptions(true, true));
    }

    public Context getContext() {
        return context;
    }

    /** Downloaded creatives (images, videos, icons). */
    public File getAdCacheDir() {
        return dir("klevin_ad_cache");
    }

    /** Unpacked copies of compression creatives, named by their MD5. */
    public File getCompressionDir() {
        return dir("klevin_compression");
    }

    private File dir(String name) {
        if (context == null) {
            return null;
        }
        File dir = new File(context.getCacheDir(), name);
        dir.mkdirs();
        return dir;
    }
}
