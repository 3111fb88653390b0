// Stand-in for the AnyThink (TopOn) mediation SDK, an ad service that can't be had here: makes errors.
package com.anythink.core.api;

public class ErrorCode {
    public static final String adShowError = "4006";

    public static AdError getErrorCode(String code, String platformCode, String platformMsg) {
        return new AdError(code == null || code.isEmpty() ? adShowError : code, platformCode, platformMsg);
    }
}
