/*
 * Keeps the signed-in user in one static field that both currentUser accessors return.
 * loginWithTapTap registers a result callback with TapLoginHelper and then starts the login; on
 * success it builds the user from the profile, makes it current, tells LoginStatusManager's
 * listeners and then the caller. logInAnonymously makes a random user at once; logOut clears the
 * user and notifies the same listeners. Both login paths refuse to run until TapBootstrap's config
 * is set.
 */
package com.tapsdk.bootstrap.account;

import android.app.Activity;

import com.tapsdk.bootstrap.Callback;
import com.tapsdk.bootstrap.TapBootstrapImpl;
import com.tapsdk.bootstrap.exceptions.TapError;
import com.tapsdk.bootstrap.tracker.LoginTrackerHelper;
import com.taptap.sdk.AccessToken;
import com.taptap.sdk.AccountGlobalError;
import com.taptap.sdk.Profile;
import com.taptap.sdk.TapLoginHelper;
import com.tds.common.account.AccountUser;
import com.tds.common.account.LoginStatusManager;
import com.tds.common.account.TdsAccount;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

import cn.leancloud.LCUser;
import io.reactivex.Observable;

/**
 * The game's user: one signed in through TapTap (its object id from the TapTap open id) or an
 * anonymous one. Needs TapBootstrap.init first.
 */
public class TDSUser extends LCUser implements AccountUser {
    /**
     * Null until a login succeeds and again after logOut; each successful login replaces it with a
     * new object.
     */
    private static TDSUser currentUser;

    private String nickname = "";
    private String avatar = "";
    private String openId = "";
    private boolean anonymous;

    public static TDSUser currentUser() {
        return currentUser;
    }

    public static TDSUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Before TapBootstrapImpl.init the callback hears ERROR_CODE_UNINITIALIZED synchronously and
     * no login starts; the callback is dereferenced, so it must not be null.
     */
    public static void loginWithTapTap(final Activity activity, final Callback<TDSUser> callback, String... permissions) {
        if (TapBootstrapImpl.getConfig() == null) {
            callback.onFail(new TapError(TapError.ERROR_CODE_UNINITIALIZED, "TapBootstrap is not initialized"));
            return;
        }
        // Registered before startTapLogin so a result cannot arrive while no listener is in place.
        TapLoginHelper.registerLoginCallback(new TapLoginHelper.TapLoginResultCallback() {
            @Override
            public void onLoginSuccess(AccessToken accessToken) {
                LoginTrackerHelper.authorizationSuccess();
                LoginTrackerHelper.tdsLoginStart();
                Profile profile = TapLoginHelper.getCurrentProfile();
                TDSUser user = new TDSUser();
                user.openId = profile.getOpenid();
                // The id joins client id and open id, e.g. client id "abc" with open id "x1" gives
                // "abc_x1", so the same account in the same game gets the same object id on every
                // login.
                user.objectId = TapBootstrapImpl.getConfig().clientId + "_" + profile.getOpenid();
                user.nickname = profile.getName();
                user.avatar = profile.getAvatar();
                // A new random UUID on every login, so the token differs between sessions of the
                // same user.
                user.sessionToken = UUID.randomUUID().toString();
                currentUser = user;
                LoginTrackerHelper.tdsLoginSuccess(false);
                // the SDK modules' login listeners (TapConnect shows its entry)
                LoginStatusManager.notifyLoginSuccess(TdsAccount.AccountType.TAP, user);
                // Module listeners hear of the login before the caller's onSuccess runs.
                callback.onSuccess(user);
            }

            @Override
            public void onLoginCancel() {
                LoginTrackerHelper.authorizationCancel();
                // Cancel and error both leave currentUser as it was.
                callback.onFail(new TapError(TapError.ERROR_CODE_LOGIN_CANCEL, "login cancel"));
            }

            @Override
            public void onLoginError(AccountGlobalError error) {
                LoginTrackerHelper.authorizationFail(error.getMessage());
                callback.onFail(new TapError(TapError.ERROR_CODE_LOGIN_ERROR, error.getMessage()));
            }
        });
        LoginTrackerHelper.authorizationStart();
        TapLoginHelper.startTapLogin(activity, permissions);
    }

    /**
     * Reports the missing init as an error Observable instead of throwing; otherwise the user
     * becomes current right here, before anyone subscribes.
     */
    public static Observable<TDSUser> logInAnonymously() {
        if (TapBootstrapImpl.getConfig() == null) {
            return Observable.error(new TapError(TapError.ERROR_CODE_UNINITIALIZED, "TapBootstrap is not initialized"));
        }
        TDSUser user = new TDSUser();
        user.anonymous = true;
        // 32 hex digits: a random UUID with its four dashes removed, new on each call, so
        // anonymous users are not reused between calls.
        user.objectId = UUID.randomUUID().toString().replace("-", "");
        user.sessionToken = UUID.randomUUID().toString();
        currentUser = user;
        return Observable.just(user);
    }

    /**
     * Clears the local user, then the login helper's session, then notifies the module listeners.
     */
    public static void logOut() {
        currentUser = null;
        TapLoginHelper.logout();
        LoginStatusManager.notifyLogout(TdsAccount.AccountType.TAP);
    }

    /**
     * Serialises the user for callers that want JSON; a JSONException yields "{}" instead of
     * throwing.
     */
    public String toJSONInfo() {
        try {
            return new JSONObject().put("objectId", objectId).put("sessionToken", sessionToken)
                    .put("nickname", nickname).put("avatar", avatar).put("openid", openId)
                    .put("isAnonymous", anonymous).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
