package com.tapsdk.tapad.internal.widget.dialog;

import android.app.Dialog;
import android.app.DialogFragment;

/**
 * Base of the SDK's dialog fragments.
 */
public class BaseDialogFragment extends DialogFragment {

    /**
     * Dismisses the dialog when it is on screen; state loss is allowed, since the host may already
     * be stopping.
     */
    public void dismissIfShowing() {
        Dialog dialog = getDialog();
        if (dialog != null && dialog.isShowing()) {
            dismissAllowingStateLoss();
        }
    }
}
