/*
 * Offers one static check that reads the current network operator code from the telephony service
 * and reports a region flag as an int.
 */
package com.tapsdk.antiaddiction.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

public class DeviceUtil {

    /**
     * 通过网络运营商代码的前三位（MCC）判断是否为中国大陆运营商
     *
     * @param cxt 上下文
     * @return 1 表示 MCC 为 460 或 461;0 表示其他情况
     */
    public static int getOperatorInfo(Context cxt) {
        TelephonyManager telephonyManager = (TelephonyManager) cxt.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            String NetworkOperator = telephonyManager.getNetworkOperator();
            Log.i("TdsRegionHelper", "NetworkOperator=" + NetworkOperator);
            // A null operator string, or one without either prefix, gives 0; for example "46001"
            // gives 1 and "31026" gives 0.
            if (NetworkOperator != null && (NetworkOperator.startsWith("460") || NetworkOperator.startsWith("461"))) {
                return 1;
            } else {
                return 0;
            }
        }
        // Reached when no telephony service is returned, so such devices report 0.
        return 0;
    }

}
