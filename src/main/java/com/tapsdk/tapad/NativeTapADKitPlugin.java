/*
 * Builds a fresh TapAdConfig from the given one, optionally routing its device-data controller
 * through a caller-supplied CustomController. It then logs that controller's answers and
 * initializes TapAdSdk with the rebuilt config.
 */
package com.tapsdk.tapad;

import android.content.Context;

import com.tapsdk.tapad.internal.utils.TapADLogger;

/**
 * Description: 用于Unity SDK传参
 */
public class NativeTapADKitPlugin {

    private static final String TAG = "NativeTapADKitPlugin";

    /**
     * Rebuilds the config, copying only the listed fields. When controller is non-null,
     * config.mCustomController is replaced by a wrapper that forwards every call to controller.
     */
    public void init(Context context, TapAdConfig config, final CustomController controller) {

        // data is not passed to the builder, so it starts null in the new config.
        // mCustomController is taken from config only when controller is null.
        TapAdConfig adConfig = new TapAdConfig.Builder()
                .withMediaId(config.mMediaId)
                .withMediaName(config.mMediaName)
                .withMediaKey(config.mMediaKey)
                .enableDebug(config.mIsDebug)
                .withMediaVersion(config.mMediaVersion)
                .withGameChannel(config.gameChannel)
                .withTapClientId(config.mTapClientId)
                .withCustomController(controller == null ? config.mCustomController : new TapAdCustomController() {
                    // Each override calls controller at the moment it is asked, so the answers
                    // follow whatever controller returns then, not a copy taken at init.
                    @Override
                    public boolean alist() {
                        return controller.alist();
                    }

                    @Override
                    public String getDevImei() {
                        return controller.getDevImei();
                    }

                    @Override
                    public String getDevOaid() {
                        return controller.getDevOaid();
                    }

                    @Override
                    public TapAdLocation getTapAdLocation() {
                        return controller.getTapAdLocation();
                    }

                    @Override
                    public boolean isCanUseAndroidId() {
                        return controller.isCanUseAndroidId();
                    }

                    @Override
                    public boolean isCanUseLocation() {
                        return controller.isCanUseLocation();
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return controller.isCanUsePhoneState();
                    }

                    @Override
                    public boolean isCanUseWifiState() {
                        return controller.isCanUseWifiState();
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        return controller.isCanUseWriteExternal();
                    }

                    // The CustomUser is fetched from controller on each call; one built with
                    // CustomUser.Builder reports -1 for any attribute left unset.
                    @Override
                    public CustomUser provideCustomUser() {
                        return controller.provideCustomUser();
                    }
                }).build();


        // Logs every controller value once, which calls each getter one more time. The wrapper
        // above is built only when controller is non-null.
        if (controller != null) {
            // The string is built before TapADLogger.d is called, so every controller method runs
            // even if debug output is suppressed; the CustomUser prints through its toString.
            TapADLogger.d("Unity init: "
                            + "\n"
                            + "isCanUseLocation:" + controller.isCanUseLocation() + "\n"
                            + "getTapAdLocation:" + controller.getTapAdLocation() + "\n"
                            + "isCanUsePhoneState:" + controller.isCanUsePhoneState() + "\n"
                            + "getDevImei:" + controller.getDevImei() + "\n"
                            + "isCanUseWifiState:" + controller.isCanUseWifiState() + "\n"
                            + "isCanUseWriteExternal:" + controller.isCanUseWriteExternal() + "\n"
                            + "getDevOaid:" + controller.getDevOaid() + "\n"
                            + "aslist:" + controller.alist() + "\n"
                            + "isCanUseAndroidId:" + controller.isCanUseAndroidId() + "\n"
                            + "provideCustomUser:" + controller.provideCustomUser() + "\n"
            );
        }


        // Initialization receives the rebuilt adConfig, not the config argument, so a later change
        // to the original object does not reach the SDK through this call.
        TapAdSdk.init(context, adConfig);
    }
}
