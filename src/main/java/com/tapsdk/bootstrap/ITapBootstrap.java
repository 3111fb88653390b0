package com.tapsdk.bootstrap;

import android.app.Activity;

import com.tapsdk.bootstrap.account.TDSUser;
import com.tds.common.entities.TapConfig;

public interface ITapBootstrap {

    /**
     * 初始化 TapSDK
     *
     * @param activity {@link Activity} 实例
     * @param config   {@link TapConfig} 实例
     */
    void init(Activity activity, TapConfig config);

    /**
     * 切换语言设置
     *
     * @param lang 需要设置的语言
     */
    void setPreferLang(int lang);

    /**
     * scopeArray is varargs, so it may be empty.
     */
    void loginWithTapTap(Activity activity, Callback<TDSUser> callback, String... scopeArray);

    boolean isInitialized();
}
