package com.tapsdk.tapad.manager;

import com.tapsdk.tapad.internal.utils.OaidHelper;
import com.tapsdk.tapad.internal.utils.TapADLogger;

/**
 * The device's OAID: one the host app gives wins; otherwise the value kept from an earlier run.
 * The device makers' OAID services are not part of this build, so no new value is looked up.
 */
public class OaidManager {

    private static final OaidManager INSTANCE = new OaidManager();

    private volatile String oaid = "";

    public static OaidManager getInstance() {
        return INSTANCE;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid == null ? "" : oaid;
        OaidHelper.save(this.oaid);
    }

    public void loadOaid() {
        oaid = OaidHelper.load();
        TapADLogger.d("oaid loaded:" + oaid);
    }
}
