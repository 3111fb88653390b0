package com.tapsdk.moment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The TapTap access token handed over by the login module as JSON.
 */
class AccessToken {
    final String kid;
    final String accessToken;
    final String macKey;
    final String macAlgorithm;

    AccessToken(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        kid = object.getString("kid");
        accessToken = object.optString("access_token");
        macKey = object.getString("mac_key");
        macAlgorithm = object.optString("mac_algorithm", "hmac-sha-1");
    }
}
