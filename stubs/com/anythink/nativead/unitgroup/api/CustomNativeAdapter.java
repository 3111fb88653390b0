// Stand-in for the AnyThink (TopOn) mediation SDK, an ad service that can't be had here: the base of native adapters.
package com.anythink.nativead.unitgroup.api;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomNativeAdapter extends ATBaseAdAdapter {
}
