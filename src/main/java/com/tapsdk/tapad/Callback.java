/*
 * Reports the outcome of an asynchronous step: success, or failure carrying an AdException.
 */
package com.tapsdk.tapad;

import com.tapsdk.tapad.exceptions.AdException;

public interface Callback {

    void onSuccess();

    void onError(AdException exception);
}
