package com.tencent.klevin.ads.widget;

/** The page shown after a reward video: load prepares it hidden, show reveals it. */
public interface EndCard {

    interface Callback {
        void onRenderSuccess(EndCard endCard);

        void onRenderFailed(EndCard endCard, int code, String message);

        void onClick();

        void onClose();
    }

    void load();

    void show();

    boolean isShowing();

    void release();

    void setCallback(Callback callback);
}
