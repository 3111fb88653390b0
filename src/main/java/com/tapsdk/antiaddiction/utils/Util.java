package com.tapsdk.antiaddiction.utils;

/**
 * Null tests that work for any reference type and never throw.
 */
public class Util {

    public static <T> boolean checkNotNull(T o)
    {
        return o != null;
    }
    public static <T> boolean checkIsNull(T o)
    {
        return o == null;
    }
}
