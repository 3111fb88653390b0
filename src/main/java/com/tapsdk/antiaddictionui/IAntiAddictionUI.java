/*
 * Contract for the UI-layer implementation that AntiAddictionUIKit delegates to. It covers three
 * forms of initialization, callback registration, the startup variants that begin identity checks
 * for a user, and payment limit checks and submission. It also includes test and development
 * environment switches and separate initialized and ready state queries; the kit uses isReady to
 * gate entering the game.
 */
package com.tapsdk.antiaddictionui;

import android.app.Activity;

import com.tapsdk.antiaddiction.Config;
import com.tapsdk.antiaddiction.config.AntiAddictionFunctionConfig;
import com.tapsdk.antiaddiction.entities.response.CheckPayResult;
import com.tapsdk.antiaddiction.entities.response.SubmitPayResult;

public interface IAntiAddictionUI {
    boolean isInitialized();

    @Deprecated
    void init(Activity activity, String clientId, AntiAddictionFunctionConfig functionConfig, AntiAddictionUICallback callback);

    /**
     * Unlike the kit's wrapper with the same signature, this overload is not marked deprecated.
     */
    void init(Activity activity, Config config, AntiAddictionUICallback callback);

    void init(Activity activity, Config config);

    /**
     * 设置AntiAddictionUICallback,用户可以在这个callback中监听各类回调
     */
    void setAntiAddictionCallback(AntiAddictionUICallback callback);

    /**
     * 游戏调用startup开始启动实名系统
     *
     * @param readPhoneState 是否需要读取手机信息
     * @param currentUserId 明文,游戏内保持和登录账号系统一致的用户ID
     */
    @Deprecated
    void startup(Activity activity, boolean readPhoneState, String currentUserId);

    /**
     * 游戏调用startup开始启动实名系统,使用 {@link #startupWithTapTap} 代替。
     *
     * @param currentUserId 明文,游戏内保持和登录账号系统一致的用户ID
     */
    void startup(Activity activity, String currentUserId);

    /**
     * 游戏调用startup开始启动实名系统,使用 {@link #startupWithTapTap} 代替。
     *
     * @param currentUserId 明文,游戏内保持和登录账号系统一致的用户ID
     * @param deviceInfoEnable 是否收集设备信息
     */
    void startup(Activity activity, String currentUserId, boolean deviceInfoEnable);

    /**
     *  游戏初始化防沉迷（实名时系统在TapTap客户端验证）
     *
     * @param userId 明文，游戏需保持与登录账号系统一致的用户 ID。
     */
    void startupWithTapTap(Activity activity, String userId);

    /**
     * 调用充值实名校验
     *
     * @param transactionAmount 该笔充值金额
     * @param callback 充值校验结果回调
     *
     */
    void checkPayLimit(Activity activity, long transactionAmount, Callback<CheckPayResult> callback);

    /**
     * 设置R&D主机地址，仅适用于内部研发使用。
     */
    void setRndEnvironment(String host);

    /**
     * 展示测试浮窗
     */
    void setTestFloatingWindowEnabled(Activity activity, boolean testFloatingWindowEnabled);

    /**
     * Takes the core package's Callback, unlike checkPayLimit, which uses this package's Callback.
     */
    void submitPayResult(long transactionAmount, com.tapsdk.antiaddiction.Callback<SubmitPayResult> callback);

    /**
     * Checked by AntiAddictionUIKit before enterGame is forwarded; false turns enterGame into a
     * no-op.
     */
    boolean isReady();
}
