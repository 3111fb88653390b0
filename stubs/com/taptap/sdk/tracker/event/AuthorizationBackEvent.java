// Stand-in for the TapTap login SDK's tracker event sent when an authorization page is left:
// its type ("taptap", "webview" or "cloud_play").
package com.taptap.sdk.tracker.event;

public class AuthorizationBackEvent {
    private final String authorizationType;

    public AuthorizationBackEvent(String authorizationType) {
        this.authorizationType = authorizationType;
    }

    public String getAuthorizationType() {
        return authorizationType;
    }
}
