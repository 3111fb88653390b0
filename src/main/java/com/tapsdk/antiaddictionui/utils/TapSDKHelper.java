/*
 * Looks the token class up by name at runtime, so no compile-time reference to it is needed.
 */
package com.tapsdk.antiaddictionui.utils;

import java.lang.reflect.Method;

public class TapSDKHelper {

    // Reads the current TapTap access token as JSON via reflection; returns "" on failure
    public static String getTapTokenJSONStr() {
        Class AccessTokenClass;
        try {
            AccessTokenClass = Class.forName("com.taptap.sdk.AccessToken");
            Method accessTokenMethod = AccessTokenClass.getDeclaredMethod("getCurrentAccessToken");
            accessTokenMethod.setAccessible(true);
            // A null target works here because the method is static; a null token makes the second
            // invoke throw, which falls back to "".
            Object currentAccessToken = accessTokenMethod.invoke(null);
            Method toJsonStringMethod = AccessTokenClass.getDeclaredMethod("toJsonString");
            toJsonStringMethod.setAccessible(true);
            return (String) toJsonStringMethod.invoke(currentAccessToken);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }
}
