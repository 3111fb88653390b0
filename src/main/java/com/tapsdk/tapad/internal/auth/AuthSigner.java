package com.tapsdk.tapad.internal.auth;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;

/**
 * The signature both auth interceptors put on a request: HMAC-SHA256 with the credential's key
 * over method, path, timestamp, nonce and the MD5 of the body, as lower-case hex.
 */
final class AuthSigner {

    static String sign(String key, Request request, String timestamp, String nonce) {
        try {
            String text = request.method() + "\n" + request.url().encodedPath() + "\n" + timestamp + "\n" + nonce + "\n" + bodyMd5(request.body());
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return hex(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return "";
        }
    }

    private static String bodyMd5(RequestBody body) throws Exception {
        Buffer buffer = new Buffer();
        if (body != null) {
            body.writeTo(buffer);
        }
        return hex(MessageDigest.getInstance("MD5").digest(buffer.readByteArray()));
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
