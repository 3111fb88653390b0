/*
 * Turns the throwable that ended an ad load into a code and message for the listener's onError,
 * logging it with the space id first. Nothing is logged or reported when the listener is null.
 */
package com.tapsdk.tapad.exceptions;

import com.tapsdk.tapad.constants.ErrorCodeEnum;
import com.tapsdk.tapad.internal.CommonListener;
import com.tapsdk.tapad.internal.InterErrCode;
import com.tapsdk.tapad.internal.http.exception.ApiException;
import com.tapsdk.tapad.internal.utils.TapADLogger;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

/**
 * Turns the error that ended a load into the code and message the listener's onError gets.
 */
public class ExceptionHandler {

    public static void dispatch(Throwable throwable, CommonListener listener, int spaceId) {
        if (listener == null) {
            return;
        }
        TapADLogger.e("load ad fail spaceId:" + spaceId + " error:" + throwable);
        // The first matching branch wins. AdException3 and its subclasses keep their own code and
        // message.
        if (throwable instanceof AdException3) {
            AdException3 e = (AdException3) throwable;
            listener.onError(e.errorCode, e.errorMessage);
        } else if (throwable instanceof TimeoutException) {
            listener.onError(InterErrCode.COMMON_TIMEOUT_ERROR.getCode(), InterErrCode.COMMON_TIMEOUT_ERROR.getDesc());
        } else if (throwable instanceof ApiException) {
            // Response and network errors append the throwable's message, as in "network error: "
            // followed by that message.
            listener.onError(InterErrCode.COMMON_RESPONSE_ERROR.getCode(), InterErrCode.COMMON_RESPONSE_ERROR.getDesc() + ": " + throwable.getMessage());
        } else if (throwable instanceof IOException) {
            listener.onError(InterErrCode.COMMON_NETWORK_ERROR.getCode(), InterErrCode.COMMON_NETWORK_ERROR.getDesc() + ": " + throwable.getMessage());
        } else {
            // Anything else gets 19999 with String.valueOf(throwable), which is "null" for a null
            // throwable.
            listener.onError(ErrorCodeEnum.COMMON_UNKOWN_ERROR.getCode(), String.valueOf(throwable));
        }
    }
}
