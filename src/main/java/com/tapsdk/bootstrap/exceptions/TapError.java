/*
 * Carries an SDK error code with its message; codes 80000 to 80002 mark an uninitialised SDK, a
 * cancelled login and a failed login, and toJSON packs code and message into a small JSON object,
 * falling back to "{}".
 */
package com.tapsdk.bootstrap.exceptions;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An error of the TapSDK: a code and a message.
 */
public class TapError extends Exception {
    public static final int ERROR_CODE_UNINITIALIZED = 80000;
    public static final int ERROR_CODE_LOGIN_CANCEL = 80001;
    public static final int ERROR_CODE_LOGIN_ERROR = 80002;

    public final int code;

    public TapError(int code, String message) {
        super(message);
        this.code = code;
    }

    /**
     * {"code":..,"message":..}
     */
    public String toJSON() {
        try {
            return new JSONObject().put("code", code).put("message", getMessage()).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
