package com.tapsdk.tapad.exceptions;

/**
 * The activity an ad was to be shown in is gone.
 */
public class InvalidContainerException extends AdException3 {

    public InvalidContainerException(int errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }
}
