// Stand-in for the TapTap login SDK's access token: the token of the signed-in user, set by login.
package com.taptap.sdk;

import java.util.HashSet;
import java.util.Set;

public class AccessToken {
    private static volatile AccessToken current;

    public String access_token;
    public String kid;
    public String mac_key;
    public String token_type = "mac";
    public String mac_algorithm = "hmac-sha-1";
    public Set<String> scopeSet = new HashSet<>();

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }
}
