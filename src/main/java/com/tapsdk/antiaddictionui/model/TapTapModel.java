/*
 * Supports compliance checks in three ways: fetching identity info over Retrofit, obtaining a
 * login token that carries the "compliance" scope, and probing the runtime environment. Three
 * static probes query a sandbox content provider and cache the integer answer in static fields
 * after a successful read. System properties tell whether the sandbox and canary flags are set.
 */
package com.tapsdk.antiaddictionui.model;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import rx.Observable;
import com.tapsdk.antiaddiction.skynet.Skynet;
import com.tapsdk.antiaddiction.utils.AntiAddictionLogger;
import com.tapsdk.antiaddictionui.api.TapTapApi;
import com.tapsdk.antiaddictionui.entities.response.TapTapIdentifyInfoResult;
import com.tapsdk.antiaddictionui.utils.ActivityUtils;
import com.taptap.sdk.AccessToken;
import com.taptap.sdk.Profile;
import com.taptap.sdk.TapLoginHelper;

public class TapTapModel {
    /**
     * Cached provider results: -1 means not yet read, otherwise the stored column value, where
     * anything above 0 counts as true.
     */
    private static int gameHasLicense = -1;
    private static int tapSupportAntiAddiction = -1;
    private static int tapSupportIdentity = -1;

    /**
     * Looks up the Retrofit service registered under the open-service key; no request is sent
     * until the returned Observable is subscribed.
     */
    public Observable<TapTapIdentifyInfoResult> fetchTapTapIdentifyInfo(String clientId) {
        return Skynet.getService(Skynet.RETROFIT_FOR_TAPTAP_OPEN_SERVICE, TapTapApi.class)
                .fetchTapTapIdentifyInfo(clientId);
    }

    public static AccessToken accessToken;

    /**
     * If a token with the compliance scope is already held, it goes straight to onLoginSuccess;
     * otherwise the callback is registered and authorization with that scope starts from the given
     * activity. A null callback makes the local path do nothing.
     */
    public void getTapIdentifyToken(Activity loginActivity, TapLoginHelper.TapLoginResultCallback callback) {
        if (hasComplianceAuthInLocal()) {
            if (callback != null) {
                AccessToken accessToken = AccessToken.getCurrentAccessToken();
                callback.onLoginSuccess(accessToken);
            }
        } else {
            TapLoginHelper.registerLoginCallback(callback);
            TapLoginHelper.startAuthorize(loginActivity, "compliance");
        }
    }

    /**
     * True only when a current token exists, its scope set is non-null, and it contains
     * "compliance".
     */
    public static boolean hasComplianceAuthInLocal() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken == null) {
            return false;
        }
        if (accessToken.scopeSet == null) {
            return false;
        }
        if (!accessToken.scopeSet.contains("compliance")) {
            return false;
        }
        return true;
    }

    /**
     * Requires both a current access token and a current profile; either one alone counts as not
     * logged in.
     */
    public static boolean isTapLogged() {
        return !(AccessToken.getCurrentAccessToken() == null || Profile.getCurrentProfile() == null);
    }

    /**
     * Only the presence of the property matters, not its value.
     */
    public static boolean isRunInSandbox() {
        return System.getProperties().get("flag_running_in_sandbox") != null;
    }

    /**
     * The property must be a non-empty string; null or empty counts as not canary.
     */
    public static boolean isRunInCanary() {
        return !TextUtils.isEmpty((String) System.getProperties().get("flag_tap_canary"));
    }

    public static boolean isRunInTapSandboxAndProcessMatchCore() {
        return isRunInSandbox() &&
                !isRunInCanary() &&
                ActivityUtils.isProcessMatchCore();
    }

    /**
     * Reads hasAudited for this package from the provider's game_info query and caches it in
     * gameHasLicense.
     */
    public static boolean checkGameLicense(Context context) {
        if (gameHasLicense > -1) {
            return gameHasLicense > 0;
        } else if (context == null) {
            return false;
        }
        boolean check;
        Cursor cursor = null;
        try {
            cursor = context.getApplicationContext().getContentResolver().query(Uri.parse("content://com.taptap.sandbox_provider/game_info?packageName=" + context.getPackageName()), (String[]) null, (String) null, (String[]) null, (String) null);
            // Starts at 1, so an empty cursor or a missing column counts as licensed; with several
            // rows the last row's value wins, e.g. rows 0 then 1 give 1 and true.
            int hasAudited = 1;
            while (cursor.moveToNext()) {
                int temp = cursor.getColumnIndex("hasAudited");
                if (temp >= 0) {
                    hasAudited = cursor.getInt(temp);
                }
            }
            cursor.close();
            AntiAddictionLogger.d("checkGameLicense get value = " + hasAudited);
            gameHasLicense = hasAudited;
            check = hasAudited > 0;
        } catch (Exception e) {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            // Any exception, including one from a null cursor, returns true and leaves the cache
            // at -1, so the next call queries again.
            return true;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return check;
    }

    /**
     * Same query pattern against the feature path, reading startupAntiAddiction; the default here
     * is 0, so an empty result means unsupported.
     */
    public static boolean checkTapSupportAntiAddiction(Context context) {
        if (tapSupportAntiAddiction > -1) {
            return tapSupportAntiAddiction > 0;
        } else if (context == null) {
            return false;
        }
        boolean check;
        Cursor cursor = null;
        try {
            cursor = context.getApplicationContext().getContentResolver().query(Uri.parse("content://com.taptap.sandbox_provider/feature"),
                    null, null, null, null);
            int startupAntiAddiction = 0;
            while (cursor.moveToNext()) {
                int temp = cursor.getColumnIndex("startupAntiAddiction");
                if (temp >= 0) {
                    startupAntiAddiction = cursor.getInt(temp);
                }
            }

            cursor.close();
            AntiAddictionLogger.d("checkTapSupportAntiAddiction get value = " + startupAntiAddiction);

            tapSupportAntiAddiction = startupAntiAddiction;
            check = startupAntiAddiction > 0;
        } catch (Exception e) {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            // Unlike checkGameLicense, a failure here yields false, and nothing is cached.
            return false;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return check;
    }

    /**
     * Reads verifyRealName into its own cache, so this probe queries the provider separately from
     * checkTapSupportAntiAddiction.
     */
    public static boolean checkTapSupportIdentity(Context context) {
        if (tapSupportIdentity > -1) {
            return tapSupportIdentity > 0;
        } else if (context == null) {
            return false;
        }
        boolean check;
        Cursor cursor = null;
        try {
            cursor = context.getApplicationContext().getContentResolver().query(Uri.parse("content://com.taptap.sandbox_provider/feature"),
                    null, null, null, null);
            int verifyRealName = 0;
            while (cursor.moveToNext()) {
                int temp = cursor.getColumnIndex("verifyRealName");
                if (temp >= 0) {
                    verifyRealName = cursor.getInt(temp);
                }
            }

            cursor.close();
            AntiAddictionLogger.d("checkTapSupportIdentity get value = " + verifyRealName);
            tapSupportIdentity = verifyRealName;
            check = verifyRealName > 0;
        } catch (Exception e) {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            return false;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return check;
    }
}
