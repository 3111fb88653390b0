// Stand-in for the TapTap login SDK's Isc service "TapLogin": hands other SDK modules the current
// access token as JSON.
package com.taptap.sdk;

import com.tds.common.isc.IscMethod;
import com.tds.common.isc.IscService;

import org.json.JSONException;
import org.json.JSONObject;

@IscService("TapLogin")
class IscTapLoginService {

    @IscMethod("currentAccessToken")
    public static String currentAccessToken() throws JSONException {
        AccessToken token = AccessToken.getCurrentAccessToken();
        if (token == null) {
            return null;
        }
        return new JSONObject()
                .put("kid", token.kid)
                .put("access_token", token.access_token)
                .put("mac_key", token.mac_key)
                .put("token_type", token.token_type)
                .put("mac_algorithm", token.mac_algorithm)
                .toString();
    }
}
