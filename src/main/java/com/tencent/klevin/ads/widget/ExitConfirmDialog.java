/*
 * Builder collects the texts and the two listeners, create wraps them, and show turns them into an
 * AlertDialog on first use. The negative button means giving up and the positive button means
 * continuing. The dialog cannot be cancelled, so the only way out is one of the two buttons.
 */
package com.tencent.klevin.ads.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/** Asks whether to leave a reward video early: give up the reward or keep watching. */
public class ExitConfirmDialog {

    public interface OnGiveUpListener {
        void onGiveUp();
    }

    public interface OnContinueListener {
        void onContinue();
    }

    private final Builder builder;
    /**
     * Null until the first show, which is why isShowing is false before then.
     */
    private AlertDialog dialog;

    private ExitConfirmDialog(Builder builder) {
        this.builder = builder;
    }

    public void show(Activity activity) {
        // Built once from the builder's values and reused on later shows, so builder changes made
        // after the first show do not reach the dialog.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(activity)
                    .setTitle(builder.title)
                    .setMessage(builder.message)
                    .setCancelable(false)
                    .setNegativeButton(builder.negativeText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            builder.giveUpListener.onGiveUp();
                        }
                    })
                    .setPositiveButton(builder.positiveText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            builder.continueListener.onContinue();
                        }
                    })
                    .create();
        }
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public static class Builder {
        private String title;
        private String message;
        private String negativeText;
        private String positiveText;
        private OnGiveUpListener giveUpListener;
        private OnContinueListener continueListener;

        public Builder(Activity activity) {
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Each setter returns the builder for chaining, and calling one again replaces both the
         * text and the listener.
         */
        public Builder setNegativeButton(String text, OnGiveUpListener listener) {
            this.negativeText = text;
            this.giveUpListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, OnContinueListener listener) {
            this.positiveText = text;
            this.continueListener = listener;
            return this;
        }

        public ExitConfirmDialog create() {
            return new ExitConfirmDialog(this);
        }
    }
}
