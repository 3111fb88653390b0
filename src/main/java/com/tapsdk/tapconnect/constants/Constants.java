/*
 * Groups the SDK's fixed error codes with its name and version strings, which the other classes
 * read as plain constants.
 */
package com.tapsdk.tapconnect.constants;

public class Constants {
    public static  class ERROR_CODE{
        public static final int OTHER = 999;
        public static final int UNINITIALIZED = 9303;
        public static final int INVALID_PARAM = 9304;
    }

    public static class SDK_INFO{
        public static final String SDK_NAME = "TapConnect";
        public static final String SDK_VERSION = "3.28.2";
    }
}
