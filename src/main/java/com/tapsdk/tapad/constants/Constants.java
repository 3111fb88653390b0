/*
 * Groups the SDK's fixed values into small nested holder classes of static constants: tags, header
 * names, error codes, switch keys, bidding map keys, and numeric codes for status, interaction,
 * material and loss reasons. None of it has behaviour; other code compares against these values or
 * uses them as lookup keys.
 */
package com.tapsdk.tapad.constants;

public class Constants {

    /**
     * SDK_TAG is also the key AdConfigManager uses to look up its ApiService, and MATERIAL_TABLE
     * is the key ApkInfoRepository uses, so changing either string changes which HTTP client those
     * callers receive.
     */
    public static class Tags {
        public static final String SDK_TAG = "TapAdSDK";
        public static final String MATERIAL_TABLE = "AdMaterial";
        public static final String RECORD_TABLE = "AdRecord";
        public static final String SDK_USER_AGENT = "TapADNSdk/3.16.3.21";
    }

    public static class AdTypeName {
        public static final String BANNER = "banner";

        public final static String REWARD = "reward";
        public static final String SPLASH = "splash";
    }

    public static class AdError {
        public final static int ERROR_CODE_UNKNOWN = 19999;
        public final static String ERROR_MESSAGE_DEFAULT = "unknown";
    }

    /**
     * Codes 0 to 4 and -1 are separate from BASE_ERROR_CODE, and -1 (SAME_TASK_RUNNING) is the
     * only negative entry.
     */
    public static class DownloadError {
        public static final int BASE_ERROR_CODE = 5051;

        public static final int ERROR_CODE_INVALID_URL = 0;
        public static final int ERROR_CODE_NETWORK_DISCONNECTED = 1;
        public static final int ERROR_CODE_NO_SUFFICIENT_STORAGE = 2;
        public static final int ERROR_CODE_OTHER = 3;
        public static final int ERROR_CODE_CANCEL = 4;
        public static final int ERROR_CODE_SAME_TASK_RUNNING = -1;
    }

    public static class LogoStatus {
        public final static int SHOW = 1;
        public final static int HIDE = 2;
    }

    public static class StatusCode {
        public final static int STATUS_NONE = 0;
        public final static int STATUS_ACTIVE = 1;
        public final static int STATUS_LIMIT = 2000;
    }

    public static class SwitchKeys {
        public static final String DOWNLOAD_CANCELABLE_SWITCH = "download_cancelable_switch";
        public static final String PASSIVE_NATIVE_SUPPORT_SWITCH = "tapfeedad_passive_native_support_switch";
        public static final String CUSTOM_PLAYTIME_SWITCH = "custom_playtime_switch";

    }

    public static class HttpHeader {
        public static final String CONTENT_TYPE = "Content-Type";
        public static final String USER_AGENT = "User-Agent";
        public static final String CONTENT_LENGTH = "Content-Length";
    }

    /**
     * The value is in milliseconds, so 5000 is five seconds.
     */
    public static class Timeout {
        public static final int DEFAULT_MS = 5000;
    }

    public static class Dimension {
        public static final float DEFAULT_SIZE_DP = 120.0F;
    }

    public static class KindCode {
        public static final int KIND_NONE = 0;
        public static final int KIND_FIRST = 1;
        public static final int KIND_SECOND = 2;
    }

    public static class InteractionType {
        public static final int DOWNLOAD = 1;
        public static final int DEEPLINK = 2;
        public static final int H5URL = 3;
    }

    /**
     * InterstitialAdImpl.show compares an ad's material type against these values: 1 shows a
     * static graphic and 2 starts the video activity.
     */
    public static class ImageMode {
        public static final int BIG_IMAGE = 1;
        public static final int VIDEO = 2;
    }

    /**
     * The values are not contiguous (1, 2, 101, 10001), so they cannot be treated as an index or a
     * range.
     */
    public static class BiddingLossReason {
        public static final int LOW_PRICE = 1;
        public static final int NO_AD = 2;
        public static final int NOT_COMPETITION = 101;
        public static final int OTHER = 10001;

    }

    public static class Bidding {
        public static final String ADN_ID = "adn_id";
        public static final String WIN_PRICE = "win_price";
        public static final String LOSS_REASON = "loss_reason";
        public static final String HIGHEST_LOSS_PRICE = "highest_loss_price";
        public static final String EXPECT_COST_PRICE = "expect_cost_price";

    }

    public static class ValueType {
        public static final int TYPE_NONE = 0;
        public static final int TYPE_FIRST = 1;
        public static final int TYPE_SECOND = 2;
        public static final int TYPE_THIRD = 3;

    }
}
