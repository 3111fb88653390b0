/*
 * Computes MD5 digests of UTF-8 text, or of a file read in 8 KB chunks. Both are rendered by one
 * hex helper, and any exception yields null.
 */
package com.tencent.klevin.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Lower-case hex MD5 of a string or a file; null when a file can't be read. */
public class Md5Utils {

    public static String md5(String text) {
        try {
            // A null text throws inside the try, so it also returns null.
            return hex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return null;
        }
    }

    public static String md5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            return hex(digest.digest());
        } catch (Exception e) {
            return null;
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Each byte becomes two digits, -1 giving "ff", so a 16-byte digest makes 32
            // characters.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
