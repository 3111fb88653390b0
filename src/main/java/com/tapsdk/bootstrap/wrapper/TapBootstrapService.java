/*
 * Declares the bootstrap calls the engine bridge can make by name: each BridgeMethod value is the
 * name a caller uses and each BridgeParam the key its argument is bound to. The two init variants
 * share one Java name and are told apart by their bridge names "init" and "initWithConfig". Login,
 * anonymous login and user lookup answer through a BridgeCallback; logout and language setting
 * take no callback.
 */
package com.tapsdk.bootstrap.wrapper;

import android.app.Activity;

import com.tds.common.bridge.BridgeCallback;
import com.tds.common.bridge.IBridgeService;
import com.tds.common.bridge.annotation.BridgeMethod;
import com.tds.common.bridge.annotation.BridgeParam;
import com.tds.common.bridge.annotation.BridgeService;

/**
 * The bootstrap calls offered to the engine bridge.
 */
@BridgeService("TapBootstrapService")
public interface TapBootstrapService extends IBridgeService {
    @BridgeMethod("init")
    void init(Activity activity, @BridgeParam("clientID") String clientId, @BridgeParam("isCN") boolean isCN);

    @BridgeMethod("initWithConfig")
    void init(Activity activity, @BridgeParam("initConfig") String config);

    @BridgeMethod("login")
    void login(Activity activity, BridgeCallback callback, @BridgeParam(arrayClz = String.class, value = "permissions") String[] permissions);

    @BridgeMethod("anonymouslyLogin")
    void anonymouslyLogin(BridgeCallback callback);

    @BridgeMethod("getUser")
    void getUser(BridgeCallback callback);

    @BridgeMethod("logout")
    void logout();

    @BridgeMethod("setPreferredLanguage")
    void setPreferredLanguage(@BridgeParam("language") int language);
}
