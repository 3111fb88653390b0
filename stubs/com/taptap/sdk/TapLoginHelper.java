// Stand-in for the TapTap login SDK (the TapTap account service can't be had here): signs in this device's
// local TapTap user (a random open id kept in the app's preferences) with the permissions asked for plus those
// appended, with a new token that the TapTap server stand-in issues at each sign-in (its address the one
// HostReplaceUtil gives the open API); an activity that is gone cancels the sign-in.
package com.taptap.sdk;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.tds.common.net.util.HostReplaceUtil;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Scanner;
import java.util.Set;
import java.util.UUID;

public class TapLoginHelper {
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
        final String name = "TapTap 玩家 " + openId.substring(0, 4);
        final String profileId = openId;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            final AccessToken token = new AccessToken();
            try {
                String server = HostReplaceUtil.getInstance().getReplacedHost("https://open-api.example");
                HttpURLConnection connection = (HttpURLConnection) new URL(server + (server.endsWith("/") ? "" : "/")
                        + "account/token/v1").openConnection();
                connection.setRequestMethod("POST");
                try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
                    JSONObject issued = new JSONObject(in.useDelimiter("\\A").next());
                    token.kid = issued.getString("kid");
                    token.access_token = issued.getString("access_token");
                    token.mac_key = issued.getString("mac_key");
                }
            } catch (Exception e) {
                main.post(() -> callback.onLoginError(new AccountGlobalError("sign-in failed: " + e)));
                return;
            }
            token.scopeSet.addAll(Arrays.asList(permissions));
            token.scopeSet.addAll(appendedPermissions);
            main.post(() -> {
                AccessToken.setCurrentAccessToken(token);
                Profile.setCurrentProfile(new Profile(name, "", profileId));
                callback.onLoginSuccess(token);
            });
        }).start();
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
}
