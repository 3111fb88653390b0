// Stand-in for the TapTap login SDK's tracker event sent when an authorization page opens:
// its type ("taptap", "webview" or "cloud_play").
package com.taptap.sdk.tracker.event;

public class AuthorizationOpenEvent {
    private final String authorizationType;

    public AuthorizationOpenEvent(String authorizationType) {
        this.authorizationType = authorizationType;
    }

    public String getAuthorizationType() {
        return authorizationType;
    }
}
