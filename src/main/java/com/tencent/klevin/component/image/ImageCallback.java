/*
 * Told once per into() whether the bitmap was set on the view.
 */
package com.tencent.klevin.component.image;

public interface ImageCallback {
    void onSuccess();

    void onError(Exception e);
}
