/*
 * Internal error codes 40001 to 40005, each a code plus a description. ExceptionHandler uses the
 * timeout, network and response codes, appending the error's message to the last two.
 */
package com.tapsdk.tapad.internal;

/**
 * Error codes the load paths report through CommonListener.onError.
 */
public enum InterErrCode {
    COMMON_NO_AD_ERROR(40001, "no ad"),
    COMMON_INIT_ERROR(40002, "ad expired or sdk not initialized"),
    COMMON_TIMEOUT_ERROR(40003, "request timed out"),
    COMMON_NETWORK_ERROR(40004, "network error"),
    COMMON_RESPONSE_ERROR(40005, "bad ad response");

    private final int code;
    private final String desc;

    InterErrCode(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
