/*
 * Small static helpers: generic null tests used by other utilities, and extraction of a
 * displayable error message from a throwable.
 */
package com.tapsdk.antiaddiction.utils;

public class Util {

    public static <T> boolean checkNotNull(T o)
    {
        return o != null;
    }
    public static <T> boolean checkIsNull(T o)
    {
        return o == null;
    }

    /**
     * The server's message for an AntiServerException, else the throwable's own message.
     */
    public static String parseErrorMessage(Throwable throwable)
    {
        if (throwable instanceof com.tapsdk.antiaddiction.skynet.exceptions.AntiServerException)
        {
            return ((com.tapsdk.antiaddiction.skynet.exceptions.AntiServerException) throwable).msg;
        }
        // A null throwable gives an empty string, but a non-null throwable whose getMessage is
        // null still returns null.
        return throwable == null ? "" : throwable.getMessage();
    }
}
