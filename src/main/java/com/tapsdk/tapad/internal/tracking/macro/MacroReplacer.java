package com.tapsdk.tapad.internal.tracking.macro;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * Fills the macros of tracking and bidding URLs. A macro is a key in upper case between double
 * underscores: the key "win_price" fills __WIN_PRICE__. Values are URL-encoded.
 */
public class MacroReplacer {

    public static boolean isValidUrl(String url) {
        return url != null && HttpUrl.parse(url) != null;
    }

    /**
     * Fills the bidding result flags __IS_WIN__, __IS_LOSS__ and __IS_BIDDING__ with 1 or 0.
     */
    public static String applyFlags(String url, boolean win, boolean loss, boolean bidding) {
        if (url == null) {
            return null;
        }
        return url.replace("__IS_WIN__", win ? "1" : "0")
                .replace("__IS_LOSS__", loss ? "1" : "0")
                .replace("__IS_BIDDING__", bidding ? "1" : "0");
    }

    /**
     * The win notice: flags set to a won bid, then the extras (win_price, price, adn_id, ...).
     */
    public static String replaceWinMacros(String url, Map<String, Object> extras) {
        return replaceMacros(applyFlags(url, true, false, true), extras);
    }

    public static String replaceMacros(String url, Map<String, ?> values) {
        if (url == null || values == null) {
            return url;
        }
        String result = url;
        for (Map.Entry<String, ?> e : values.entrySet()) {
            if (e.getKey() == null || e.getValue() == null) {
                continue;
            }
            String macro = "__" + e.getKey().toUpperCase(Locale.ROOT) + "__";
            if (result.contains(macro)) {
                result = result.replace(macro, encode(String.valueOf(e.getValue())));
            }
        }
        return result;
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
