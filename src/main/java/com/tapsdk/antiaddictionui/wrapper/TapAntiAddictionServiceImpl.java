/*
 * Implements the bridge service so a game engine can reach the anti-addiction features through
 * string-named methods. Each method logs its call and arguments, then forwards to
 * AntiAddictionUIKit, or to AntiAddictionKit for the standalone query. Results go back to the
 * engine as JSON strings built by BridgeJsonHelper from small maps and passed to the
 * BridgeCallback. The pay methods use "success" 0 on success and -1 on failure, with the error
 * text under "description". The logger is the only instance state.
 */
package com.tapsdk.antiaddictionui.wrapper;

import android.app.Activity;
import android.text.TextUtils;

import com.tapsdk.antiaddiction.AntiAddictionKit;
import com.tapsdk.antiaddiction.Config;
import com.tapsdk.antiaddiction.entities.response.CheckPayResult;
import com.tapsdk.antiaddiction.entities.response.SubmitPayResult;
import com.tapsdk.antiaddictionui.AntiAddictionUICallback;
import com.tapsdk.antiaddictionui.AntiAddictionUIKit;
import com.tapsdk.antiaddictionui.Callback;
import com.tds.common.bridge.BridgeCallback;
import com.tds.common.bridge.utils.BridgeJsonHelper;
import com.tds.common.log.Logger;

import java.util.HashMap;
import java.util.Map;

public class TapAntiAddictionServiceImpl implements TapAntiAddictionService {

    private final static String TAG = "TapAntiAddictionServiceImpl";
    private final Logger logger;

    public TapAntiAddictionServiceImpl() {
        // Every log line goes to the "common_log" logger and is tagged with TAG.
        this.logger = Logger.get("common_log");
    }

    @Override
    public void init(Activity activity, String gameIdentifier, boolean showSwitchAccount) {
        logger.i(TAG, "initWithoutCallback" + "(" + "gameIdentifier:" + gameIdentifier + ", " + "showSwitchAccount:" + showSwitchAccount);

        // The engine's gameIdentifier becomes the client id in the Config.
        Config config = new Config.Builder().withClientId(gameIdentifier)
                .showSwitchAccount(showSwitchAccount)
                .build();
        AntiAddictionUIKit.init(activity, config);
    }

    @Override
    public void setAntiAddictionCallback(BridgeCallback bridgeCallback) {
        logger.i(TAG, "setAntiAddictionCallback");
        // The listener captures bridgeCallback, so each UI kit event is forwarded as a {"code",
        // "extras"} JSON string through it.
        AntiAddictionUIKit.setAntiAddictionCallback(new AntiAddictionUICallback() {
            @Override
            public void onCallback(int code, Map<String, Object> extras) {
                sendCallbackDataToEngine(code, extras, bridgeCallback);
            }
        });
    }

    @Override
    public void startup(Activity activity, boolean useTapLogin, String userIdentifier) {
        logger.i(TAG, "startup" + "(" + "useTapLogin:" + useTapLogin + ", " + "userIdentifier:" + userIdentifier);
        // Deprecated bridge entry; arguments are passed through unchanged.
        AntiAddictionUIKit.startup(activity, useTapLogin, userIdentifier);
    }

    @Override
    public void startup(Activity activity, String userIdentifier, boolean isTapUser) {
        logger.i(TAG, "startup" + "(" + "userIdentifier:" + userIdentifier + ", " + "isTapUser:" + isTapUser);
        // Deprecated bridge entry, registered under "startupWithUserType", forwarding to the
        // userIdentifier/isTapUser overload.
        AntiAddictionUIKit.startup(activity, userIdentifier, isTapUser);
    }

    @Override
    public void startupWithTapTap(Activity activity, String userIdentifier) {
        logger.i(TAG, "startupWithTapTap" + "(" + "userIdentifier:" + userIdentifier);
        AntiAddictionUIKit.startupWithTapTap(activity, userIdentifier);
    }

    @Override
    public void checkPayLimit(Activity activity, long amount, BridgeCallback bridgeCallback) {
        logger.i(TAG, "checkPayLimit" + "(" + "amount:" + amount);

        AntiAddictionUIKit.checkPayLimit(activity, amount, new Callback<CheckPayResult>() {
            @Override
            public void onSuccess(CheckPayResult data) {
                // Example: status true gives
                // {"success":0,"status":1,"title":...,"description":...}. Key order in the JSON
                // follows HashMap iteration, not insertion order.
                Map<String, Object> resultMap = new HashMap<>(4);

                resultMap.put("success", 0);
                int status = 0;
                // The boolean becomes 1 or 0 for the engine.
                if (data.status) {
                    status = 1;
                }
                resultMap.put("status", status);
                resultMap.put("title", data.title);
                resultMap.put("description", data.description);

                bridgeCallback.onResult(BridgeJsonHelper.object2JsonString(resultMap));
            }

            @Override
            public void onError(Throwable throwable) {
                // Falls back to toString when getMessage is null or empty, so the engine always
                // gets some description.
                String message = !TextUtils.isEmpty(throwable.getMessage()) ? throwable.getMessage() : throwable.toString();
                Map<String, Object> resultMap = new HashMap<>(2);

                resultMap.put("success", -1);
                resultMap.put("description", message);

                bridgeCallback.onResult(BridgeJsonHelper.object2JsonString(resultMap));
            }
        });
    }

    @Override
    public void submitPayResult(long amount, BridgeCallback bridgeCallback) {
        logger.i(TAG, "submitPayResult" + "(" + "amount:" + amount);
        // Uses the core library's Callback type here, while checkPayLimit uses the UI package's
        // Callback.
        AntiAddictionUIKit.submitPayResult(amount, new com.tapsdk.antiaddiction.Callback<SubmitPayResult>() {
            @Override
            public void onSuccess(SubmitPayResult data) {
                Map<String, Object> resultMap = new HashMap<>(1);

                // Only success 0 is reported; no fields of SubmitPayResult are forwarded.
                resultMap.put("success", 0);

                bridgeCallback.onResult(BridgeJsonHelper.object2JsonString(resultMap));
            }

            @Override
            public void onError(Throwable throwable) {

                String message = !TextUtils.isEmpty(throwable.getMessage()) ? throwable.getMessage() : throwable.toString();
                Map<String, Object> resultMap = new HashMap<>(2);

                resultMap.put("success", -1);
                resultMap.put("description", message);

                bridgeCallback.onResult(BridgeJsonHelper.object2JsonString(resultMap));
            }
        });
    }

    @Override
    public void logout() {
        logger.i(TAG, "logout");
        AntiAddictionUIKit.logout();
    }

    @Override
    @Deprecated
    public void getCurrentUserAgeLimit(BridgeCallback bridgeCallback) {
        logger.i(TAG, "getCurrentUserAgeLimit");
        // Deprecated: always answers ageLimit -1 without querying the kit.
        Map<String, Object> resultMap = new HashMap<>(1);

        resultMap.put("ageLimit", -1);

        bridgeCallback.onResult(BridgeJsonHelper.object2JsonString(resultMap));
    }

    @Override
    public void getCurrentUserRemainTime(BridgeCallback bridgeCallback) {
        logger.i(TAG, "getCurrentUserRemainTime");
        Map<String, Object> resultMap = new HashMap<>(1);

        // The remaining time is read from the kit at the moment of the call.
        resultMap.put("remainTime", AntiAddictionUIKit.getRemainingTime());

        bridgeCallback.onResult(BridgeJsonHelper.object2JsonString(resultMap));
    }

    @Override
    public void enterGame() {
        logger.i(TAG, "enterGame");
        AntiAddictionUIKit.enterGame();
    }

    @Override
    public void leaveGame() {
        logger.i(TAG, "leaveGame");
        AntiAddictionUIKit.leaveGame();
    }

    @Override
    public void setUnityVersion(String version) {
        logger.i(TAG, "setUnityVersion" + "(" + "version:" + version);
        AntiAddictionUIKit.setUnityVersion(version);
    }

    @Override
    public void getCurrentToken(BridgeCallback bridgeCallback) {
        logger.i(TAG, "getCurrentToken");
        Map<String, Object> resultMap = new HashMap<>(1);
        // The token is read from the UI kit at call time and wrapped under "token".
        resultMap.put("token", AntiAddictionUIKit.currentToken());
        bridgeCallback.onResult(BridgeJsonHelper.object2JsonString(resultMap));
    }

    @Override
    public void isStandalone(BridgeCallback bridgeCallback) {
        logger.i(TAG, "isStandalone");
        Map<String, Object> resultMap = new HashMap<>(1);
        // The standalone flag is sent as 1 or 0, as the interface documents.
        resultMap.put("isStandalone", AntiAddictionKit.isStandalone() ? 1 : 0);
        bridgeCallback.onResult(BridgeJsonHelper.object2JsonString(resultMap));
    }

    @Override
    public void setRndEnvironment(String newKey) {
        logger.i(TAG, "setRndEnvironment" + "(" + "newKey:" + newKey);
        AntiAddictionUIKit.setRndEnvironment(newKey);
    }

    @Override
    public void setTestEnvironment(Activity activity, boolean isTestEnvironment) {
        logger.i(TAG, "setTestEnvironment" + "(" + "isTest:" + isTestEnvironment);
        AntiAddictionUIKit.setTestEnvironment(activity, isTestEnvironment);
    }

    /**
     * The extras map is nested under "extras" and serialized together with the integer code.
     */
    private void sendCallbackDataToEngine(int code, Map<String, Object> extras, BridgeCallback bridgeCallback) {
        Map<String, Object> resultMap = new HashMap<>(2);

        resultMap.put("code", code);
        resultMap.put("extras", extras);

        bridgeCallback.onResult(BridgeJsonHelper.object2JsonString(resultMap));
    }
}
