/*
 * Static facade over the anti-addiction core. One IAntiAddiction, created when the class loads,
 * receives every other call, so all callers in the process share its state. Each method passes its
 * arguments through unchanged, with two exceptions: checkIfUseLocalAuth maps to
 * checkIfUseLocalAuthIdentifier, and setTestEnvironment writes a static field of AntiAddictionImpl
 * instead of calling the interface.
 */
package com.tapsdk.antiaddiction;

import android.app.Activity;

import com.tapsdk.antiaddiction.config.AntiAddictionFunctionConfig;
import com.tapsdk.antiaddiction.entities.response.CheckPayResult;
import com.tapsdk.antiaddiction.entities.response.IdentifyState;
import com.tapsdk.antiaddiction.entities.response.SubmitPayResult;

/**
 * Static entry to the anti-addiction core (one AntiAddictionImpl per process).
 */
public class AntiAddictionKit {
    /**
     * Built eagerly in the static initializer, so the instance exists before any init call and
     * initialized() can be asked at any time.
     */
    private static final IAntiAddiction impl = new AntiAddictionImpl();

    public static boolean initialized() {
        return impl.initialized();
    }

    /**
     * AntiAddictionFunctionConfig declares no fields, so this overload carries no options beyond
     * the activity, the client id and the callback.
     */
    @Deprecated
    public static void init(Activity activity, String clientId, AntiAddictionFunctionConfig functionConfig, AntiAddictionCallback callback) {
        impl.init(activity, clientId, functionConfig, callback);
    }

    public static void init(Activity activity, Config config, AntiAddictionCallback callback) {
        impl.init(activity, config, callback);
    }

    public static void setAntiAddictionCallback(AntiAddictionCallback callback) {
        impl.setAntiAddictionCallback(callback);
    }

    public static boolean needStrict() {
        return impl.needStrict();
    }

    public static void enterGame() {
        impl.enterGame();
    }

    public static void leaveGame() {
        impl.leaveGame();
    }

    public static void logout() {
        impl.logout();
    }

    public static void checkPayLimit(long amount, Callback<CheckPayResult> callback) {
        impl.checkPayLimit(amount, callback);
    }

    public static void submitPayResult(long amount, Callback<SubmitPayResult> callback) {
        impl.submitPayResult(amount, callback);
    }

    public static void login(String userId, String token, int ageLimit, AntiAddictionLoginCallback callback) {
        impl.login(userId, token, ageLimit, callback);
    }

    public static void checkStandaloneCacheAndFetchUserIdentifyState(String clientId, String userId, Callback<IdentifyState> callback) {
        impl.checkStandaloneCacheAndFetchUserIdentifyState(clientId, userId, callback);
    }

    public static void checkIfStartStandAloneMode(Callback<Boolean> callback) {
        impl.checkIfStartStandAloneMode(callback);
    }

    public static void checkIfUseLocalAuth(Callback<Boolean> callback) {
        // The public name differs from the interface method it forwards to.
        impl.checkIfUseLocalAuthIdentifier(callback);
    }

    public static boolean isStandalone() {
        return impl.isStandalone();
    }

    public static int currentUserAgeLimit() {
        return impl.currentAgeLimit();
    }

    public static int currentUserRemainingTime() {
        return impl.currentUserRemainTime();
    }

    public static String currentToken() {
        return impl.currentToken();
    }

    public static void setUnityVersion(String version) {
        impl.setUnityVersion(version);
    }

    public static void setTestEnvironment(boolean isTest) {
        // Sets a static flag rather than state held by impl, so the setting reaches
        // AntiAddictionImpl as a class, not only this one instance.
        AntiAddictionImpl.runInFakeEnvironment = isTest;
    }
}
