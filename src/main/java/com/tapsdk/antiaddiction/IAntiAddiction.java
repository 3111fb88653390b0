package com.tapsdk.antiaddiction;

import android.content.Context;

import com.tapsdk.antiaddiction.config.AntiAddictionFunctionConfig;
import com.tapsdk.antiaddiction.entities.response.CheckPayResult;
import com.tapsdk.antiaddiction.entities.response.IdentifyState;
import com.tapsdk.antiaddiction.entities.response.SubmitPayResult;

/**
 * Queries such as canPlay or needStrict return at once, while fetch, check and submit calls answer
 * through Callback.
 */
public interface IAntiAddiction {

    /**
     * Older entry point taking clientId and AntiAddictionFunctionConfig separately. Prefer init
     * with Config.
     */
    @Deprecated
    void init(Context context, String clientId, AntiAddictionFunctionConfig config, AntiAddictionCallback callback);

    /**
     * 初始化防沉迷
     */
    void init(Context context, Config config, AntiAddictionCallback callback);

    /**
     * 是否已成功初始化 SDK
     */
    boolean initialized();

    /**
     * 登录防沉迷，传入用户信息
     * @param userId 玩家 id
     * @param userToken 玩家 QueryToken
     * @param pid 渠道 id
     * @param callback 登录结果回调
     */
    void login(String userId, String userToken, int pid, AntiAddictionLoginCallback callback);

    /**
     * 注册防沉迷回调事件
     */
    void setAntiAddictionCallback(AntiAddictionCallback callback);

    /**
     * 检查玩家是否在允许的周期内
     */
    boolean canPlay();

    /**
     * 进入游戏
     */
    void enterGame();

    /**
     * 离开游戏
     */
    void leaveGame();

    /**
     * 当前用户剩余可用时长
     */
    int currentUserRemainTime();

    /**
     * 当前用户年龄限制
     */
    int currentAgeLimit();

    /**
     * 拉取当前用户的实名认证情况，
     * @param userId 玩家 id
     * @param userToken 玩家 QueryToken
     * @param callback 实名认证结果回调
     */
    void fetchUserIdentifyState(String userId, String userToken, Callback<IdentifyState> callback);

    /**
     * 检查对用户的支付能力限制，
     * @param cost 支付费用
     * @param callback 检查结果回调
     */
    void checkPayLimit(long cost, Callback<CheckPayResult> callback);

    /**
     * 当前用户的合规资质
     */
    boolean needStrict();

    /**
     * 将支付提交给防沉迷进行统计，
     * @param cost 本次支付费用
     * @param callback 提交结果回调
     */
    void submitPayResult(long cost, Callback<SubmitPayResult> callback);

    /**
     * 退出登录
     */
    void logout();

    /**
     * 是否配置展示切换账号按钮
     *
     * @return 是否展示切换账号
     */
    boolean showSwitchAccount();

    /**
     * 切换账号
     */
    void switchAccount();

    /**
     * 检查是否使用本地实名认证
     * @param callback 检查结果回调
     */
    void checkIfUseLocalAuthIdentifier(Callback<Boolean> callback);

    /**
     * 调用处于独立防沉迷模式
     *
     * @return 是否独立防沉迷模式
     */
    boolean isStandalone();

    /**
     * Looks up the standalone cache and fetches the identify state for the given user, with the
     * result through the callback.
     */
    void checkStandaloneCacheAndFetchUserIdentifyState(String userId, String userToken, Callback<IdentifyState> callback);

    /**
     * Asynchronous answer on standalone mode. isStandalone reports the current state
     * synchronously.
     */
    void checkIfStartStandAloneMode(Callback<Boolean> callback);

    /**
     * Synchronous boolean. checkIfUseLocalAuthIdentifier answers the same kind of question through
     * a callback.
     */
    boolean useLocalAuthIdentifier();
    String currentToken();


    /**
     * The Unity version is passed as a plain string.
     */
    void setUnityVersion(String unityVersion);
}
