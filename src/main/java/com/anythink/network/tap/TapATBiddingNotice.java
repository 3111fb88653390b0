/*
 * Reports the mediation layer's bid outcome back to a Tap ad object. The wrapped object is tested
 * against the five Tap ad types and the matching sendWinNotification or sendLossNotification is
 * called; any other object, including null, gets no notice. Prices arrive as doubles, are rounded
 * to whole numbers and declared to be RMB cents, and loss reports translate the mediation loss
 * code and winner id into Tap's values.
 */
package com.anythink.network.tap;

import android.util.Log;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingNotice;
import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.ATSDK;
import com.tapsdk.tapad.TapBannerAd;
import com.tapsdk.tapad.TapFeedAd;
import com.tapsdk.tapad.TapInterstitialAd;
import com.tapsdk.tapad.TapRewardVideoAd;
import com.tapsdk.tapad.TapSplashAd;

import java.util.HashMap;
import java.util.Map;

public class TapATBiddingNotice implements ATBiddingNotice {

    Object adObject;

    public TapATBiddingNotice(Object obj) {
        adObject = obj;
    }

    @Override
    public void notifyBidWin(double zpPrice, double winPrice, Map<String, Object> map) {
        // Math.round then a cast: 12.5 becomes 13 and 12.4 becomes 12.
        int zpP = (int) Math.round(zpPrice);
        int winP = (int) Math.round(winPrice);
        if (ATSDK.isNetworkLogDebug()) {
            Log.i("TapATBiddingNotice", "adObject is not null:" + (adObject != null) + ": notifyBidWin : win price: " + zpP + ", second price:" + winP);
        }
        Map<String, Object> winInfo = new HashMap<>();
        // zpPrice goes under expect_cost_price and winPrice under highest_loss_price; the map
        // argument is not read.
        winInfo.put("expect_cost_price", zpP);// 竞胜价格
        winInfo.put("highest_loss_price", winP);// 二价计费

        if (adObject instanceof TapFeedAd) {
            ((TapFeedAd) adObject).sendWinNotification(winInfo);
        } else if (adObject instanceof TapBannerAd) {
            ((TapBannerAd) adObject).sendWinNotification(winInfo);
        } else if (adObject instanceof TapSplashAd) {
            ((TapSplashAd) adObject).sendWinNotification(winInfo);
        } else if (adObject instanceof TapInterstitialAd) {
            ((TapInterstitialAd) adObject).sendWinNotification(winInfo);
        } else if (adObject instanceof TapRewardVideoAd) {
            ((TapRewardVideoAd) adObject).sendWinNotification(winInfo);
        }
    }

    @Override
    public void notifyBidLoss(String lossCode, double zpPrice, Map<String, Object> map) {
        // The call is given -1 as its default for adn_id, and -1 falls to the default case below.
        int id = ATInitMediation.getIntFromMap(map, "adn_id", -1);

        String tapId;
        // 将聚合平台的adn_id映射为Tap的adn_id
        switch (id) {
            // Ids 1 and 3 map to themselves while 2 and 4 swap, so adn_id 2 is sent as "4"; any
            // other id is sent as "1".
            case 1:
                tapId = "1";
                break;
            case 2:
                tapId = "4";
                break;
            case 3:
                tapId = "3";
                break;
            case 4:
                tapId = "2";
                break;
            default:
                tapId = "1";
                break;
        }

        // 判断竞败原因
        int lossRea = 10001;
        // Codes "102" and "103" both become reason 1, "2" becomes 2 and "5" becomes 101; any other
        // code keeps 10001. For example lossCode "103" with adn_id 2 sends loss_reason 1 and
        // adn_id "4".
        switch (lossCode) {
            case "2":
                lossRea = 2;
                break;
            case "102":
                lossRea = 1;
                break;
            case "103":
                lossRea = 1;
                break;
            case "5":
                lossRea = 101;
                break;
            default:
                break;
        }
        int zp = (int) Math.round(zpPrice);

        Map<String, Object> loss = new HashMap<>();
        loss.put("win_price", zp);// 竞胜者价格
        loss.put("loss_reason", lossRea);// 竞败原因
        loss.put("adn_id", tapId);// 竞胜方adn_id

        if (ATSDK.isNetworkLogDebug()) {
            Log.i("TapATBiddingNotice", "adObject is not null:" + (adObject != null) +": notifyBidLoss lossCode: " + lossCode + ", adnId: " + id + ", winPrice: " + zp + ", lossReason: " + lossRea + ", resultAdnId: " + tapId);
        }

        if (adObject instanceof TapFeedAd) {
            ((TapFeedAd) adObject).sendLossNotification(loss);
        } else if (adObject instanceof TapBannerAd) {
            ((TapBannerAd) adObject).sendLossNotification(loss);
        } else if (adObject instanceof TapSplashAd) {
            ((TapSplashAd) adObject).sendLossNotification(loss);
        } else if (adObject instanceof TapInterstitialAd) {
            ((TapInterstitialAd) adObject).sendLossNotification(loss);
        } else if (adObject instanceof TapRewardVideoAd) {
            ((TapRewardVideoAd) adObject).sendLossNotification(loss);
        }
    }

    @Override
    public ATAdConst.CURRENCY getNoticePriceCurrency() {
        // All prices sent in these notices are declared as RMB cents.
        return ATAdConst.CURRENCY.RMB_CENT;
    }

    /**
     * Display notices are accepted and ignored.
     */
    @Override
    public void notifyBidDisplay(boolean b, double v) {

    }
}
