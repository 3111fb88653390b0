/*
 * Adapts a Tap ComplianceInfo to the ATAdAppInfo getters, so that the mediation layer can read the
 * app's developer, version, name and policy links; each of those getters returns an empty string
 * when no compliance info was supplied, and size, download count and package name are fixed
 * placeholders.
 */
package com.anythink.network.tap;

import com.anythink.core.api.ATAdAppInfo;
import com.tapsdk.tapad.ComplianceInfo;

public class TapATAdAppInfo extends ATAdAppInfo {
    /**
     * May be null; every getter that reads it checks for null first, so a missing object yields ""
     * rather than an exception.
     */
    private final ComplianceInfo complianceInfo;

    public TapATAdAppInfo(ComplianceInfo complianceInfo) {
        this.complianceInfo = complianceInfo;
    }

    /**
     * 获取应用开发者
     */
    @Override
    public String getPublisher() {
        if (complianceInfo != null) {
            return complianceInfo.getDeveloperName();
        }
        return "";
    }

    /**
     * 获取应用的版本
     */
    @Override
    public String getAppVersion() {
        if (complianceInfo != null) {
            return complianceInfo.getAppVersion();
        }
        return "";
    }

    /**
     * 获取应用的隐私政策链接
     */
    @Override
    public String getAppPrivacyUrl() {
        if (complianceInfo != null) {
            return complianceInfo.getPrivacyUrl();
        }
        return "";
    }

    /**
     * 获取应用的权限列表链接（若有）
     */
    @Override
    public String getAppPermissonUrl() {
        if (complianceInfo != null) {
            return complianceInfo.getPermissionUrl();
        }
        return "";
    }

    /**
     * 获取应用的功能介绍链接（若有）
     */
    @Override
    public String getFunctionUrl() {
        if (complianceInfo != null) {
            return complianceInfo.getFunctionDescUrl();
        }
        return "";
    }

    /**
     * 获取应用名称
     */
    @Override
    public String getAppName() {
        if (complianceInfo != null) {
            return complianceInfo.getAppName();
        }
        return "";
    }

    /**
     * ComplianceInfo is not consulted here, so the size is always reported as 0, and the next two
     * getters always return "".
     */
    @Override
    public long getAppSize() {
        return 0;
    }

    @Override
    public String getAppDownloadCount() {
        return "";
    }

    @Override
    public String getAppPackageName() {
        return "";
    }
}
