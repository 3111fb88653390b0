/*
 * Holds the names of the script functions that Java calls back through JSB.evaluateJavascript,
 * which prefixes each with "JSB.". Each constant must match a function defined on the script side.
 * For example, ShowRewardedAdResult is invoked with 2 when a rewarded ad cannot be shown.
 */
package com.velvolia;

/**
 * Java给Js交互类，只允许从此类中定义,方法名称不同平台可以不同
 *
 */
public class JsbFunc {

    /**
     * TapTap login result callbacks, success and failure.
     */
    public static final String SuccessLoginTap = "jsCbLoginTap";
    public static final String FailLoginTap = "jsCbFailLoginTap";

    /**
     * 支付宝支付成功
     */
    public static final String SuccessPayAliPay = "jsCbPayAliPay";
    /**
     * 支付宝支付失败
     */
    public static final String FailPayAliPay = "jsFailPayAliPay";

    /**
     * 微信支付成功
     */
    public static final String SuccessPayWeChat = "jsCbPayWeChat";
    /**
     * 微信支付失败
     */
    public static final String FailPayWeChat = "jsFailPayWeChat";

    /**
     * 更新进度
     */
    public static final String DownloadProgress = "jsDownloadProgress";

    /**
     * 解压进度
     */
    public static final String UnzipProgress = "jsUnzipProgress";

    /**
     * Called once a hot update has finished.
     */
    public static final String HotUpdateSuccess = "jsHotUpdateSuccess";

    /**
     * show showRewardedAd Result
     */
    public static final String ShowRewardedAdResult = "showRewardedAdResult";
}
