/*
 * Shows an ad dialog as a DialogFragment driven by the DialogFragmentConfig given to newInstance.
 * onCreateDialog builds the window and its content, onStart sizes and places the window, and
 * onDismiss reports the close. The content is a white rounded frame holding a column of an
 * optional header above the content, with skip and close views layered at a top corner; tapping
 * either one dismisses the dialog. show sends a failure to show to the config's error listener
 * instead of throwing it.
 */
package com.tapsdk.tapad.dialog.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tapsdk.tapad.internal.widget.dialog.BaseDialogFragment;
import com.tapsdk.tapad.popup.core.DialogFragmentConfig;

/**
 * Ad dialog built from a DialogFragmentConfig: an optional header above the content, and a skip
 * or close view in the top corner that closes it.
 */
public class TapDialog extends BaseDialogFragment {

    public interface OnShowListener {
        void onShow(TapDialog dialogInterface);
    }

    public interface OnCloseListener {
        void onClose();
    }

    public interface OnErrorListener {
        void onError(String errorMsg);
    }

    private DialogFragmentConfig config;
    private boolean closed;

    /**
     * The config lives only in a field, not in the fragment arguments. A fragment the system
     * recreates therefore has a null config, which onCreateDialog and onStart both check.
     */
    public static TapDialog newInstance(DialogFragmentConfig config) {
        TapDialog dialog = new TapDialog();
        dialog.config = config;
        return dialog;
    }

    /**
     * Any exception from showing goes to onErrorListener with its message, or "null" when the
     * message is null. Without a listener it is dropped.
     */
    public void show() {
        try {
            show(config.fragmentManager, config.tag);
        } catch (Exception e) {
            if (config.onErrorListener != null) {
                config.onErrorListener.onError(String.valueOf(e.getMessage()));
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (config == null) {
            // Recreated by the system without its settings: nothing to show.
            dismissAllowingStateLoss();
            return new Dialog(getActivity());
        }
        setCancelable(config.cancelable);
        Dialog dialog = new Dialog(getActivity(), config.theme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(config.canceledOnTouchOutside);
        dialog.setContentView(buildContent());
        // The show listener gets this fragment, not the inner Dialog.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                if (config.onShowListener != null) {
                    config.onShowListener.onShow(TapDialog.this);
                }
            }
        });
        return dialog;
    }

    private View buildContent() {
        float density = getActivity().getResources().getDisplayMetrics().density;
        FrameLayout root = new FrameLayout(getActivity());
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // cornerRadius is in dp: 8 at density 2.0 gives 16 px. Clipping to the outline trims the
        // children to the rounded corners.
        background.setCornerRadius(config.cornerRadius * density);
        root.setBackground(background);
        root.setClipToOutline(true);

        LinearLayout column = new LinearLayout(getActivity());
        column.setOrientation(LinearLayout.VERTICAL);
        if (config.headerView != null) {
            // Caller views may still have a parent, and addView rejects a view that has one, so
            // each view is detached first.
            detach(config.headerView);
            column.addView(config.headerView);
        }
        if (config.contentView != null) {
            detach(config.contentView);
            // Height 0 with weight 1 lets the content fill whatever space the header leaves.
            column.addView(config.contentView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        root.addView(column, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The corner sits at the end unless the ad places its close button elsewhere.
        int side = (config.adInfo == null || config.adInfo.closeButtonInfo == null
                || config.adInfo.closeButtonInfo.position == 0) ? Gravity.END : Gravity.START;
        // skipViewMargins is read as dp values: [horizontal margin, top margin, horizontal
        // padding, vertical padding], so it needs at least four entries. With {12, 12, 8, 4} at
        // density 3 this gives 36 px margins and 24/12 px padding. The same margin goes on both
        // sides, so it fits whichever side was chosen.
        if (config.skipView != null) {
            int[] m = config.skipViewMargins;
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | side);
            lp.setMarginStart((int) (m[0] * density));
            lp.setMarginEnd((int) (m[0] * density));
            lp.topMargin = (int) (m[1] * density);
            config.skipView.setPadding((int) (m[2] * density), (int) (m[3] * density),
                    (int) (m[2] * density), (int) (m[3] * density));
            addCloser(root, config.skipView, lp);
        }
        // The close view gets no margins. If a skip view is also set, both sit in the same corner
        // and the close view, added later, draws on top.
        if (config.closeView != null) {
            addCloser(root, config.closeView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | side));
        }
        return root;
    }

    /**
     * A tap on either view dismisses through dismissIfShowing, which leads to onDismiss and the
     * close callback.
     */
    private void addCloser(FrameLayout root, View view, FrameLayout.LayoutParams lp) {
        detach(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissIfShowing();
            }
        });
        root.addView(view, lp);
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (config == null || dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width takes the screen percent first, then the dp width times density, then wrap
        // content: widthPercent 0.8 on a 1080 px screen gives 864 px. Height follows the same
        // order.
        params.width = config.widthPercent > 0 ? (int) (metrics.widthPixels * config.widthPercent)
                : config.width > 0 ? (int) (config.width * metrics.density) : ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = config.heightPercent > 0 ? (int) (metrics.heightPixels * config.heightPercent)
                : config.height > 0 ? (int) (config.height * metrics.density) : ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = config.gravity;
        params.dimAmount = config.dimAmount;
        params.windowAnimations = config.animationStyle;
        window.setAttributes(params);
        // The dim flag lets dimAmount take effect. The transparent window background leaves only
        // the rounded frame visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The closed flag makes onCloseListener fire at most once per instance, even if onDismiss
        // runs again.
        if (!closed && config != null && config.onCloseListener != null) {
            closed = true;
            config.onCloseListener.onClose();
        }
    }
}
