package com.tapsdk.moment.view;

import android.app.Dialog;
import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * The moment page's action sheet; the one showing is dismissed when the moment page closes.
 */
public class BottomSheet extends Dialog {
    private static WeakReference<BottomSheet> showing = new WeakReference<>(null);

    public BottomSheet(Context context) {
        super(context);
    }

    @Override
    public void show() {
        super.show();
        showing = new WeakReference<>(this);
    }

    public static void dismissWhenShow() {
        BottomSheet sheet = showing.get();
        if (sheet != null && sheet.isShowing()) {
            sheet.dismiss();
        }
        showing = new WeakReference<>(null);
    }
}
