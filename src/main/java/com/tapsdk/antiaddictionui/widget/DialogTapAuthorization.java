/*
 * Shows a prompt asking the user to allow identification through Tap authorization, rendered as
 * HTML in a WebView inside a ScrollView, and forwards the result to AuthorizationCallback.
 * getInstance stores the settings in the arguments Bundle, and handleArgumentsData reads them
 * back. initView then fills the texts and hides the decline button unless useManualIdentify holds.
 * Agreeing disables the agree button and calls TapAuthorizationService; its success, under-review
 * and manual-identification outcomes each call the matching callback method and dismiss the
 * dialog, while cancel or failure re-enable the button. Declining hands over to manual
 * identification with showNotify false, and closing reports onCloseRealName.
 */
package com.tapsdk.antiaddictionui.widget;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tapsdk.antiaddiction.entities.Prompt;
import com.tapsdk.antiaddiction.entities.response.IdentifyState;
import com.tapsdk.antiaddiction.utils.UIConfigHelper;
import com.tapsdk.antiaddictionui.R;
import com.tapsdk.antiaddictionui.utils.ActivityUtils;

/**
 * 通用 Tap 授权认证
 */
public class DialogTapAuthorization extends AbsBaseDialogFragment implements View.OnClickListener {

    public static final String TAG = "DialogTapAuthorization";

    private String clientId;
    private String gameName;
    private String userIdentifier;
    private boolean isTapUser;
    private boolean useLocalAuthIdentifier;

    /**
     * Kept only on this instance, not in the arguments, and null-checked before each call.
     */
    private AuthorizationCallback authorizationCallback;

    private ImageView ivClose;
    private TextView tvTitle;
    private ScrollView rootContainer;
    private WebView webContent;

    private TextView tvAgreeUseButton;
    private TextView tvDisagreeUseButton;

    public static DialogTapAuthorization getInstance(String clientId, String gameName, String userIdentifier, boolean isTapUser, boolean useLocalAuthIdentifier,
                                                     AuthorizationCallback authorizationCallback) {
        DialogTapAuthorization response = new DialogTapAuthorization();
        Bundle args = new Bundle();
        args.putString("client_id", clientId);
        args.putString("game_name", gameName);
        args.putString("user_identifier", userIdentifier);
        args.putBoolean("use_tap_user", isTapUser);
        args.putBoolean("use_local_auth_identifier", useLocalAuthIdentifier);
        response.setArguments(args);
        response.authorizationCallback = authorizationCallback;
        return response;
    }


    @Override
    public int layoutResId() {
        return R.layout.antiaddictionui_dialog_tap_authorization;
    }

    @Override
    public void initView(View rootView) {
        View titleBar = rootView.findViewById(R.id.include_title_bar);
        tvTitle = titleBar.findViewById(R.id.tv_title);
        ivClose = titleBar.findViewById(R.id.iv_close);

        // The layout's root view must be a ScrollView, otherwise this cast throws.
        rootContainer = (ScrollView)rootView;
        webContent = rootView.findViewById(R.id.web_content);

        tvAgreeUseButton = rootView.findViewById(R.id.tv_agree_use_button);
        tvDisagreeUseButton = rootView.findViewById(R.id.tv_disagree_use_button);


        ivClose.setVisibility(View.VISIBLE);
        ivClose.setOnClickListener(this);
        tvAgreeUseButton.setOnClickListener(this);
        tvDisagreeUseButton.setOnClickListener(this);
        // Decides on each move event whether the outer ScrollView may take the gesture from the
        // WebView. Returning false leaves the event for the WebView to handle itself.
        webContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    int size = event.getHistorySize();
                    if (size > 0) {
                        // 1：手指向下滑动，0：其他
                        int scrollDirection = 0;
                        // Compares the newest and oldest historical Y of this batch. A larger
                        // newest value means the finger moved down, giving direction 1; otherwise
                        // it is 0.
                        if (event.getHistoricalY(size - 1) > event.getHistoricalY(0)) {
                            scrollDirection = 1;
                        }
                        boolean webViewShouldScroll = webContent.canScrollVertically(scrollDirection);
                        boolean rootViewShouldScroll = rootContainer.canScrollVertically(scrollDirection);
                        // When moving down and either view is at its top, the WebView keeps the
                        // gesture only if it is itself scrolled; for example, with
                        // webContent.getScrollY() == 0 it passes false, so the ScrollView may
                        // intercept. Otherwise the WebView keeps the gesture if it can scroll or
                        // the ScrollView cannot.
                        if (scrollDirection > 0 && (webContent.getScrollY() == 0 || rootContainer.getScrollY() == 0)) {
                            ((WebView) v).requestDisallowInterceptTouchEvent(webContent.getScrollY() != 0);
                        } else {
                            ((WebView) v).requestDisallowInterceptTouchEvent(webViewShouldScroll || !rootViewShouldScroll);
                        }
                    }
                }
                return false;
            }
        });

        Prompt promptContent = UIConfigHelper.INSTANCE.tapAuthorizationTipsPrompt;
        if (promptContent != null) {
            tvTitle.setText(promptContent.title);
            String description = promptContent.description;
            // A null description becomes empty. Otherwise the "#{gameName}#" placeholder is
            // replaced by the game name, or by nothing when that is null.
            if (description == null) {
                description = "";
            }else if (description.contains("#{gameName}#")) {
                String newGameName = (gameName != null) ? gameName : "";
                description = description.replace("#{gameName}#", newGameName);
            }

            // No base URL is given, so the HTML is loaded as standalone UTF-8 data.
            webContent.loadDataWithBaseURL(null, description, "text/html", "utf-8", null);
            tvAgreeUseButton.setText(promptContent.positiveButton);
            tvDisagreeUseButton.setText(promptContent.negativeButton);

            // The decline button stays only for non-Tap users with local auth identifiers enabled.
            // This hiding runs only when a prompt is configured.
            if (!useManualIdentify()) {
                tvDisagreeUseButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void handleArgumentsData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            clientId = arguments.getString("client_id");
            gameName = arguments.getString("game_name");
            userIdentifier = arguments.getString("user_identifier");
            isTapUser = arguments.getBoolean("use_tap_user", false);
            useLocalAuthIdentifier = arguments.getBoolean("use_local_auth_identifier", false);
        }
    }

    //region 逻辑处理

    private boolean useManualIdentify() {
        return !isTapUser && useLocalAuthIdentifier;
    }

    private void authorizeFromTapTapAndFetchTapTapIdentifyInfo() {
        Activity activity = getActivity();
        // Authorization needs a live activity; without one nothing is started.
        if (ActivityUtils.isActivityNotAlive(activity)) {
            return;
        }

        TapAuthorizationService.getInstance().authorizeFromTapTap(activity, clientId, userIdentifier, new TapAuthorizationService.TapAuthorizationCallback(){

            @Override
            public void onSuccess(IdentifyState identify) {
                if (authorizationCallback != null) {
                    authorizationCallback.onRealNameSuccess(identify);
                }
                dismissAllowingStateLoss();
            }

            @Override
            public void onCancel() {
                enableAgreeClickable(true);
            }

            @Override
            public void onFail(Throwable e) {
                enableAgreeClickable(true);
            }

            @Override
            public void navigateToUnderReview() {
                if (authorizationCallback != null) {
                    authorizationCallback.navigateToUnderReview();
                }
                dismissAllowingStateLoss();
            }

            @Override
            public void navigateToRealName() {
                // The service asked for manual identification, so showNotify is true here, unlike
                // the decline button, which passes false.
                navigateToManualIdentify(true);
            }
        });
    }

    private void navigateToManualIdentify(boolean showNotify) {
        if (authorizationCallback != null) {
            authorizationCallback.navigateToRealName(showNotify);
        }
        dismissAllowingStateLoss();
    }

    //endregion

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_close) {
            if (authorizationCallback != null) {
                authorizationCallback.onCloseRealName();
            }
            dismissAllowingStateLoss();

        } else if (viewId == R.id.tv_agree_use_button) {
            // Disabling the button first keeps a second authorization from starting before the
            // first answers; onCancel and onFail restore it.
            enableAgreeClickable(false);
            authorizeFromTapTapAndFetchTapTapIdentifyInfo();

        } else if (viewId == R.id.tv_disagree_use_button) {
            navigateToManualIdentify(false);
        }
    }

    /**
     * Changes clickability only while the agree button is visible.
     */
    private void enableAgreeClickable(boolean flag) {
        if (tvAgreeUseButton != null && tvAgreeUseButton.getVisibility() == View.VISIBLE) {
            tvAgreeUseButton.setClickable(flag);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the WebView and drops the reference. Any error from destroy is printed, not
        // rethrown, so onDestroy completes.
        try {
            if (webContent != null) {
                webContent.destroy();
                webContent = null;
            }
        } catch(Throwable throwable){
            throwable.printStackTrace();
        }
    }

    /**
     * Lets the host react to success with the identify state, to a close, to manual identification
     * with showNotify, or to the under-review screen.
     */
    public interface AuthorizationCallback {
        void onRealNameSuccess(IdentifyState identify);
        void onCloseRealName();
        void navigateToRealName(boolean showNotify);
        void navigateToUnderReview();
    }
}
