// Stand-in for the AnyThink (TopOn) mediation SDK, an ad service that can't be had here: the app information of a download ad.
package com.anythink.core.api;

public abstract class ATAdAppInfo {
    public abstract String getPublisher();

    public abstract String getAppVersion();

    public abstract String getAppPrivacyUrl();

    public abstract String getAppPermissonUrl();

    public abstract String getFunctionUrl();

    public abstract String getAppName();

    public abstract long getAppSize();

    public abstract String getAppDownloadCount();

    public abstract String getAppPackageName();
}
