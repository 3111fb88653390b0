// Stand-in for the TDS engine bridge JSON helper.
package com.tds.common.bridge.utils;

import java.util.Map;

import org.json.JSONObject;

public class BridgeJsonHelper {

    public static String object2JsonString(Object object) {
        if (object instanceof Map) {
            return new JSONObject((Map<?, ?>) object).toString();
        }
        return String.valueOf(object);
    }
}
