/*
 * Single check applied to each parsed answer. A body that is not a JSON object, or that lacks
 * "success", passes untouched. Only an explicit "success": false throws.
 */
package com.tapsdk.antiaddiction.skynet;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tapsdk.antiaddiction.skynet.exceptions.AntiServerException;

/**
 * Turns a server error envelope ({"success":false,"code":..,"msg":..}) into an AntiServerException.
 */
public class NetServerErrorChecker {

    public void check(int statusCode, JsonElement body) {
        if (body == null || !body.isJsonObject()) {
            return;
        }
        JsonObject object = body.getAsJsonObject();
        // A missing "success" key counts as success, so only an explicit false throws.
        if (object.has("success") && !object.get("success").getAsBoolean()) {
            // Missing fields fall back: {"success":false} with status 200 throws with code 200 and
            // msg "".
            int code = object.has("code") ? object.get("code").getAsInt() : statusCode;
            String msg = object.has("msg") ? object.get("msg").getAsString() : "";
            throw new AntiServerException(statusCode, msg, code);
        }
    }
}
