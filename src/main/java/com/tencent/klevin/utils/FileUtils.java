/*
 * Small static helpers over paths, assets and the data partition. A null or empty path counts as
 * missing, and read failures give null rather than throwing.
 */
package com.tencent.klevin.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

/** File checks, asset reading and storage sizes. */
public class FileUtils {

    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /** A file that exists and is not empty. */
    public static boolean isFileAvailable(String path) {
        // Checking exists first keeps a null or empty path away from new File; a zero-byte file
        // counts as unavailable.
        return exists(path) && new File(path).length() > 0;
    }

    public static boolean delete(String path) {
        // False for an empty path or when the delete fails, such as for a missing file or a
        // non-empty directory.
        return !TextUtils.isEmpty(path) && new File(path).delete();
    }

    /** The asset as UTF-8 text, or null when it can't be read. */
    public static String readAsset(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // Every byte is collected before decoding, so a multi-byte character split across two
            // reads still decodes whole.
            return out.toString("UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    public static long getTotalSize() {
        // The size is in bytes, for the partition holding the app data directory.
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getTotalBytes();
    }

    public static long getAvailableSize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getAvailableBytes();
    }
}
