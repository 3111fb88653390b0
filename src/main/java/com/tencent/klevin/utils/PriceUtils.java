package com.tencent.klevin.utils;

public class PriceUtils {

    /** The price (in cents) as the {WIN_PRICE} macro carries it; an unknown price (below 0) is "0". */
    public static String formatPrice(int price, String requestId) {
        return String.valueOf(Math.max(price, 0));
    }
}
