/*
 * Shows a floating panel with the current Profile's avatar and nickname, the game's icon and name,
 * and up to three entries (moment, reviews, share), each of which sends a track event before
 * acting. onCreateView inflates the layout and initView fills it from Profile and the
 * TapConnectCore config, falling back to the app's own icon and label. onStart then sizes and
 * places the window once, choosing an edge by orientation, and squares the avatar after layout.
 * Later orientation changes flow through onConfigurationChanged, checkOrientation and
 * updateWindowPosition, which share currentOrientation. Dismissal is passed on to an optional
 * ShowStateListener.
 */
package com.tapsdk.tapconnect.ui;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tapsdk.moment.TapMoment;
import com.tapsdk.tapconnect.R;
import com.tapsdk.tapconnect.TapConnectCore;
import com.tapsdk.tapconnect.entity.TapConnectConfig;
import com.tapsdk.tapconnect.track.TapConnectTrack;
import com.taptap.sdk.Profile;
import com.tds.common.utils.NavigationBarUtil;
import com.tds.common.utils.TapGameUtil;
import com.tds.common.utils.UIUtils;
import com.tds.common.widgets.image.TdsImage;
import com.tds.common.widgets.image.TdsRoundImageView;
import com.tds.plugin.click.SingleClickUtil;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public class TapConnectDialog extends DialogFragment {

    protected static final String TAG = TapConnectDialog.class.getSimpleName();
    /**
     * Window size in dp; setWindowPositionAndStyle converts it to px and then multiplies by
     * ScreenHelper.getMinScale(). For example, at 2 px per dp and a scale of 1 the window is 640
     * by 668 px.
     */
    private final int DEFAULT_WINDOW_WIDTH = 320;
    private final int DEFAULT_WINDOW_HEIGHT = 334;
    /**
     * Gap in dp, also scaled by getMinScale(), between the window and the left edge in landscape
     * or the bottom edge in portrait.
     */
    private final int DEFAULT_MARGIN_BORDER = 40;
    /**
     * Makes onStart style the window and resize the avatar only the first time, not on every start
     * after returning from the background.
     */
    private boolean hasResizeWindow = false;

    TdsRoundImageView iv_userAvatar;
    TdsRoundImageView iv_userContainer_bg;
    TextView tv_userNickName;
    TextView tv_share;
    TextView tv_review;
    TextView tv_moment;
    TdsRoundImageView iv_gameIcon;
    TextView tv_gameName;
    private ShowStateListener showStateListener;
    /**
     * -1 means the window has not been placed yet, so checkOrientation ignores configuration
     * changes until setWindowPositionAndStyle records LANDSCAPE or PORTRAIT here.
     */
    private int currentOrientation = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is built, which is why it runs in onCreate
        // rather than later.
        setStyle(DialogFragment.STYLE_NO_FRAME,
                android.R.style.Theme_Material_Dialog_Alert);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        final View root = inflater.inflate(R.layout.tapconnect_dialog_connect, container, false);
        initView(root);

        return root;
    }

    /**
     * onDismiss is the only caller of this listener; when none is set, dismissal is not reported.
     */
    protected void setShowStateListener(ShowStateListener stateListener) {
        this.showStateListener = stateListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!hasResizeWindow) {
            setWindowPositionAndStyle();
            resetAvatarSize();
            hasResizeWindow = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports focus as gained to the host activity each time the dialog resumes; this is
        // skipped when there is no activity or it is finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().onWindowFocusChanged(true);
        }
    }

    private void initView(View root) {
        //先加载昵称、头像
        iv_userAvatar = root.findViewById(R.id.iv_user_avatar);
        tv_userNickName = root.findViewById(R.id.tv_user_nickname);
        tv_share = root.findViewById(R.id.tv_connect_share);
        iv_userContainer_bg = root.findViewById(R.id.iv_user_container_bg);
        //设置圆角半径6
        iv_userContainer_bg.setCornerRadius(6);
        iv_gameIcon = root.findViewById(R.id.iv_game_icon);
        tv_gameName = root.findViewById(R.id.tv_game_name);
        iv_userAvatar.setBorderWidth(1);
        iv_userAvatar.isCircle(true);

        // Each Profile field is applied only when it is non-empty, so with no profile the avatar
        // and nickname keep their layout defaults.
        Profile profile = Profile.getCurrentProfile();
        if (profile != null) {
            if (!TextUtils.isEmpty(profile.getAvatar())) {
                TdsImage.get(getActivity())
                        .load(profile.getAvatar())
                        .into(iv_userAvatar);
            }
            if (!TextUtils.isEmpty(profile.getName())) {
                tv_userNickName.setText(profile.getName());
            }
        }

        //游戏icon等
        iv_gameIcon.setBorderWidth(1);
        // A 4-unit corner radius scaled like the rest of the panel; the cast truncates, so a scale
        // of 0.9 gives 3.
        iv_gameIcon.setCornerRadius((int) (4 * ScreenHelper.getMinScale()));
        // Any Throwable raised while reading the config or the app info is printed and dropped,
        // leaving the icon and name as the layout defines them.
        try {
            TapConnectConfig config = TapConnectCore.getInstance().getTapConnectConfig();
            // A config icon URL takes priority. Otherwise the app's own icon resource is used, and
            // 0 means the app has none, so nothing is set.
            if (config != null && !TextUtils.isEmpty(config.appIcon)) {
                TdsImage.get(getActivity())
                        .load(config.appIcon)
                        .into(iv_gameIcon);
            } else {
                int icon = getActivity().getApplicationInfo().icon;
                if (icon > 0) {
                    iv_gameIcon.setImageResource(icon);
                }
            }

            if (config != null && !TextUtils.isEmpty(config.appName)) {
                tv_gameName.setText(config.appName);
            } else {
                // labelRes is 0 when the app label is not a resource, in which case the name view
                // stays empty.
                int name = getActivity().getApplicationInfo().labelRes;
                if (name > 0) {
                    tv_gameName.setText(name);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        //自定义面板背景
        TapConnectConfig config = TapConnectCore.getInstance().getTapConnectConfig();
        if (config != null && config.panelStyle != null &&
                "custom".equals(config.panelStyle.type) &&
                !TextUtils.isEmpty(config.panelStyle.customUrl)) {
            TdsImage.get(getActivity())
                    .load(config.panelStyle.customUrl)
                    .into(iv_userContainer_bg);
        }

        RelativeLayout rlApMomentContainer = root.findViewById(R.id.rl_moment_container);
        RelativeLayout rlApReviewsContainer = root.findViewById(R.id.rl_reviews_container);
        LinearLayout llApShareContainer = root.findViewById(R.id.ll_share_container);
        tv_moment = root.findViewById(R.id.tv_moment);
        String momentDescription = UIUtils.getLocalizedString(getActivity(), R.string.connect_fun_moment);
        tv_moment.setText(momentDescription);
        rlApMomentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a rapid repeat tap on the same view so that one gesture does not open
                // the target twice.
                if (SingleClickUtil.isFastDoubleClick(v)) {
                    return;
                }
                TapConnectTrack.sendEvent(TapConnectTrack.TrackEvent.PANEL_MOMENT_CLICK);
                TapMoment.open();
            }
        });
        tv_review = root.findViewById(R.id.tv_reviews);
        tv_review.setText(UIUtils.getLocalizedString(getActivity(), R.string.connect_fun_review));
        rlApReviewsContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SingleClickUtil.isFastDoubleClick(v)) {
                    return;
                }
                TapConnectTrack.sendEvent(TapConnectTrack.TrackEvent.PANEL_REVIEW_CLICK);
                TapConnectConfig tapConnectConfig = TapConnectCore.getInstance().getTapConnectConfig();
                // With no config the click is still tracked but nothing opens.
                if (tapConnectConfig == null) {
                    return;
                }
                String appId = tapConnectConfig.appId;
                // In CN mode the review page is opened by appId. Otherwise it is opened by client
                // id. In both cases, if the open call returns false, the web download page for
                // appId is opened instead.
                if (TapConnectCore.getInstance().isCN()) {
                    if (!TapGameUtil.openReviewInTapTap(getActivity(), appId, null)) {
                        TapGameUtil.openWebDownloadUrlOfTapTap(getActivity(), appId, null);
                    }
                } else {
                    String key = TapConnectCore.getInstance().getClientId();
                    if (!TapGameUtil.openReviewInTapGlobal(getActivity(), key, null)) {
                        TapGameUtil.openWebDownloadUrlOfTapGlobal(getActivity(), appId, null);
                    }
                }
            }
        });
        tv_share.setText(UIUtils.getLocalizedString(getActivity(), R.string.connect_fun_share));
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SingleClickUtil.isFastDoubleClick(v)) {
                    return;
                }
                TapConnectTrack.sendEvent(TapConnectTrack.TrackEvent.PANEL_SHARE_CLICK);
                TapConnectConfig tapConnectConfig = TapConnectCore.getInstance().getTapConnectConfig();
                if (tapConnectConfig == null) {
                    return;
                }
                // Sends sharedUrl as plain text; wrapping the intent in a chooser shows the app
                // list every time instead of reusing a default.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                //要分享的内容链接
                //从绘制面板的参数里拿
                shareIntent.putExtra(Intent.EXTRA_TEXT, tapConnectConfig.sharedUrl);
                shareIntent.setType("text/plain");
                //设置分享列表的标题，并且每次都显示分享列表
                startActivity(Intent.createChooser(shareIntent, "分享链接"));
            }
        });

        LinearLayout llMomentContainer = root.findViewById(R.id.ll_fun_container);
        boolean momentEnabled;
        boolean shareEnabled;
        boolean reviewsEnabled;
        // Each entry is read separately, and all three count as enabled when there is no config.
        momentEnabled = checkFunEnabled("moment");
        shareEnabled = checkFunEnabled("share");
        reviewsEnabled = checkFunEnabled("reviews");
        // INVISIBLE rather than GONE keeps the slot's space, so the remaining entries stay where
        // the layout puts them.
        if (!shareEnabled) {
            llApShareContainer.setVisibility(View.INVISIBLE);
        }
        if (!reviewsEnabled) {
            rlApReviewsContainer.setVisibility(View.INVISIBLE);
        }
        if (!momentEnabled) {
            rlApMomentContainer.setVisibility(View.INVISIBLE);
        }
        // When moments is hidden but reviews is shown, the reviews container loses its top margin
        // and moves to index 0 of ll_fun_container, taking the top slot above the invisible moment
        // container.
        if (reviewsEnabled && !momentEnabled) {
            ViewGroup.MarginLayoutParams layoutParams = ((ViewGroup.MarginLayoutParams) rlApReviewsContainer.getLayoutParams());
            layoutParams.topMargin = 0;
            rlApReviewsContainer.setLayoutParams(layoutParams);
            llMomentContainer.removeView(rlApReviewsContainer);
            llMomentContainer.addView(rlApReviewsContainer, 0);
        }
    }

    /**
     * The resize is posted so it runs after layout, when getHeight() is known; the avatar's width
     * is then set equal to its height to make it square.
     */
    private void resetAvatarSize() {
        if (iv_userAvatar != null) {
            iv_userAvatar.post(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_userAvatar.getLayoutParams();
                    params.width = iv_userAvatar.getHeight();
                    params.height = iv_userAvatar.getHeight();
                    iv_userAvatar.setLayoutParams(params);
                }
            });
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (showStateListener != null) {
            showStateListener.onDismiss();
        }
    }

    private void setWindowPositionAndStyle() {
        // Returns early when the fragment has no dialog, so no window attributes are touched.
        if (getDialog() == null) {
            return;
        }
        // 设置窗口的显示位置
        Window window = getDialog().getWindow();
        if (window != null) {
            // FLAG_FULLSCREEN hides the status bar above the panel window.
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
            );
            //窗口自定义位置的 LayoutParams
            WindowManager.LayoutParams windowLayoutParams = window.getAttributes();

            // Landscape places the window against the left edge, centred vertically, with an x
            // offset. Portrait places it at the bottom, centred horizontally, with a y offset. In
            // both cases the orientation is recorded for checkOrientation.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                windowLayoutParams.x = UIUtils.dp2px(getActivity(), DEFAULT_MARGIN_BORDER * ScreenHelper.getMinScale());
                windowLayoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                currentOrientation = Configuration.ORIENTATION_LANDSCAPE;
            } else {
                windowLayoutParams.y = UIUtils.dp2px(getActivity(), DEFAULT_MARGIN_BORDER * ScreenHelper.getMinScale());
                windowLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                currentOrientation = Configuration.ORIENTATION_PORTRAIT;
            }

            int DEFAULT_WINDOW_HEIGHT_DP = UIUtils.dp2px(getActivity(), DEFAULT_WINDOW_HEIGHT);
            int DEFAULT_WINDOW_WIDTH_DP = UIUtils.dp2px(getActivity(), DEFAULT_WINDOW_WIDTH);
            // Scaling is applied after the dp-to-px conversion and then truncated; a 668 px height
            // at a scale of 0.75 becomes 501 px.
            windowLayoutParams.height = (int) (DEFAULT_WINDOW_HEIGHT_DP * ScreenHelper.getMinScale());
            windowLayoutParams.width = (int) (DEFAULT_WINDOW_WIDTH_DP * ScreenHelper.getMinScale());

            // From API 28, the window may extend into cutout areas on the short edges.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                windowLayoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            // The attributes must be written back for the changes to the fetched LayoutParams to
            // reach the window.
            window.setAttributes(windowLayoutParams);
            window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

            window.getDecorView().setPadding(0, 0, 0, 0);

            // This call sets the whole visibility mask, so after it only these four flags are set.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN);

            //去除dialog默认的黑色背景
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            //透明背景
            window.setBackgroundDrawable(new ColorDrawable(0));

            //去掉window的系统区域
            WindowCompat.setDecorFitsSystemWindows(window, false);
            View decorView = window.getDecorView();
            if (decorView != null) {
                // Hides the navigation bar and lets a swipe show it only briefly. Light appearance
                // means dark icons on the bars.
                WindowInsetsControllerCompat insetsController =
                        WindowCompat.getInsetsController(window, decorView);
                if (insetsController != null) {
                    // 隐藏底部导航
                    insetsController.hide(WindowInsetsCompat.Type.navigationBars());
                    //调整白底黑字
                    insetsController.setAppearanceLightStatusBars(true);
                    insetsController.setAppearanceLightNavigationBars(true);
                    //沉浸模式
                    insetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                }
            }
            NavigationBarUtil.hideNavigationBar(window);
        }
    }

    /**
     * Any orientation that is not landscape counts as portrait. The window is moved only when this
     * differs from the recorded orientation, and nothing happens before the first placement.
     */
    public void checkOrientation() {
        if (getResources() == null) {
            return;
        }
        if (currentOrientation > -1) {
            int configuration = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ?
                    Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
            if (configuration != currentOrientation) {
                updateWindowPosition();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only works if the host forwards configuration changes to this fragment; otherwise the
        // window keeps its first position.
        checkOrientation();
    }

    /**
     * Unlike the first placement, this method zeroes the offset on the other axis, because the
     * LayoutParams are reused and an old x or y would otherwise still shift the window. Only
     * position and gravity change; the size stays as first computed.
     */
    public void updateWindowPosition() {
        if (getDialog() == null) {
            return;
        }
        // 设置窗口的显示位置
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams windowLayoutParams = window.getAttributes();

            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                windowLayoutParams.y = 0;
                windowLayoutParams.x = UIUtils.dp2px(getActivity(), DEFAULT_MARGIN_BORDER * ScreenHelper.getMinScale());
                windowLayoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                currentOrientation = Configuration.ORIENTATION_LANDSCAPE;
            } else {
                windowLayoutParams.x = 0;
                windowLayoutParams.y = UIUtils.dp2px(getActivity(), DEFAULT_MARGIN_BORDER * ScreenHelper.getMinScale());
                windowLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                currentOrientation = Configuration.ORIENTATION_PORTRAIT;
            }
            window.setAttributes(windowLayoutParams);
        }
    }

    /**
     * Package-private callback, set through setShowStateListener and fired once per onDismiss.
     */
    interface ShowStateListener {
        void onDismiss();
    }

    /**
     * Takes the names "moment", "share" or "reviews" and passes the check to the config. With no
     * config, every entry counts as enabled.
     */
    private boolean checkFunEnabled(String funName) {
        TapConnectConfig config = TapConnectCore.getInstance().getTapConnectConfig();
        if (config != null) {
            return config.checkFunEnabled(funName);
        }
        return true;
    }
}
