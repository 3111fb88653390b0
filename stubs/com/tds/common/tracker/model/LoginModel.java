// Stand-in for the TDS tracker's login fields of an event.
package com.tds.common.tracker.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class LoginModel {
    public final Map<String, String> fields = new LinkedHashMap<>();

    public LoginModel withLoginType(String type) {
        fields.put("login_type", type);
        return this;
    }

    public LoginModel withLoginAction(String action) {
        fields.put("login_action", action);
        return this;
    }

    public LoginModel withLoginSessionId(String sessionId) {
        fields.put("login_session_id", sessionId);
        return this;
    }

    public LoginModel withLoginErrorMsg(String message) {
        fields.put("login_error_msg", message);
        return this;
    }
}
