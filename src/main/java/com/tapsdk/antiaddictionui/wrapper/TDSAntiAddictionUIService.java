/*
 * Declares the anti-addiction UI operations that callers reach through the common bridge. Each
 * method is registered under the string in its @BridgeMethod, and each named argument is bound by
 * its @BridgeParam key, so bridge callers use those strings rather than the Java names. initImpl,
 * checkPayLimit and submitPayResult report back later through a BridgeCallback, while the query
 * methods return their answer directly as a String.
 */
package com.tapsdk.antiaddictionui.wrapper;

import android.app.Activity;

import com.tds.common.bridge.BridgeCallback;
import com.tds.common.bridge.IBridgeService;
import com.tds.common.bridge.annotation.BridgeMethod;
import com.tds.common.bridge.annotation.BridgeParam;
import com.tds.common.bridge.annotation.BridgeService;

@BridgeService("TDSAntiAddictionUIService")
public interface TDSAntiAddictionUIService extends IBridgeService {
    @BridgeMethod(value = "initImpl")
    void initImpl(Activity context, @BridgeParam("clientID") String clientID, @BridgeParam("useTapLogin") boolean useTapLogin,
                  @BridgeParam("showSwitchAccount")boolean showSwitchAccount, BridgeCallback callback);

    @BridgeMethod(value = "enterGame")
    void enterGame();

    @BridgeMethod(value = "leaveGame")
    void leaveGame();

    @BridgeMethod(value = "startup")
    void startup(Activity activity, @BridgeParam("userID") String userId);

    @BridgeMethod(value = "exit")
    void exit();

    @BridgeMethod(value = "getAgeRange")
    String getAgeRange();

    @BridgeMethod(value = "getRemainingTimeInMinutes")
    String getRemainingTimeInMinutes();

    @BridgeMethod(value = "getRemainingTime")
    String getRemainingTime();

    @BridgeMethod(value = "checkPayLimit")
    void checkPayLimit(Activity activity, @BridgeParam("amount") int fee, BridgeCallback callback);

    @BridgeMethod(value = "submitPayResult")
    void submitPayResult(@BridgeParam("amount") int fee, BridgeCallback callback);

    @BridgeMethod(value = "currentToken")
    String currentToken();
}
