// Stand-in for the WeChat open SDK's factory (a billing service that can't be had here): the API it
// makes has no WeChat to hand a request to, so no payment is ever made.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            public boolean registerApp(String id) {
                return false;
            }

            public boolean sendReq(PayReq req) {
                return false;
            }
        };
    }
}
