/*
 * Receives one authorization outcome as an integer status plus message text.
 */
package com.tapsdk.antiaddictionui.callback;

public interface AuthorizationResultCallback {
    void onResult(int status, String message);
}
