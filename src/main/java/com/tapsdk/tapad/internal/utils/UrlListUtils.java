package com.tapsdk.tapad.internal.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the click-source macro of monitor URLs.
 */
public class UrlListUtils {

    public static final String CLICK_SOURCE_MACRO = "__CLICK_SOURCE__";

    /**
     * A copy of the list with __CLICK_SOURCE__ replaced by the source (0 button, 1 image, 2
     * shake, ...). A null list gives an empty one.
     */
    public static List<String> processUrlsWithSource(List<String> urls, int source) {
        List<String> result = new ArrayList<>();
        if (urls == null) {
            return result;
        }
        for (String url : urls) {
            if (url != null) {
                result.add(url.replace(CLICK_SOURCE_MACRO, String.valueOf(source)));
            }
        }
        return result;
    }
}
