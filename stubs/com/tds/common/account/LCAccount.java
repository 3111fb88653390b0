// Stand-in for the TDS common LeanCloud account: client id, client token and the user's session token.
package com.tds.common.account;

public class LCAccount extends TdsAccount<String> {
    public final String clientId;
    public final String clientToken;
    public final String sessionToken;

    public LCAccount(String clientId, String clientToken, String sessionToken) {
        this.clientId = clientId;
        this.clientToken = clientToken;
        this.sessionToken = sessionToken;
    }
}
