/*
 * Host-implemented permission checks and device values; NativeTapADKitPlugin forwards each of
 * these methods through a TapAdCustomController wrapper it builds.
 */
package com.tapsdk.tapad;

public interface CustomController {

    boolean isCanUseLocation();

    TapAdLocation getTapAdLocation();

    boolean isCanUsePhoneState();

    String getDevImei();

    boolean isCanUseWifiState();

    boolean isCanUseWriteExternal();

    String getDevOaid();

    boolean alist();

    boolean isCanUseAndroidId();

    CustomUser provideCustomUser();

}
