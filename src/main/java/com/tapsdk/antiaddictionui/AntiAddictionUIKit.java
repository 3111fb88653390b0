/*
 * Static entry point that games call for anti-addiction features. Setup, startup, payment checks
 * and callback registration are forwarded to one shared IAntiAddictionUI instance created when the
 * class loads. Session, age, remaining-time and token queries go straight to AntiAddictionKit.
 * Several deprecated methods are aliases that make the same call as their newer replacements.
 * enterGame is the only method that checks readiness first, so calling it before the
 * implementation reports ready does nothing.
 */
package com.tapsdk.antiaddictionui;

import android.app.Activity;

import com.tapsdk.antiaddiction.AntiAddictionKit;
import com.tapsdk.antiaddiction.Config;
import com.tapsdk.antiaddiction.config.AntiAddictionFunctionConfig;
import com.tapsdk.antiaddiction.entities.response.CheckPayResult;
import com.tapsdk.antiaddiction.entities.response.SubmitPayResult;

public class AntiAddictionUIKit {

    /**
     * Fixed at class load; every delegated method uses this one instance, so its state carries
     * across calls.
     */
    private static IAntiAddictionUI antiAddictionUIImpl = new AntiAddictionUIImpl();

    public static boolean isInitialized() {
        return antiAddictionUIImpl.isInitialized();
    }

    @Deprecated
    public static void init(Activity activity, String clientId, AntiAddictionFunctionConfig functionConfig, AntiAddictionUICallback callback) {
        antiAddictionUIImpl.init(activity, clientId, functionConfig, callback);
    }

    @Deprecated
    public static void init(Activity activity, Config config, AntiAddictionUICallback callback) {
        antiAddictionUIImpl.init(activity, config, callback);
    }

    /**
     * Takes no callback; one can be supplied separately through setAntiAddictionCallback.
     */
    public static void init(Activity activity, Config config) {
        antiAddictionUIImpl.init(activity, config);
    }

    /**
     * 设置AntiAddictionUICallback,用户可以在这个callback中监听各类回调
     */
    public static void setAntiAddictionCallback(AntiAddictionUICallback callback) {
        antiAddictionUIImpl.setAntiAddictionCallback(callback);
    }

    /**
     * 游戏调用startup开始启动实名系统,使用 {@link #startupWithTapTap} 代替。
     *
     * @param currentUserId 明文,游戏内保持和登录账号系统一致的用户ID
     * @param readPhoneState 是否需要读取手机信息
     */
    @Deprecated
    public static void startup(Activity activity, boolean readPhoneState, String currentUserId){
        antiAddictionUIImpl.startup(activity, readPhoneState, currentUserId);
    }

    /**
     * 游戏调用startup开始启动实名系统,使用 {@link #startupWithTapTap} 代替。
     *
     * @param currentUserId 明文,游戏内保持和登录账号系统一致的用户ID
     */
    @Deprecated
    public static void startup(Activity activity, String currentUserId){
        antiAddictionUIImpl.startup(activity, currentUserId);
    }

    /**
     * 游戏调用startup开始启动实名系统,使用 {@link #startupWithTapTap} 代替。
     *
     * @param currentUserId 明文,游戏内保持和登录账号系统一致的用户ID
     * @param deviceInfoEnable 是否收集设备信息
     */
    @Deprecated
    public static void startup(Activity activity, String currentUserId, boolean deviceInfoEnable){
        antiAddictionUIImpl.startup(activity, currentUserId, deviceInfoEnable);
    }

    /**
     *  游戏初始化防沉迷（实名时系统在TapTap客户端验证）
     *
     * @param userId 明文，游戏需保持与登录账号系统一致的用户 ID。
     */
    public static void startupWithTapTap(Activity activity, String userId) {
        antiAddictionUIImpl.startupWithTapTap(activity, userId);
    }

    /**
     * 调用充值实名校验
     *
     * @param transactionAmount 该笔充值金额
     * @param callback 充值校验结果回调
     *
     */
    public static void checkPayLimit(Activity activity, long transactionAmount, Callback<CheckPayResult> callback){
        // The callback is this package's Callback type, while submitPayResult takes the core
        // package's Callback; the two are not interchangeable.
        antiAddictionUIImpl.checkPayLimit(activity, transactionAmount, callback);
    }


    /**
     * 提交支付结果
     *
     * @param transactionAmount 该笔充值金额
     * @param callback 防沉迷回调
     *
     */
    public static void submitPayResult(long transactionAmount, com.tapsdk.antiaddiction.Callback<SubmitPayResult> callback){
        antiAddictionUIImpl.submitPayResult(transactionAmount, callback);
    }

    /**
     * 进入游戏
     * 未就绪时不做任何处理
     *
     */
    public static void enterGame(){
        // Readiness comes from the UI implementation rather than AntiAddictionKit, so the kit is
        // not told of entry until the UI side reports ready.
        if (!isReady()) {
            return;
        }

        AntiAddictionKit.enterGame();
    }

    /**
     * 离开游戏
     *
     */
    public static void leaveGame(){
        // Unlike enterGame, leaving is forwarded without a readiness check.
        AntiAddictionKit.leaveGame();
    }

    /**
     * 登出,使用 {@link #exit} 代替。
     *
     */
    @Deprecated
    public static void logout(){
        AntiAddictionKit.logout();
    }

    /**
     * Makes the same call as the deprecated logout.
     */
    public static void exit(){
        AntiAddictionKit.logout();
    }

    private static boolean isReady(){
        return antiAddictionUIImpl.isReady();
    }

    /**
     * 获取用户年龄范围,使用 {@link #getAgeRange} 代替。
     */
    @Deprecated
    public static int currentUserAgeLimit(){
        return AntiAddictionKit.currentUserAgeLimit();
    }

    /**
     * Returns the same value as currentUserAgeLimit under its replacement name.
     */
    public  static int getAgeRange(){
        return AntiAddictionKit.currentUserAgeLimit();
    }

    /**
     * 获取当前用户剩余游戏时长(单位为秒),使用 {@link #getRemainingTime} 代替。
     */
    @Deprecated
    public static int currentUserRemainingTime(){
        return AntiAddictionKit.currentUserRemainingTime();
    }

    /**
     * Returns seconds, the same value as currentUserRemainingTime.
     */
    public static int getRemainingTime(){
        return AntiAddictionKit.currentUserRemainingTime();
    }

    /**
     * 获取当前用户剩余游戏时长，单位分钟，不足一分钟按一分钟计
     */
    public static int getRemainingTimeInMinutes() {
        // Rounds seconds up to whole minutes: 0 gives 0, 45 gives 1, 61 gives 2, 120 gives 2.
        int s = AntiAddictionKit.currentUserRemainingTime();
        if (s == 0)
            return 0;

        if (s > 0 && s <= 60)
            return 1;

        // Multiplying by 1.0 forces floating division so ceil sees the fraction. Negative values
        // also land here, for example -30 gives ceil(-0.5), which casts to 0.
        return (int)Math.ceil(s * 1.0 / 60);
    }

    /**
     * 获取当前用户的token
     *
     * @return 返回token
     */
    public static String currentToken(){
        return AntiAddictionKit.currentToken();
    }

    /**
     * 设置Unity版本信息
     */
    public static void setUnityVersion(String version){
        AntiAddictionKit.setUnityVersion(version);
    }

    /**
     * 设置R&D主机地址，仅适用于内部研发使用。
     */
    public static void setRndEnvironment(String host) {
        // Forwarded to the UI implementation only; AntiAddictionKit is not called here.
        antiAddictionUIImpl.setRndEnvironment(host);
    }

    /**
     * 是否开启测试环境，同时设置测试浮窗是否显示
     */
    public static void setTestEnvironment(Activity activity, boolean isTest) {
        // The kit's environment is switched first, then the floating test window is shown or
        // hidden with the same flag, so both follow one setting.
        AntiAddictionKit.setTestEnvironment(isTest);
        antiAddictionUIImpl.setTestFloatingWindowEnabled(activity, isTest);
    }
}
