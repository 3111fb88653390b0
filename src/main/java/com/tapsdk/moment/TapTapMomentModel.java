/*
 * Gets the current TapTap access token and hands it to a listener. When XDSDKHelper reports the XD
 * SDK, the model first calls that SDK's getCurrentTapToken. Whatever code and data come back, the
 * token is then read through the "TapLogin" ISC service; without the XD SDK, the ISC read happens
 * directly.
 */
package com.tapsdk.moment;

import com.tds.common.isc.IscException;
import com.tds.common.isc.IscServiceManager;
import com.tds.common.reactor.exceptions.FlowException;

public class TapTapMomentModel {

    public void getAccessToken(boolean showAlert, final GetTapTokenListener listener) {
        if (XDSDKHelper.hasXDSdk()) {
            getTapTokenByXDSDK(showAlert, listener);
        } else {
            getTapTokenByISCAsync(listener);
        }
    }

    public void getTapTokenByXDSDK(boolean showAlert, final GetTapTokenListener listener) {
        XDSDKHelper.getCurrentTapToken(showAlert, new XDSDKHelper.InvokeHandler() {
            @Override
            public void onResult(int code, String data) {
                getTapTokenByISCAsync(listener);
            }
        });
    }

    public void getTapTokenByISCAsync(GetTapTokenListener listener) {
        try {
            // The ISC result is cast to String for onSuccess; an IscException becomes onFail with
            // FlowException code 9999.
            final Object token = IscServiceManager.service("TapLogin").method("currentAccessToken").call();
            listener.onSuccess((String) token);
        } catch (IscException e) {
            e.printStackTrace();
            listener.onFail(new FlowException(9999, e.getMessage()));
        }
    }



    public interface GetTapTokenListener {
        void onSuccess(String token);

        void onFail(FlowException e);
    }
}
