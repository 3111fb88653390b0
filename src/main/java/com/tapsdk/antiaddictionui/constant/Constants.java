/*
 * Groups shared constants in nested holders: API base URLs, fixed dialog dimensions, and the
 * string keys used to pass values through bundle extras.
 */
package com.tapsdk.antiaddictionui.constant;

public class Constants {

    public static class API {
        /**
         * TapTap Auth OpenSDK 请求域名
         */
        public static final String TAPTAP_OPENAPI_BASE_URL = "https://open.tapapis.cn";
        public static final String TAPTAP_RND_OPENAPI_BASE_URL = "https://open.api.xdrnd.cn";
    }

    /**
     * Width and height are bare ints with no unit attached here.
     */
    public static class DialogSize {
        public static final int DIALOG_WIDTH = 335;
        public static final int DIALOG_HEIGHT = 320;
    }

    /**
     * Each key must be spelled the same where a value is written and where it is read, because a
     * Bundle lookup with a mismatched key just finds no entry.
     */
    public static class ExtraBundleKey {
        public static final String KEY_USE_LOCAL_AUTH_IDENTIFIER = "use_local_auth_identifier";

        public static final String KEY_USE_TAP_USER = "use_tap_user";
        public static final String KEY_CLIENT_ID = "client_id";
        public static final String KEY_GAME_NAME = "game_name";
        public static final String KEY_TITLE = "key_title";
        public static final String KEY_DESCRIPTION = "key_desc";
        public static final String KEY_POSITIVE_BUTTON = "key_positive_button";
        public static final String KEY_NEGATIVE_BUTTON = "key_negative_button";

        public static final String KEY_USE_FALLBACK = "key_use_fallback";
        public static final String KEY_LIMIT_TYPE = "key_limit_type";
        public static final String KEY_HAS_AUTH_RECORD = "key_has_auth_record";

        public static final String KEY_USER_IDENTIFIER = "user_identifier";

    }
}
