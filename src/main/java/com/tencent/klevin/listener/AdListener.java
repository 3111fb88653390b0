package com.tencent.klevin.listener;

/** What every ad tells the app, on the main thread. */
public interface AdListener {
    void onAdShow();

    void onAdClick();

    void onAdClosed();

    /** The landing page or app the click opened was closed; interactionType 1 is the landing page. */
    void onAdDetailClosed(int interactionType);

    void onAdError(int code, String message);
}
