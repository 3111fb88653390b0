/*
 * Starts an app download for an offer. It looks up the config for the offer's placement id and
 * offer id from the singleton config manager. It then passes that config, the offer, the rule id
 * and a new default listener to the click helper and returns the helper's boolean result.
 */
package com.anythink.basead.handler;

import android.content.Context;

import com.anythink.basead.action.ClickHelper;
import com.anythink.basead.action.DefaultClickListener;
import com.anythink.basead.action.OfferConfigManager;
import com.anythink.basead.config.OfferConfig;
import com.anythink.core.api.IOfferClickHandler;
import com.anythink.core.common.entity.AdnOffer;
import com.anythink.core.common.entity.BaseOffer;

public class OfferClickHandler extends IOfferClickHandler {

    @Override
    public boolean startDownloadApp(Context context, AdnOffer adnOffer, BaseOffer offer, String ruleId) {
        OfferConfig requestConfig = findOfferConfig(adnOffer);

        return ClickHelper.startDownload(context, offer, adnOffer, requestConfig, ruleId, new DefaultClickListener());
    }

    private static OfferConfig findOfferConfig(AdnOffer adnOffer) {
        // adnOffer must be non-null, because both of its ids are read directly.
        return OfferConfigManager.getInstance().getConfig(adnOffer.getPlacementId(), adnOffer.getOfferId());
    }
}
