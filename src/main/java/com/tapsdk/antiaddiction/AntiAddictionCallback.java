/*
 * Listener that receives an integer event code plus a map of extra values.
 */
package com.tapsdk.antiaddiction;

import java.util.Map;

public interface AntiAddictionCallback {
    void onCallback(int code, Map<String, Object> extra);
}
