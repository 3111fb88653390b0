/*
 * Adapts TapBootstrap and TDSUser calls to a bridge interface. Both init methods configure the
 * SDK, either from arguments or from a JSON string, and the user methods report results through a
 * BridgeCallback. Every reported result goes through constructorBridgeWrapper, which packs a
 * payload string and an integer status under a method-specific key into one JSON text. A bridge
 * caller reads back these status values and key names, so they must stay stable.
 */
package com.tapsdk.bootstrap.wrapper;

import android.app.Activity;

import com.tapsdk.bootstrap.Callback;
import com.tapsdk.bootstrap.TapBootstrap;
import com.tapsdk.bootstrap.account.TDSUser;
import com.tapsdk.bootstrap.exceptions.TapError;
import com.tds.common.bridge.BridgeCallback;
import com.tds.common.bridge.annotation.BridgeParam;
import com.tds.common.entities.TapConfig;
import com.tds.common.entities.TapDBConfig;
import com.tds.common.log.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public class TapBootstrapServiceImpl implements TapBootstrapService {


    /**
     * Result keys: each callback puts its status code under one of these, next to "wrapper".
     */
    private static final String LOGIN_CODE_KEY = "loginCallbackCode";
    private static final String USER_INFO_CODE_KEY = "getUserInfoCode";
    private static final String USER_DETAIL_INFO_CODE_KEY = "getUserDetailInfoCode";
    private static final String USER_STATUS_CODE_KEY = "userStatusCallbackCode";

    private static final int LOGIN_SUCCESS = 0;
    private static final int LOGIN_CANCEL = 1;
    private static final int LOGIN_ERROR = 2;

    private static final int USER_STATE_LOGOUT = 1;
    private static final int USER_STATE_BIND = 2;

    private static final int GET_USER_INFO_SUCCESS = 0;
    private static final int GET_USER_INFO_FAILED = 1;

    @Override
    public void init(Activity activity, String clientId, boolean isCN) {
        Logger.getCommonLogger().i("TDS SDK init");

        // 区域类型: 0 为国内, 1 为海外
        TapBootstrap.init(activity, new TapConfig.Builder()
                .withAppContext(activity)
                .withClientId(clientId)
                .withRegionType(isCN ? 0 : 1).build());
    }

    @Override
    public void init(Activity activity, String config) {
        Logger.getCommonLogger().i(String.format("TDS SDK init config:%s", config));

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(config);

            // A missing dbConfig object leaves channel and gameVersion null and enables the DB
            // config. When dbConfig is present, absent fields come back from optString as empty
            // strings, and enable defaults to true.
            JSONObject tapDBConfig = jsonObject.optJSONObject("dbConfig");
            String channel = tapDBConfig != null ? tapDBConfig.optString("channel") : null;
            String gameVersion = tapDBConfig != null ? tapDBConfig.optString("gameVersion") : null;
            boolean enable = tapDBConfig == null || tapDBConfig.optBoolean("enable", true);

            TapDBConfig tapBuildConfig = new TapDBConfig();
            tapBuildConfig.setEnable(enable);
            tapBuildConfig.setChannel(channel);
            tapBuildConfig.setGameVersion(gameVersion);

            // Top-level fields are read leniently: a missing serverUrl, clientID or clientToken
            // becomes an empty string, and a missing isCN reads as false, which selects region 1.
            TapBootstrap.init(activity, new TapConfig.Builder()
                    .withAppContext(activity)
                    .withServerUrl(jsonObject.optString("serverUrl"))
                    .withClientId(jsonObject.optString("clientID"))
                    .withClientToken(jsonObject.optString("clientToken"))
                    .withRegionType(jsonObject.optBoolean("isCN") ? 0 : 1)
                    .withTapDBConfig(tapBuildConfig)
                    .build());
        } catch (JSONException e) {
            // When config is not valid JSON, the JSONObject constructor throws and
            // TapBootstrap.init is skipped; the failure is only printed.
            e.printStackTrace();
        }
    }

    @Override
    public void login(Activity activity, BridgeCallback callback, @BridgeParam(arrayClz = String.class, value = "permissions") String[] permissions) {
        TapBootstrap.loginWithTapTap(activity, new Callback<TDSUser>() {
            @Override
            public void onSuccess(TDSUser user) {
                // The success payload is the user's JSON info passed as a string, so it ends up as
                // an escaped string value inside "wrapper".
                callback.onResult(constructorBridgeWrapper(user.toJSONInfo(), LOGIN_SUCCESS, LOGIN_CODE_KEY));
            }

            @Override
            public void onFail(TapError error) {
                callback.onResult(constructorBridgeWrapper(error.toJSON(), LOGIN_ERROR, LOGIN_CODE_KEY));
            }
        }, permissions);
    }

    @Override
    public void anonymouslyLogin(BridgeCallback callback) {
        // The Disposable from onSubscribe is not kept, so this subscription cannot be cancelled
        // here; each onNext or onError sends one bridge result.
        TDSUser.logInAnonymously().subscribe(new Observer<TDSUser>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(TDSUser user) {
                callback.onResult(constructorBridgeWrapper(user.toJSONInfo(), LOGIN_SUCCESS, LOGIN_CODE_KEY));
            }

            @Override
            public void onError(Throwable e) {
                // The error detail is dropped; the caller gets an empty JSON object with
                // LOGIN_ERROR.
                callback.onResult(constructorBridgeWrapper("{}", LOGIN_ERROR, LOGIN_CODE_KEY));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getUser(BridgeCallback callback) {
        TDSUser user = TDSUser.currentUser();
        // With no signed-in user, the result is {"wrapper":"{}","getUserInfoCode":1}.
        if (user == null) {
            callback.onResult(constructorBridgeWrapper("{}", GET_USER_INFO_FAILED, USER_INFO_CODE_KEY));
        } else {
            callback.onResult(constructorBridgeWrapper(user.toJSONInfo(), GET_USER_INFO_SUCCESS, USER_INFO_CODE_KEY));
        }
    }

    @Override
    public void logout() {
        TDSUser.logOut();
    }

    @Override
    public void setPreferredLanguage(int language) {
        TapBootstrap.setPreferredLanguage(language);

    }

    /**
     * Builds {"wrapper": wrapper, key: code}. For example, a login success gives "wrapper" holding
     * the user JSON as text and "loginCallbackCode": 0. A null wrapper is first turned into an
     * empty string, so the "wrapper" entry is still written.
     */
    private String constructorBridgeWrapper(String wrapper, int code, String key) {
        if (wrapper == null) {
            wrapper = "";
        }

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("wrapper", wrapper);
            jsonObj.put(key, code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj.toString();
    }
}
