package com.tapsdk.antiaddictionui.wrapper;

import android.app.Activity;

import com.tds.common.bridge.BridgeCallback;
import com.tds.common.bridge.IBridgeService;
import com.tds.common.bridge.annotation.BridgeMethod;
import com.tds.common.bridge.annotation.BridgeParam;
import com.tds.common.bridge.annotation.BridgeService;

/**
 * 定义了 Engine 调用层面的接口
 */

@BridgeService("TapAntiAddictionService")
public interface TapAntiAddictionService extends IBridgeService {

    /**
     * 初始化防沉迷
     *
     * @param activity
     * @param gameIdentifier
     * @param showSwitchAccount
     */
    @BridgeMethod("init")
    void init(Activity activity, @BridgeParam("gameIdentifier") String gameIdentifier,
              @BridgeParam("showSwitchAccount") boolean showSwitchAccount);

    /**
     * 设置回调
     *
     * @param callback
     */
    @BridgeMethod("setAntiAddictionCallback")
    void setAntiAddictionCallback(BridgeCallback callback);

    /**
     * 实名认证
     *
     * @param useTapLogin
     * @param userIdentifier
     */
    @Deprecated()
    @BridgeMethod("startup")
    void startup(Activity activity, @BridgeParam("useTapLogin") boolean useTapLogin,
                 @BridgeParam("userIdentifier") String userIdentifier);

    /**
     * 实名认证
     *
     * @param activity
     * @param userIdentifier
     * @param isTapUser
     */
    @Deprecated()
    @BridgeMethod("startupWithUserType")
    void startup(Activity activity, @BridgeParam("userIdentifier") String userIdentifier,
                 @BridgeParam("isTapUser") boolean isTapUser);

    /**
     * 授权 TapTap 方式实名认证
     *
     * @param activity
     * @param userIdentifier
     */
    @BridgeMethod("startupWithTapTap")
    void startupWithTapTap(Activity activity, @BridgeParam("startupWithTapTap") String userIdentifier);

    /**
     * 检查充值限额
     *
     * @param activity
     * @param amount
     * @param callback
     */
    @BridgeMethod("checkPayLimit")
    void checkPayLimit(Activity activity, @BridgeParam("amount") long amount, BridgeCallback callback);

    /**
     * 以 json  参数 上报充值结果
     *
     * @param bridgeCallback
     */
    @BridgeMethod("submitPayResult")
    void submitPayResult(@BridgeParam("submitAmount") long amount, BridgeCallback bridgeCallback);

    /**
     * 登出
     */
    @BridgeMethod("logout")
    void logout();

    /**
     * @param bridgeCallback 返回json 格式，"ageLimit" 字段标识年龄
     */
    @BridgeMethod("getCurrentUserAgeLimit")
    @Deprecated()
    void getCurrentUserAgeLimit(BridgeCallback bridgeCallback);

    /**
     * @param bridgeCallback 返回json 格式，"remainTime" 字段标识剩余时长
     */
    @BridgeMethod("getCurrentUserRemainTime")
    void getCurrentUserRemainTime(BridgeCallback bridgeCallback);

    /**
     * 进入游戏
     */
    @BridgeMethod("enterGame")
    void enterGame();

    /**
     * 离开游戏
     */
    @BridgeMethod("leaveGame")
    void leaveGame();

    /**
     * 设置 Unity 的版本
     *
     * @param version
     */
    @Deprecated()
    @BridgeMethod("setUnityVersion")
    void setUnityVersion(@BridgeParam("setUnityVersion") String version);

    /**
     * 获取用户的 token
     *
     * @param bridgeCallback 返回json 格式，token 字段标识 token
     */
    @BridgeMethod("getCurrentToken")
    void getCurrentToken(BridgeCallback bridgeCallback);

    /**
     * 是否单机启动模式
     *
     * @param bridgeCallback 返回json 格式，"isStandalone" 字段标识 true false,1 为 true， 0 则为false
     */
    @BridgeMethod("isStandalone")
    void isStandalone(BridgeCallback bridgeCallback);

    /**
     * 设置 rnd 测试环境
     *
     * @param rndKey
     */
    @BridgeMethod("setRndEnvironment")
    void setRndEnvironment(@BridgeParam("newKey") String rndKey);

    /**
     * 设置 test 测试环境
     *
     * @param isTestEnvironment
     */
    @BridgeMethod("setTestEnvironment")
    void setTestEnvironment(Activity activity, @BridgeParam("setTestEnvironment") boolean isTestEnvironment);
}
