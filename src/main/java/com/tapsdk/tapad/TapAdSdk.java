package com.tapsdk.tapad;

import android.content.Context;

public class TapAdSdk {

    /**
     * Created when the class loads, so init and updateAdConfig always reach the same instance.
     */
    private static ITapAd tapAd = new TapAdImpl();

    /**
     * SDK初始化
     *
     * @param context        上下文
     * @param tapAdConfig 配置
     */
    public static void init(Context context, TapAdConfig tapAdConfig) {
        // Repeated calls after a successful init do nothing.
        tapAd.init(context, tapAdConfig);
    }

    /**
     * 配置更新，需要在初始化后才能调用
     * @param tapAdConfig 配置
     */
    public static void updateAdConfig(TapAdConfig tapAdConfig) {

        // Before a successful init this call is dropped without any error.
        tapAd.updateAdConfig(tapAdConfig);
    }
}
