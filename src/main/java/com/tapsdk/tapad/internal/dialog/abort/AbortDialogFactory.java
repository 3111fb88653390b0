/*
 * Wraps the give-up-reward question in a non-cancelable dialog fragment whose message shows the
 * seconds still needed. The two buttons report the choice to the listener set by create.
 */
package com.tapsdk.tapad.internal.dialog.abort;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.tapsdk.tapad.R;
import com.tapsdk.tapad.internal.widget.dialog.BaseDialogFragment;

/**
 * Builds the dialog that asks whether to give up the reward when a rewarded video is skipped
 * before its reward time.
 */
public class AbortDialogFactory {

    /**
     * Each button calls exactly one of these; the dialog cannot be closed any other way.
     */
    public interface AbortDialogListener {
        void onAbort();

        void onContinue();
    }

    /**
     * The seconds travel in the fragment's arguments Bundle, while the listener is a plain field
     * on the fragment.
     */
    public static DialogFragment create(int remainingSeconds, AbortDialogListener listener) {
        AbortDialogFragment fragment = new AbortDialogFragment();
        Bundle args = new Bundle();
        args.putInt("remaining_seconds", remainingSeconds);
        fragment.setArguments(args);
        fragment.listener = listener;
        return fragment;
    }

    public static class AbortDialogFragment extends BaseDialogFragment {
        AbortDialogListener listener;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Back presses and touches outside do not dismiss it, so the user has to pick one of
            // the two buttons.
            setCancelable(false);
            // Reads the value create stored under "remaining_seconds".
            int remaining = getArguments().getInt("remaining_seconds");
            // The seconds are passed as the format argument of the title string, e.g. 5 fills its
            // placeholder with 5.
            return new AlertDialog.Builder(getActivity())
                    .setMessage(getString(R.string.tapad_abort_reward_title, remaining))
                    .setPositiveButton(R.string.tapad_abort_reward_continue, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The listener may be absent, in which case the button only closes the
                            // dialog.
                            if (listener != null) {
                                listener.onContinue();
                            }
                        }
                    })
                    .setNegativeButton(R.string.tapad_abort_reward_abort, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (listener != null) {
                                listener.onAbort();
                            }
                        }
                    })
                    .create();
        }
    }
}
