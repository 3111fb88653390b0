/*
 * Builds a dialog fragment from four strings kept in its argument bundle, with the click callback
 * held in a plain field set by newInstance. onCreateView inflates the layout, fills the title,
 * content and both button texts from those arguments, and gives each button a listener. Each
 * listener dismisses the alert and then calls the matching stub method.
 */
package com.tapsdk.moment.view;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tapsdk.moment.R;

/**
 * A title, a message and a positive and a negative button; either button dismisses the alert.
 */
public class Alert extends DialogFragment {
    public static final String TAG = "TapMomentAlert";
    private ClickStub clickStub;

    public static Alert newInstance(String title, String content, String positive, String negative,
                                    boolean cancelable, ClickStub clickStub) {
        Alert alert = new Alert();
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        arguments.putString("content", content);
        arguments.putString("positive", positive);
        arguments.putString("negative", negative);
        alert.setArguments(arguments);
        // When cancelable, back or an outside touch closes the alert without calling either stub
        // method.
        alert.setCancelable(cancelable);
        alert.clickStub = clickStub;
        return alert;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.ttos_moment_dialog_alert, container, false);
        Bundle arguments = getArguments();
        ((TextView) root.findViewById(R.id.tv_alert_title)).setText(arguments.getString("title"));
        ((TextView) root.findViewById(R.id.tv_alert_content)).setText(arguments.getString("content"));
        TextView positive = root.findViewById(R.id.tv_alert_positive);
        positive.setText(arguments.getString("positive"));
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The alert is dismissed before the stub runs. The null check covers an alert made
                // without a stub, where a click only dismisses.
                dismiss();
                if (clickStub != null) {
                    clickStub.onPositive();
                }
            }
        });
        TextView negative = root.findViewById(R.id.tv_alert_negative);
        negative.setText(arguments.getString("negative"));
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (clickStub != null) {
                    clickStub.onNegative();
                }
            }
        });
        return root;
    }

    /**
     * Both methods do nothing by default, so a caller overrides only the button it handles.
     */
    public static class ClickStub {
        public void onPositive() {
        }

        public void onNegative() {
        }
    }
}
