package com.tapsdk.tapad.internal.bidding.price;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes a bid price for a notice URL: the price text XOR-ed with the key (left as it is for an
 * empty key), as URL-safe Base64 without padding.
 */
public class PriceEncoder {

    public static String encode(String price, String key) {
        byte[] data = String.valueOf(price).getBytes(StandardCharsets.UTF_8);
        byte[] k = key == null ? new byte[0] : key.getBytes(StandardCharsets.UTF_8);
        if (k.length > 0) {
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) (data[i] ^ k[i % k.length]);
            }
        }
        return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
