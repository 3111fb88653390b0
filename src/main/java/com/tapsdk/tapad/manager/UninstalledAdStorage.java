/*
 * Persists a single UninstalledAdInfo in a SimpleCache under one fixed key by parceling it to
 * bytes and Base64-encoding the result. Each save overwrites the previous record. load reverses
 * that encoding and returns the record only while its app is still not installed.
 */
package com.tapsdk.tapad.manager;

import android.util.Base64;

import com.tapsdk.tapad.ContextHolder;
import com.tapsdk.tapad.internal.ApkDownloader;
import com.tapsdk.tapad.internal.cache.Cache;
import com.tapsdk.tapad.internal.cache.SimpleCache;
import com.tapsdk.tapad.internal.tracker.experiment.serialization.ParcelSerializer;
import com.tapsdk.tapad.internal.utils.FileDigestUtils;
import com.tapsdk.tapad.internal.utils.PackageUtils;
import com.tapsdk.tapad.model.entities.UninstalledAdInfo;

import java.io.File;

public class UninstalledAdStorage {

    private static final String STORAGE_KEY = "uninstalled_ad_info";
    private static final Cache storage = new SimpleCache(ContextHolder.appContext);

    public static void clear() {
        storage.remove(STORAGE_KEY);
    }

    public static void save(UninstalledAdInfo info) {
        // Base64 turns the parcel bytes into a string, which the string-based cache can store.
        byte[] data = ParcelSerializer.toBytes(info);
        String value = Base64.encodeToString(data, Base64.DEFAULT);
        storage.put(STORAGE_KEY, value);
    }

    public static String loadRaw() {
        return storage.get(STORAGE_KEY);
    }

    public static UninstalledAdInfo load() {
        String str = loadRaw();
        // Returns null for a missing or empty entry, for a decoding failure or any other Throwable
        // along the way, and when the package is already installed.
        if (str != null && str.length() > 0) {
            try {
                byte[] data = Base64.decode(str, Base64.DEFAULT);
                UninstalledAdInfo info = ParcelSerializer.fromBytes(data, UninstalledAdInfo.CREATOR);
                File apkFile = ApkDownloader.getApkFile(ContextHolder.appContext, info.adInfo);
                String sign = FileDigestUtils.digest(ContextHolder.appContext, apkFile);
                if (!PackageUtils.isInstalled(ContextHolder.appContext, info.adInfo.appInfo.packageName)) {
                    return info;
                }
            } catch (Throwable ignored) {
            }
        }
        return null;
    }
}
