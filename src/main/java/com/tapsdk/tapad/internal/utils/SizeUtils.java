package com.tapsdk.tapad.internal.utils;

/**
 * Checks an app size in bytes before it is shown.
 */
public class SizeUtils {

    /**
     * True for more than 0 and less than 10 GB.
     */
    public static boolean isValidSize(long size) {
        return size > 0 && size < 10L * 1024 * 1024 * 1024;
    }
}
