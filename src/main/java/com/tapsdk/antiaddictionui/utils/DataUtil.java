/*
 * Encrypts and decrypts strings with AES/ECB/PKCS5Padding, turning text into bytes as UTF-8 and
 * carrying ciphertext as Base64 text. The key string is padded with "0" characters up to 16 before
 * use. Both directions catch every exception, print it, and return null.
 */
package com.tapsdk.antiaddictionui.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DataUtil {

    private static final String TAG = DataUtil.class.getSimpleName() + " --> ";

    public static final int SECRET_KEY_LENGTH = 16;

    private static final String KEY_ALGORITHM = "AES";

    private static final String CIPHER_ALGORITHM = "AES/ECB/PKCS5Padding";
    private static final String DEFAULT_VALUE = "0";
    private static final Charset CHARSET_UTF8 = StandardCharsets.UTF_8;


    /**
     * 加密
     *
     * @param content    content
     * @param secretKey  secretKey
     */
    public static String encrypt(String content, String secretKey) {
        // A null content or key throws inside the try and ends in a null return.
        try {
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, getSecretKey(secretKey));

            byte[] byteRresult = cipher.doFinal(content.getBytes(CHARSET_UTF8));

            // Base64.DEFAULT wraps long output and adds a trailing newline, so callers comparing
            // ciphertext strings must keep those breaks.
            return base64Encode(byteRresult);
        } catch (Exception e) {
            handleException(e);
        }

        return null;
    }
    /**
     * 解密操作
     */
    public static String decrypt(String content, String secretKey) {
        try {
            // If Base64 decoding or doFinal throws, for example on malformed input, null is
            // returned.
            byte[] byteContent = base64Decode(content.getBytes(CHARSET_UTF8));

            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, getSecretKey(secretKey));
            byte[] bResult = cipher.doFinal(byteContent);


            return new String(bResult, CHARSET_UTF8);
        } catch (Exception e) {
            handleException(e);
        }

        return null;

    }

    /**
     * 生成加密秘钥
     *
     * @param str 不足16, 自动补零
     */
    public static SecretKeySpec getSecretKey(String str) {
        str = toMakeKey(str, SECRET_KEY_LENGTH, DEFAULT_VALUE);
        return new SecretKeySpec(str.getBytes(CHARSET_UTF8), KEY_ALGORITHM);
    }

    /**
     * Appends value once per missing character, counting UTF-16 chars rather than encoded bytes.
     */
    private static String toMakeKey(String str, int strLength, String value) {
        int strLen = str.length();
        if (strLen < strLength) {
            StringBuilder builder = new StringBuilder();
            builder.append(str);
            /* 补0 */
            for (int i = 0; i < strLength - strLen; i++) {
                builder.append(value);
            }
            str = builder.toString();
        }
        return str;
    }

    public static byte[] base64Decode(byte[] data) {
        return Base64.decode(data, Base64.DEFAULT);
    }

    public static String base64Encode(byte[] data) {
        return Base64.encodeToString(data, Base64.DEFAULT);
    }


    private static void handleException(Exception e) {
        e.printStackTrace();
    }


}
