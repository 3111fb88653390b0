/*
 * Builds the User-Agent and the MAC Authorization header for the TapTap open API. getAuthorization
 * depends only on its arguments, the clock and a shared SecureRandom. Each call therefore takes a
 * fresh second-based timestamp and nonce, and two headers for the same request differ. Any failure
 * is rethrown as an unchecked IllegalArgumentException carrying the cause.
 */
package com.tapsdk.antiaddictionui;

import android.os.Build;
import android.util.Base64;

import java.net.URL;
import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * User-Agent and the MAC Authorization header of the TapTap open API: an HMAC-SHA1 with the
 * token's mac_key over "ts\nnonce\nMETHOD\npath?query\nhost\nport\n\n".
 */
public class TapTapSignUtil {
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String getUA() {
        return "TapSDK-Android/" + com.tapsdk.antiaddiction.BuildConfig.SDK_VERSION_NAME
                + " (Android " + Build.VERSION.RELEASE + ")";
    }

    public static String getAuthorization(String requestUrl, String method, String kid, String macKey) {
        try {
            URL url = new URL(requestUrl);
            String ts = String.valueOf(System.currentTimeMillis() / 1000);
            // The nonce falls in the range 0 to Integer.MAX_VALUE - 1, so it is never negative.
            String nonce = String.valueOf(RANDOM.nextInt(Integer.MAX_VALUE));
            // Without an explicit port, the scheme's default is used: 443 for https, 80 for http.
            int port = url.getPort() != -1 ? url.getPort() : url.getDefaultPort();
            String uri = url.getPath() + (url.getQuery() != null ? "?" + url.getQuery() : "");
            // The method is upper-cased, so "get" and "GET" produce the same signature.
            String normalized = ts + "\n" + nonce + "\n" + method.toUpperCase() + "\n" + uri + "\n"
                    + url.getHost() + "\n" + port + "\n\n";
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(macKey.getBytes("UTF-8"), "HmacSHA1"));
            // NO_WRAP keeps the Base64 signature on one line, as a header value needs.
            String signature = Base64.encodeToString(mac.doFinal(normalized.getBytes("UTF-8")), Base64.NO_WRAP);
            return "MAC id=\"" + kid + "\",ts=\"" + ts + "\",nonce=\"" + nonce + "\",mac=\"" + signature + "\"";
        } catch (Exception e) {
            throw new IllegalArgumentException("can't sign " + requestUrl, e);
        }
    }
}
