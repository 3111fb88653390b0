/*
 * One-button alert built on AbsBaseDialogFragment. openAlert packs title, message, button text and
 * cancelable into the arguments Bundle, keeps the callback in a field, and shows the dialog under
 * TAG. When the fragment is created, handleArgumentsData reads the strings back. onStart then
 * replaces the non-cancelable default set by the base onCreate with the cancelable argument, and
 * initView binds the strings and the button.
 */
package com.tapsdk.antiaddictionui.widget;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tapsdk.antiaddictionui.Callback0;
import com.tapsdk.antiaddictionui.R;
import com.tapsdk.antiaddictionui.utils.ActivityUtils;

/**
 * An alert with a title, a message and one button; the button closes it and runs the callback.
 */
public class AntiAlertDialog extends AbsBaseDialogFragment {
    /**
     * Fragment tag used by show(), so the dialog can be found in the activity's FragmentManager.
     */
    public static final String TAG = "AntiAlertDialog";

    private String title;
    private String message;
    private String buttonText;
    /**
     * Held only in the field, not in the Bundle, so a dialog the system rebuilds from its
     * arguments has no callback and its button just closes it.
     */
    private Callback0 callback0;

    public static void openAlert(Activity activity, String title, String message, String buttonText,
                                 Callback0 callback0, boolean cancelable) {
        // For a dead or null activity nothing is shown and the callback never runs.
        if (ActivityUtils.isActivityNotAlive(activity)) {
            return;
        }
        AntiAlertDialog dialog = new AntiAlertDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("message", message);
        bundle.putString("button_text", buttonText);
        bundle.putBoolean("cancelable", cancelable);
        dialog.setArguments(bundle);
        dialog.callback0 = callback0;
        dialog.show(activity.getFragmentManager(), TAG);
    }

    @Override
    public int layoutResId() {
        return R.layout.antiaddictionui_view_alert;
    }

    @Override
    public void handleArgumentsData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            title = arguments.getString("title");
            message = arguments.getString("message");
            buttonText = arguments.getString("button_text");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs after the base onCreate forced false, so this value wins; with no arguments
        // it stays false.
        setCancelable(getArguments() != null && getArguments().getBoolean("cancelable"));
    }

    @Override
    public void initView(View rootView) {
        TextView tvTitle = rootView.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        // An empty or null title hides the title view instead of leaving a blank line.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) rootView.findViewById(R.id.tv_toast_message)).setText(message);
        TextView button = rootView.findViewById(R.id.tv_alert_positive);
        // An empty button text keeps the text set in the layout.
        if (!TextUtils.isEmpty(buttonText)) {
            button.setText(buttonText);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, so the callback may open another dialog; the state-loss variant
                // also works after the activity has saved its state.
                dismissAllowingStateLoss();
                if (callback0 != null) {
                    callback0.onResult();
                }
            }
        });
    }
}
