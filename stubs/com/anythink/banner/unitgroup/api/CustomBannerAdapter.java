// Stand-in for the AnyThink (TopOn) mediation SDK, an ad service that can't be had here: the base of this format's adapters.
package com.anythink.banner.unitgroup.api;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomBannerAdapter extends ATBaseAdAdapter {
    public CustomBannerEventListener mImpressionEventListener;

    public abstract android.view.View getBannerView();
}
