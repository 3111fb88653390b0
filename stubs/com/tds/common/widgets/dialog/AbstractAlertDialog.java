// Stand-in for the TDS common alert dialog base: the subclass's content view above a row of a left
// and a right button.
package com.tds.common.widgets.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

public abstract class AbstractAlertDialog extends DialogFragment {
    protected Activity mActivity;

    public abstract View getContentView();

    public abstract Event leftEvent();

    public abstract Event rightEvent();

    /** Width and height of the dialog window. */
    public abstract int[] getLayoutParams();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.WHITE);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayout root = (LinearLayout) view;
        if (getContentView() != null) {
            root.addView(getContentView());
        }
        LinearLayout buttons = new LinearLayout(root.getContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        addButton(buttons, leftEvent());
        addButton(buttons, rightEvent());
        root.addView(buttons);
    }

    private void addButton(LinearLayout row, Event event) {
        if (event == null) {
            return;
        }
        Button button = new Button(row.getContext());
        button.setText(event.text);
        button.setOnClickListener(event.listener);
        row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        int[] size = getLayoutParams();
        if (window != null && size != null && size.length == 2) {
            window.setLayout(size[0], size[1]);
        }
    }

    public static class Event {
        public final String text;
        public final View.OnClickListener listener;

        public Event(String text, View.OnClickListener listener) {
            this.text = text;
            this.listener = listener;
        }
    }
}
