// Stand-in for the AnyThink (TopOn) mediation SDK, an ad service that can't be had here: the win/loss notice of a bid.
package com.anythink.core.api;

import java.util.Map;

public interface ATBiddingNotice {
    void notifyBidWin(double price, double secondPrice, Map<String, Object> extra);

    void notifyBidLoss(String lossCode, double winPrice, Map<String, Object> extra);

    void notifyBidDisplay(boolean isWinner, double displayPrice);

    ATAdConst.CURRENCY getNoticePriceCurrency();
}
