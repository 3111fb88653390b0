/*
 * Builds a WeChat Pay request from the caller's prepay values and the app id and partner id in
 * resources. It registers the app with the WeChat API and then sends the request.
 */
package com.velvolia;

import android.app.Activity;

import com.rennelia.tap.slmlm.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付：请求未能发给微信时通知页面失败
 */
public class WeChatUtil {

    public static void pay(String prepayId, String ts, String nonce, String sign) {
        Activity activity = MainActivity.getActivity();
        String appId = activity.getString(R.string.wechat_appid);
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
        api.registerApp(appId);

        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = activity.getString(R.string.wechat_partnerid);
        req.prepayId = prepayId;
        // The fixed value WeChat's app payment expects; the other fields come from the caller or
        // from resources.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = nonce;
        req.timeStamp = ts;
        req.sign = sign;
        if (!api.sendReq(req)) {
            JSB.evaluateJavascript(JsbFunc.FailPayWeChat, prepayId);
        }
    }
}
