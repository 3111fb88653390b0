/*
 * Base MRAID bridge that turns unload into close, makes expand a no-op and reports no campaign;
 * those three are final, so subclasses can change only the other bridge calls.
 */
package com.anythink.basead.mraid;

import com.anythink.expressad.atsignalcommon.mraid.IMraidJSBridge;
import com.anythink.expressad.foundation.entity.Campaign;

public abstract class BaseMraidBridge implements IMraidJSBridge {

    @Override
    public final void unload() {
        close();
    }

    @Override public final void expand(String url, boolean shouldUseCustomClose) {

    }

    @Override public final Campaign getMraidCampaign() {
        return null;
    }

    public void onHidden() {

    }

    @Override public void useCustomClose(boolean uses) {

    }

}
