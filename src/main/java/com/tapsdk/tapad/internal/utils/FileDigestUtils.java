/*
 * Hashes files into lower-case hex strings: MD5 over a file's bytes, read in 8 KB blocks, and
 * SHA-1 over the first signing certificate that PackageManager reads from an APK archive. Both
 * return null on failure, and both go through the shared hex helper.
 */
package com.tapsdk.tapad.internal.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * Digests of downloaded files.
 */
public class FileDigestUtils {

    /**
     * The lower-case hex MD5 of the file, or null when it cannot be read.
     */
    public static String getFileMd5(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, and the loop stops there.
            while ((n = in.read(buf)) > 0) {
                md.update(buf, 0, n);
            }
            return hex(md.digest());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The hex SHA-1 of the signing certificate of an APK file, or null.
     */
    public static String digest(Context context, File apkFile) {
        try {
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (info == null || info.signatures == null || info.signatures.length == 0) {
                return null;
            }
            // Only the first signer's certificate is hashed, even when the APK has several.
            return hex(MessageDigest.getInstance("SHA-1").digest(info.signatures[0].toByteArray()));
        } catch (Exception e) {
            return null;
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // %02x on a byte gives two digits with the sign dropped (-1 gives "ff", 10 gives
            // "0a"), so MD5 yields 32 characters and SHA-1 yields 40.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
