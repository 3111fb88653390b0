// Stand-in for the TapTap update service's callback: the player declined the update.
package com.taptap.services.update;

public interface TapUpdateCallback {
    void onCancel();
}
