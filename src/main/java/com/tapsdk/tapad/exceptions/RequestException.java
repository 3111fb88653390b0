package com.tapsdk.tapad.exceptions;

/**
 * An ad request that ended without a usable ad, with the space and request it belongs to.
 */
public class RequestException extends AdException3 {

    public final int spaceId;
    public final String requestId;

    public RequestException(int errorCode, String errorMessage, int spaceId, String requestId) {
        super(errorCode, errorMessage);
        this.spaceId = spaceId;
        this.requestId = requestId;
    }
}
