/*
 * Exposes the app, developer and policy-page strings that an implementer supplies on request.
 */
package com.tapsdk.tapad;

public interface ComplianceInfo {

    String getAppName();

    String getAppVersion();

    String getDeveloperName();

    String getPermissionUrl();

    String getPrivacyUrl();

    String getFunctionDescUrl();
}
