/*
 * Forwards every bridge call to the static AntiAddictionUIKit, logging most steps through print
 * under one tag. Asynchronous outcomes are packed into a map with "code" and "msg" entries,
 * serialized with BridgeJsonHelper, and handed to the BridgeCallback as a JSON string. Numeric
 * queries are converted to strings before returning. initImpl turns the bridge arguments into a
 * Config and passes it, with the activity and a result listener, to AntiAddictionUIKit.init.
 */
package com.tapsdk.antiaddictionui.wrapper;

import android.app.Activity;
import android.util.Log;

import com.tapsdk.antiaddiction.Config;
import com.tapsdk.antiaddiction.entities.response.CheckPayResult;
import com.tapsdk.antiaddiction.entities.response.SubmitPayResult;
import com.tapsdk.antiaddictionui.AntiAddictionUICallback;
import com.tapsdk.antiaddictionui.AntiAddictionUIKit;
import com.tapsdk.antiaddictionui.Callback;
import com.tds.common.bridge.BridgeCallback;
import com.tds.common.bridge.utils.BridgeJsonHelper;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class TDSAntiAddictionUIServiceImpl implements TDSAntiAddictionUIService{

    @Override
    public void initImpl(Activity context, String clientID, boolean useTapLogin, boolean showSwitchAccount, final BridgeCallback callback) {
        // Locale.CHINA keeps the formatting independent of the device locale, and %b prints the
        // flags as true or false.
        print(String.format(Locale.CHINA, "执行 initImpl clientId: %s  useTapLogin:%b  showSwitchAccount: %b", clientID, useTapLogin, showSwitchAccount));
        //构建实例进行初始化
        Config.Builder builder = new Config.Builder();
        builder.withClientId(clientID)
                .enableTapLogin(useTapLogin)
                .showSwitchAccount(showSwitchAccount);

        AntiAddictionUIKit.init(context, builder.build(), new AntiAddictionUICallback() {
            @Override
            public void onCallback(int code, Map<String, Object> extras) {
                Map<String, Object> result = new HashMap<>();
                result.put("code", code);
                // When extras is present, the map itself is stored, so it serializes as a nested
                // object under "msg". When extras is null, "msg" is an empty string, so code 500
                // with null extras gives code 500 and msg "".
                result.put("msg", extras == null ? "" : extras);
                callback.onResult(BridgeJsonHelper.object2JsonString(result));

                // The same JSON is logged only after it has been delivered to the bridge callback.
                print(BridgeJsonHelper.object2JsonString(result));
            }
        });
    }

    @Override
    public void enterGame() {
        print("执行 enterGame");

        AntiAddictionUIKit.enterGame();
    }

    @Override
    public void leaveGame() {
        print("执行 leaveGame");

        AntiAddictionUIKit.leaveGame();
    }

    @Override
    public void startup(Activity activity, String userID) {
        print("执行 startup： " + userID);

        AntiAddictionUIKit.startup(activity, userID);
    }

    @Override
    public void exit() {
        print("执行 exit");

        AntiAddictionUIKit.exit();
    }

    @Override
    public String getAgeRange() {
        // Concatenating with "" yields the string form of the kit's value; a null reference would
        // become the text "null".
        String result = AntiAddictionUIKit.getAgeRange() + "";
        print("执行 getAgeRange："+ result);

        return result;
    }

    @Override
    public String getRemainingTimeInMinutes() {
        String result = AntiAddictionUIKit.getRemainingTimeInMinutes() + "";

        print("执行 getRemainingTimeInMinutes："+ result);

        return result;
    }

    @Override
    public String getRemainingTime() {
        String result = AntiAddictionUIKit.getRemainingTime() + "";

        print("执行 getRemainingTime："+ result);

        return result;
    }

    @Override
    public void checkPayLimit(Activity activity, int fee, final BridgeCallback callback) {
        AntiAddictionUIKit.checkPayLimit(activity, fee, new Callback<CheckPayResult>() {
            @Override
            public void onSuccess(CheckPayResult result) {
                Map<String, Object> resultLimit = new HashMap<>();
                // A true status becomes code 1 and a false status becomes 0. The error path uses
                // -1, so callers can tell a denial from a failure.
                resultLimit.put("code", result.status ? 1 : 0);
                resultLimit.put("msg", result.description);

                callback.onResult(BridgeJsonHelper.object2JsonString(resultLimit));
                print(BridgeJsonHelper.object2JsonString(resultLimit));
            }

            @Override
            public void onError(Throwable throwable) {
                Map<String, Object> resultLimit = new HashMap<>();
                resultLimit.put("code", -1);
                // getMessage can return null, in which case "msg" holds null.
                resultLimit.put("msg", throwable.getMessage());

                callback.onResult(BridgeJsonHelper.object2JsonString(resultLimit));
                print(BridgeJsonHelper.object2JsonString(resultLimit));
            }
        });
    }

    @Override
    public void submitPayResult(int fee, final BridgeCallback callback) {
        // This callback type is the one from the antiaddiction package, not the antiaddictionui
        // Callback used by checkPayLimit, because the kit's submitPayResult expects it.
        AntiAddictionUIKit.submitPayResult(fee, new com.tapsdk.antiaddiction.Callback<SubmitPayResult>() {
            @Override
            public void onSuccess(SubmitPayResult result) {
                Map<String, Object> resultLimit = new HashMap<>();
                // Success always reports code 1 and "success" regardless of the SubmitPayResult
                // contents. Failure reports 0 here, whereas checkPayLimit uses -1, so codes must
                // be read per method.
                resultLimit.put("code", 1);
                resultLimit.put("msg", "success");

                callback.onResult(BridgeJsonHelper.object2JsonString(resultLimit));
                print(BridgeJsonHelper.object2JsonString(resultLimit));
            }

            @Override
            public void onError(Throwable throwable) {
                Map<String, Object> resultLimit = new HashMap<>();
                resultLimit.put("code", 0);
                resultLimit.put("msg", throwable.getMessage());

                callback.onResult(BridgeJsonHelper.object2JsonString(resultLimit));
                print(BridgeJsonHelper.object2JsonString(resultLimit));
            }
        });
    }

    @Override
    public String currentToken() {
        // Unlike the other queries, the token is returned as is without logging.
        return AntiAddictionUIKit.currentToken();
    }

    /**
     * All log output goes to Log.i under a fixed tag.
     */
    private void print(String msg) {
        Log.i("TDS Anti Log:", msg);
    }

}
