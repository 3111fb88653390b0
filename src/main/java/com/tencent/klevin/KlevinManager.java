package com.tencent.klevin;

import com.tencent.klevin.base.log.KlevinLog;

/**
 * Entry point of the SDK's error handling: screens and handlers pass every Throwable they catch here,
 * so a fault inside the SDK is logged instead of crashing the host app.
 */
public class KlevinManager {

    public static void reportException(Throwable t) {
        KlevinLog.error("KLEVINSDK_exception", "caught: " + t, t);
    }
}
