/*
 * Starts an Alipay payment on a new thread, since payV2 blocks until the user finishes. It then
 * reports success or failure to the page on the UI thread, passing the order info back.
 */
package com.velvolia;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付：结果 9000 为成功，其余为失败
 */
public class AliPayUtil {

    public static void pay(final String orderInfo) {
        // Uses the main activity's static reference, which is only set once MainActivity.onCreate
        // has run.
        final Activity activity = MainActivity.getActivity();
        new Thread(new Runnable() {
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                final boolean paid = "9000".equals(result.get("resultStatus"));
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        if (paid) {
                            JSB.evaluateJavascript(JsbFunc.SuccessPayAliPay, orderInfo);
                        } else {
                            JSB.evaluateJavascript(JsbFunc.FailPayAliPay, orderInfo);
                        }
                    }
                });
            }
        }).start();
    }
}
