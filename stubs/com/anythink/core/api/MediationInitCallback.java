// Stand-in for the AnyThink (TopOn) mediation SDK, an ad service that can't be had here: the init callback of a network.
package com.anythink.core.api;

public interface MediationInitCallback {
    void onSuccess();

    void onFail(String msg);
}
