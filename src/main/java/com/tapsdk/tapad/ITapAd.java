package com.tapsdk.tapad;

import android.content.Context;

/**
 * Single-method entry point. init takes a context and a built TapAdConfig.
 */
public interface ITapAd {
    /**
     * 初始化SDK
     *
     * @param context 上下文对象
     * @param adConfig SDK 配置
     */
    void init(final Context context, final TapAdConfig adConfig);

    void updateAdConfig(TapAdConfig adConfig);
}
