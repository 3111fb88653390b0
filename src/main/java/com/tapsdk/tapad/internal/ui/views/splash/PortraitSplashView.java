/*
 * Shows a portrait splash ad whose behaviour comes from an AdInfo and listener handed to config.
 * Once the view is attached, it posts a setup step that starts the countdown, reports the view,
 * loads the cover and wires the click handlers. The button, hot-zone and shake paths report click
 * monitor URLs tagged with sources 0, 1 and 2 and route the button interaction, while a cover
 * click routes the view interaction. Skip, countdown end and countdown error remove the view from
 * its parent. config must run before the posted setup, which reads adInfo without a null check,
 * and detaching stops both the countdown and shake sensing.
 */
package com.tapsdk.tapad.internal.ui.views.splash;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tapsdk.tapad.R;
import com.tapsdk.tapad.TapSplashAd;
import com.tapsdk.tapad.constants.Constants;
import com.tapsdk.tapad.manager.AdConfigManager;
import com.tapsdk.tapad.internal.CountdownController;
import com.tapsdk.tapad.internal.StopEvent;
import com.tapsdk.tapad.internal.action.ActionRouter;
import com.tapsdk.tapad.internal.animation.ShakeController;
import com.tapsdk.tapad.internal.animation.ShakeDetector;
import com.tapsdk.tapad.internal.animation.ShakeListener;
import com.tapsdk.tapad.internal.ui.views.splash.ShakeView;
import com.tapsdk.tapad.internal.monitor.MonitorReporter;
import com.tapsdk.tapad.internal.ui.views.HotZoneFrameLayout;
import com.tapsdk.tapad.internal.ui.views.PortraitSplashFixedAspectRatioFrameLayout;
import com.tapsdk.tapad.internal.utils.ContextUtils;
import com.tapsdk.tapad.internal.utils.InteractionUtils;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.internal.utils.UrlListUtils;
import com.tapsdk.tapad.model.entities.AdInfo;

public class PortraitSplashView extends RelativeLayout {
    private TextView portraitSplashCountDownTextView;
    private ImageView portraitSplashCoverImageView;
    private FrameLayout portraitSplashInteractionFrameLayout;
    private TextView portraitSplashInteractionTextView;
    private FrameLayout portraitSplashSkipFrameLayout;
    private TextView adLogoTextView;
    private ImageView portraitSplashBackgroundImageView;
    private ImageView adLogoImageView;
    private HotZoneFrameLayout hotZoneFrameLayout;

    private PortraitSplashFixedAspectRatioFrameLayout portraitSplashFixedAspectRatioFrameLayout;

    /**
     * Stays null until the posted attach setup calls initPresenter, which is why
     * onDetachedFromWindow checks it before sending StopEvent.
     */
    CountdownController splashPresenter;
    private AdInfo adInfo;
    private TapSplashAd.AdInteractionListener adInteractionListener;

    private ShakeController shakeController;
    private ViewGroup shakeViewContainer;
    private ShakeView shakeView;

    public PortraitSplashView(Context context) {
        super(context);
        initView();
    }

    public PortraitSplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PortraitSplashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Uses the built-in download label unless btnName is non-null and non-empty; for example, a
     * btnName of "" still gives the resource string.
     */
    private String getBtnString(AdInfo adInfo) {
        String name = getResources().getString(R.string.tapad_str_goto_taptap_download);
        if (adInfo != null && adInfo.btnName != null && adInfo.btnName.length() != 0) {
            name = adInfo.btnName;
        }

        return name;
    }

    /**
     * onFinish calls adInteractionListener without a null check, so config must have set it before
     * the countdown ends; each tick replaces the skip label with the controller's remaining-time
     * text.
     */
    private void initPresenter() {
        splashPresenter = new CountdownController(new CountdownController.CountdownListener() {
            @Override
            public void onFinish() {
                adInteractionListener.onAdTimeOver();
                tryToRemoveSelf();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                portraitSplashCountDownTextView.setText(splashPresenter.getRemainingText());
            }

            @Override
            public void onError(int i, String str) {
                tryToRemoveSelf();
            }
        });
        // Feeds the adInfo stored by config into the controller as a show event.
        splashPresenter.onEvent(new CountdownController.AdShowEvent(adInfo));
    }

    /**
     * All three constructors call this, so every child reference is looked up before config or
     * attachment; findViewById returns null for an id the inflated layout lacks.
     */
    private void initView() {
        View view = inflate(getContext(), R.layout.tapad_view_splash_portrait, this);
        portraitSplashCountDownTextView = view.findViewById(R.id.portraitSplashCountDownTextView);
        portraitSplashCoverImageView = view.findViewById(R.id.portraitSplashCoverImageView);
        portraitSplashInteractionFrameLayout = view.findViewById(R.id.portraitSplashInteractionFrameLayout);
        portraitSplashInteractionTextView = view.findViewById(R.id.portraitSplashInteractionTextView);
        portraitSplashSkipFrameLayout = view.findViewById(R.id.portraitSplashSkipFrameLayout);
        adLogoTextView = view.findViewById(R.id.adLogoTextView);
        portraitSplashBackgroundImageView = view.findViewById(R.id.portraitSplashBackgroundImageView);
        adLogoImageView = view.findViewById(R.id.adLogoImageView);
        portraitSplashFixedAspectRatioFrameLayout = view.findViewById(R.id.portraitSplashFixedAspectRatioFrameLayout);
        shakeViewContainer = view.findViewById(R.id.shakeViewContainer);
        shakeView = view.findViewById(R.id.shakeImageView);
        hotZoneFrameLayout = view.findViewById(R.id.hotZoneFrameLayout);
    }

    /**
     * Shake sensing stops first so that no shake callback fires after removal; the parent check
     * lets this run again after the view is already gone, for example on a skip followed by a
     * countdown error.
     */
    private void tryToRemoveSelf() {
        if (shakeController != null) {
            shakeController.stop();
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public void config(final AdInfo adInfo, final TapSplashAd.AdInteractionListener interactionListener) {
        this.adInfo = adInfo;
        this.adInteractionListener = interactionListener;

        Activity activity = ContextUtils.getActivity(getContext());

        // A one-element array lets the anonymous listener change the flag; the visibility choice
        // below reads it once, so a disable reported later leaves the views unchanged.
        final boolean[] shakeFlag = new boolean[]{InteractionUtils.isShakeable(adInfo.btnInteractionInfo)};

        shakeController = new ShakeController(activity, new ShakeListener() {
            @Override
            public void onShake() {
                // Reads the field rather than the parameter; a shake counts as a click with source
                // 2 and then ends the ad through onAdTimeOver, even when adInfo is null.
                AdInfo info = PortraitSplashView.this.adInfo;
                if (info != null) {
                    MonitorReporter.getInstance().reportClick(UrlListUtils.processUrlsWithSource(info.clickMonitorUrls, 2), info.btnInteractionInfo);
                    if (info.btnInteractionInfo != null) {
                        ActionRouter.route((Activity) getContext(), info.btnInteractionInfo);
                    }
                }
                if (interactionListener != null) {
                    interactionListener.onAdTimeOver();
                }
            }

            @Override
            public void onShakeDisabled() {
                shakeFlag[0] = false;
            }
        });

        // The shake container and the button frame are shown mutually exclusively, so a shakeable
        // ad has no tappable button.
        shakeViewContainer.setVisibility(shakeFlag[0] ? View.VISIBLE : View.GONE);
        portraitSplashInteractionFrameLayout.setVisibility(shakeFlag[0] ? View.GONE : View.VISIBLE);

        if (shakeFlag[0]) { // 摇一摇的情况下
            shakeView.startShakeAnimation();
            shakeController.bindView(shakeView);

            ShakeDetector shakeDetector = new ShakeDetector();

            // A non-positive angle keeps the detector's default sensitivity.
            float angle = adInfo.btnInteractionInfo.extractShakeAngle();
            if (angle > 0) {
                shakeDetector.setShakeAngle(angle);
            }
            shakeController.start(shakeDetector);
        }

        // The hot zone is decided independently of shake, so both can be visible at once.
        boolean _hasHotZone = InteractionUtils.isHotZoneEnabled(adInfo.btnInteractionInfo);
        hotZoneFrameLayout.setVisibility(_hasHotZone ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posting defers setup to a later main-thread message; it dereferences adInfo,
        // materialInfo and logoInfo directly and needs at least one entry in imageInfoList.
        portraitSplashCoverImageView.post(new Runnable() {
            @Override
            public void run() {
                initPresenter();
                MonitorReporter.getInstance().report(adInfo.viewMonitorUrls);
                Glide.with(getContext()).load(adInfo.materialInfo.imageInfoList.get(0).imageUrl).into(portraitSplashCoverImageView);
                // Shows the skip label until the first tick replaces it with the countdown text.
                portraitSplashCountDownTextView.setText(R.string.tapad_btn_skip);
                portraitSplashSkipFrameLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing the view triggers onDetachedFromWindow, which sends StopEvent
                        // to the countdown before onAdSkip is reported.
                        tryToRemoveSelf();
                        if (adInteractionListener != null) {
                            adInteractionListener.onAdSkip();
                        }
                    }
                });
                portraitSplashInteractionTextView.setText(getBtnString(adInfo));
                portraitSplashInteractionFrameLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Button taps report with source 0 and route, but the view stays and the
                        // listener is not called.
                        MonitorReporter.getInstance().reportClick(UrlListUtils.processUrlsWithSource(adInfo.clickMonitorUrls, 0), adInfo.btnInteractionInfo);

                        Activity activity = ContextUtils.getActivity(getContext());
                        if (adInfo.btnInteractionInfo != null) {
                            ActionRouter.route(activity, adInfo.btnInteractionInfo);
                        }
                    }
                });

                hotZoneFrameLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The hot zone reports with source 1 and otherwise matches the button
                        // path.
                        MonitorReporter.getInstance().reportClick(UrlListUtils.processUrlsWithSource(adInfo.clickMonitorUrls, 1), adInfo.btnInteractionInfo);

                        Activity activity = ContextUtils.getActivity(getContext());
                        if (adInfo.btnInteractionInfo != null) {
                            ActionRouter.route(activity, adInfo.btnInteractionInfo);
                        }
                    }
                });

                portraitSplashFixedAspectRatioFrameLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Activity activity = ContextUtils.getActivity(getContext());
                        if (adInfo.viewInteractionInfo != null) {
                            // The cover reports and routes only when viewInteractionInfo exists,
                            // and passes the click URLs without source processing.
                            MonitorReporter.getInstance().reportClick(adInfo.clickMonitorUrls, adInfo.viewInteractionInfo);
                            ActionRouter.route(activity, adInfo.viewInteractionInfo);
                        }
                    }
                });

                adLogoImageView.setVisibility(adInfo.logoInfo.logoStatus == Constants.LogoStatus.SHOW ? View.VISIBLE : View.GONE);

                String adsTitle = getResources().getString(R.string.tapad_str_ads);
                // A custom label is accepted only at 1 to 4 characters; for example, a
                // five-character logoTitle falls back to the resource string.
                if (adInfo.logoInfo.logoTitle != null && adInfo.logoInfo.logoTitle.length() > 0 && adInfo.logoInfo.logoTitle.length() < 5) {
                    adsTitle = adInfo.logoInfo.logoTitle;
                }

                adLogoTextView.setText(adsTitle);

                // The background comes from global config rather than from adInfo and is skipped
                // when it is null or empty.
                String url = AdConfigManager.getInstance().getVerticalImageUrl();
                if (url != null && url.length() > 0) {
                    Glide.with(getContext()).load(url).into(portraitSplashBackgroundImageView);
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        TapADLogger.d("PortraitSplashView onDetachedFromWindow");
        super.onDetachedFromWindow();
        if (splashPresenter != null) {
            splashPresenter.onEvent(new StopEvent());
        }
        if (shakeController != null) {
            shakeController.stop();
        }
    }

    /**
     * -1 in either dimension leaves the expected size unchanged; for example, (1080, -1) does
     * nothing.
     */
    public void resetExpectedAspectRatio(int width, int height) {
        if (width == -1 || height == -1) {
            return;
        }

        portraitSplashFixedAspectRatioFrameLayout.resetExpectedSize(width, height);
    }
}
