package com.tapsdk.tapad.dialog.factory;

import com.tapsdk.tapad.popup.core.DialogFragmentConfig;

/**
 * Entry point for building the SDK's ad dialogs.
 */
public class DialogFactory {

    public static DialogFragmentConfig newBuilder() {
        return new DialogFragmentConfig();
    }
}
