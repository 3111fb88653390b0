/*
 * Builds the floating banner from the AdInfo in its arguments and from the presenter the caller
 * sets, choosing the landscape or portrait banner by the current orientation. A Runnable redraws
 * the banner's interaction layout and posts itself again every 300 ms on the main looper. It runs
 * from onStart until onStop clears the handler. onStart also makes the window transparent and
 * docks it: at the bottom at full width, or on the right at full height in landscape. The caller
 * must set the presenter before the view is made, or the dialog dismisses itself.
 */
package com.tapsdk.tapad.internal.feedad.floating;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.tapsdk.tapad.R;
import com.tapsdk.tapad.internal.DownloadPresenter;
import com.tapsdk.tapad.internal.ui.views.banner.FloatBottomLandscapeBannerView;
import com.tapsdk.tapad.internal.ui.views.banner.FloatBottomPortraitBannerView;
import com.tapsdk.tapad.internal.widget.dialog.BaseDialogFragment;
import com.tapsdk.tapad.model.entities.AdInfo;

/**
 * The detail layer of a feed ad: its app banner with the download button, at the bottom of the
 * screen (at the right side in landscape). The button works through the ad's DownloadPresenter
 * and is redrawn while the layer is shown, so it follows the download.
 */
public class FloatingDialogFragment extends BaseDialogFragment {
    private static final String ARGUMENT_AD_INFO = "argument_ad_info";
    private static final long REFRESH_MILLIS = 300;

    /**
     * Kept in a field, not in the arguments, so a recreated fragment has it null and onCreateView
     * dismisses.
     */
    private DownloadPresenter interactionDelegate;
    private OnDismissListener onDismissListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Made in onCreateView for the chosen banner. It stays null when no view was made, so onStart
     * then posts nothing.
     */
    private Runnable refresher;

    public static FloatingDialogFragment newInstance(AdInfo adInfo) {
        FloatingDialogFragment fragment = new FloatingDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARGUMENT_AD_INFO, adInfo);
        fragment.setArguments(args);
        return fragment;
    }

    public void setInteractionDelegate(DownloadPresenter interactionDelegate) {
        this.interactionDelegate = interactionDelegate;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    private boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.TapAd_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Activity activity = getActivity();
        // The AdInfo comes back from the bundle as a Parcelable; a missing bundle gives null.
        AdInfo adInfo = getArguments() == null ? null : (AdInfo) getArguments().getParcelable(ARGUMENT_AD_INFO);
        // If any piece is missing, the dialog ends and no content view is given.
        if (activity == null || adInfo == null || interactionDelegate == null) {
            dismissIfShowing();
            return null;
        }
        if (isLandscape()) {
            final FloatBottomLandscapeBannerView bannerView = new FloatBottomLandscapeBannerView(activity);
            bannerView.render(activity, adInfo, interactionDelegate);
            refresher = new Runnable() {
                @Override
                public void run() {
                    bannerView.updateInteractionLayout();
                    // Posting itself again from inside run keeps the refresh going until onStop
                    // removes every callback.
                    handler.postDelayed(this, REFRESH_MILLIS);
                }
            };
            return bannerView;
        }
        final FloatBottomPortraitBannerView bannerView = new FloatBottomPortraitBannerView(activity);
        bannerView.render(activity, adInfo, interactionDelegate);
        refresher = new Runnable() {
            @Override
            public void run() {
                bannerView.updateInteractionLayout();
                handler.postDelayed(this, REFRESH_MILLIS);
            }
        };
        return bannerView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // Landscape: right gravity, wrap width, full height. Portrait: bottom gravity, full
            // width, wrap height.
            params.gravity = isLandscape() ? Gravity.RIGHT : Gravity.BOTTOM;
            params.width = isLandscape() ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = isLandscape() ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        if (refresher != null) {
            // Posting from onStart restarts the refresh each time the dialog comes back after
            // onStop stopped it.
            handler.post(refresher);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // A null token removes every pending refresher post and any other message on this handler.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
