/*
 * Shows a confirmation dialog before leaving for an outside link. It has a localized title, a
 * message with the link inserted, a close icon and a cancel button that only dismiss, and a
 * confirm button that opens the link with an ACTION_VIEW intent and then dismisses. The link is
 * kept in the fragment arguments under the key "uri", which show(FragmentManager, Uri) fills. That
 * call must therefore come before the view is built, before confirm is pressed and before any
 * configuration change. If the configuration changes while the dialog is visible, it closes and a
 * new instance is shown for the same link.
 */
package com.tapsdk.moment.view;

import android.app.FragmentManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tapsdk.moment.R;
import com.tds.common.utils.UIUtils;
import com.tds.common.widgets.dialog.AbstractAlertDialog;

public class SecurityJumpAlert extends AbstractAlertDialog {

    private View mContentView;
    private ImageView mCloseView;
    private TextView mTitleView;
    private TextView mMessageView;

    @Override
    public View getContentView() {
        return mContentView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The base class view is what this method returns, while the content layout is inflated
        // without being attached and is exposed through getContentView.
        container = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        mContentView = inflater.inflate(R.layout.ttos_moment_security_jump_alert_content, container, false);
        mCloseView = mContentView.findViewById(R.id.iv_alert_close);
        mTitleView = mContentView.findViewById(R.id.tv_alert_title);
        mMessageView = mContentView.findViewById(R.id.tv_alert_content);

        mCloseView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mTitleView.setText(UIUtils.getLocalizedString(mActivity, R.string.moment_security_jump_alert_title));
        String message = UIUtils.getLocalizedString(mActivity, R.string.moment_security_jump_alert_message);
        // Reads the link that show stored in the arguments and uses its text form.
        String url = getArguments().getParcelable("uri").toString();
        // Shorten long links; shorter ones throw and are shown whole
        try {
            // A 60-character link becomes its first 42 characters plus "...", 45 characters in
            // all. A link of exactly 42 characters still gets the dots.
            url = url.substring(0, 42) + "...";
        } catch (Throwable ignore) {
        }
        // The localized message is used as a format string, with the link text as its argument.
        mMessageView.setText(String.format(message, url));

        return container;
    }

    @Override
    public Event leftEvent() {
        return new Event(UIUtils.getLocalizedString(mActivity, R.string.moment_dialog_cancel), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public Event rightEvent() {
        return new Event(UIUtils.getLocalizedString(mActivity, R.string.moment_dialog_confirm), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // If no app can open the link, the failure is swallowed and the dialog still
                    // closes below.
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            (Uri) getArguments().getParcelable("uri"));
                    mActivity.startActivity(intent);
                } catch (Throwable ignore) {
                }
                dismiss();
            }
        });
    }

    @Override
    public int[] getLayoutParams() {
        // Both entries are MATCH_PARENT, so the dialog is laid out to fill its parent.
        return new int[] {
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
        };
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a dialog that is showing is rebuilt, and the replacement gets the same link through
        // its own show call.
        if (getDialog() != null && getDialog().isShowing()) {
            dismiss();
            new SecurityJumpAlert().show(getFragmentManager(), (Uri) getArguments().getParcelable("uri"));
        }
    }
    
    public void show(FragmentManager fragmentManager, Uri uri) {

        Bundle bundle =new Bundle();
        bundle.putParcelable("uri", uri);
        setArguments(bundle);
        // Arguments are replaced even when the dialog is already added; only the second show is
        // skipped. The fragment manager is set as soon as an add is committed, before it runs.
        if (getFragmentManager() == null) {
            super.show(fragmentManager, "SecurityJumpAlert");
        }
    }

}
