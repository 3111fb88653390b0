/*
 * Receives UI-layer events as an integer code with a parameter map.
 */
package com.tapsdk.antiaddictionui;

import java.util.Map;

public interface AntiAddictionUICallback {
    void onCallback(int code, Map<String, Object> param);
}
