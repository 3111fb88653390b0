/*
 * Error codes of the public API, each with a code and a short description.
 */
package com.tapsdk.tapad.constants;

/**
 * Error codes of the public API.
 */
public enum ErrorCodeEnum {
    COMMON_INIT_ERROR(10001, "sdk not initialized"),
    COMMON_INVALID_CONTAINER_ERROR(10002, "invalid container"),
    COMMON_ORIENTATION_ERROR(10003, "ad orientation does not match the screen"),
    /**
     * 19999 is the code ExceptionHandler reports for errors it cannot classify.
     */
    COMMON_UNKOWN_ERROR(19999, "unknown");

    private final int code;
    private final String desc;

    ErrorCodeEnum(int code, String desc) {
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
