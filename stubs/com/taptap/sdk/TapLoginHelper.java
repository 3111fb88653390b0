// Stand-in for the TapTap login SDK (the TapTap account service can't be had here): signs in this device's
// local TapTap user (a random open id kept in the app's preferences, new tokens each sign-in) with the
// permissions asked for plus those appended; an activity that is gone cancels the sign-in.
package com.taptap.sdk;

import android.app.Activity;
import android.content.SharedPreferences;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class TapLoginHelper {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Set<String> appendedPermissions = new LinkedHashSet<>();
    private static TapLoginResultCallback loginCallback;

    public interface TapLoginResultCallback {
        void onLoginSuccess(AccessToken accessToken);

        void onLoginCancel();

        void onLoginError(AccountGlobalError error);
    }

    public static void appendPermission(String permission) {
        appendedPermissions.add(permission);
    }

    public static void registerLoginCallback(TapLoginResultCallback callback) {
        loginCallback = callback;
    }

    public static Profile getCurrentProfile() {
        return Profile.getCurrentProfile();
    }

    /** Signs the local user in; the result goes to the registered callback. */
    public static void startTapLogin(Activity activity, String... permissions) {
        TapLoginResultCallback callback = loginCallback;
        if (callback == null) {
            return;
        }
        if (activity == null || activity.isFinishing()) {
            callback.onLoginCancel();
            return;
        }
        SharedPreferences preferences = activity.getSharedPreferences("taptap_local_account", Activity.MODE_PRIVATE);
        String openId = preferences.getString("openid", null);
        if (openId == null) {
            openId = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("openid", openId).apply();
        }
        AccessToken token = new AccessToken();
        token.kid = randomHex(16);
        token.access_token = randomHex(20);
        token.mac_key = randomHex(20);
        token.scopeSet.addAll(Arrays.asList(permissions));
        token.scopeSet.addAll(appendedPermissions);
        AccessToken.setCurrentAccessToken(token);
        Profile.setCurrentProfile(new Profile("TapTap 玩家 " + openId.substring(0, 4), "", openId));
        callback.onLoginSuccess(token);
    }

    /** Grants one more permission to the signed-in user; without one it fails. */
    public static void startAuthorize(Activity activity, String permission) {
        TapLoginResultCallback callback = loginCallback;
        if (callback == null) {
            return;
        }
        AccessToken token = AccessToken.getCurrentAccessToken();
        if (token == null) {
            callback.onLoginError(new AccountGlobalError("no TapTap user signed in"));
        } else if (activity == null || activity.isFinishing()) {
            callback.onLoginCancel();
        } else {
            token.scopeSet.add(permission);
            callback.onLoginSuccess(token);
        }
    }

    public static void logout() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }

    private static String randomHex(int bytes) {
        byte[] data = new byte[bytes];
        RANDOM.nextBytes(data);
        StringBuilder builder = new StringBuilder();
        for (byte b : data) {
            builder.append(String.format("%02x", b));
        }
        return builder.toString();
    }
}
