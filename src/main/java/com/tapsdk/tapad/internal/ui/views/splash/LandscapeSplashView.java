/*
 * Renders a landscape splash ad and handles its countdown, clicks and shake interaction. The
 * constructors inflate the layout and look up the child views. config must be called before the
 * view is attached: it stores the ad and listener, builds the ShakeController and chooses whether
 * the shake area or the button area is shown. 200 ms after attachment, the view starts the
 * countdown, reports the impression, loads the images and wires every click target. Countdown end,
 * skip and countdown errors remove the view through tryToRemoveSelf. Detaching stops both the
 * countdown and shake detection.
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

import androidx.annotation.Nullable;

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
import com.tapsdk.tapad.internal.utils.ContextUtils;
import com.tapsdk.tapad.internal.utils.InteractionUtils;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.internal.utils.UrlListUtils;
import com.tapsdk.tapad.model.entities.AdInfo;

public class LandscapeSplashView extends RelativeLayout {
    private TextView landscapeSplashCountDownTextView;
    private ImageView landscapeSplashCoverImageView;
    private TextView landscapeSplashInteractionTextView;
    private FrameLayout landscapeSplashInteractionFrameLayout;
    private FrameLayout landscapeSplashSkipFrameLayout;
    private TextView adLogoTextView;
    private ImageView landscapeSplashBackgroundImageView;
    private ImageView adLogoImageView;

    private RelativeLayout landscapeSplashAdsRelativeLayout;

    private ShakeController shakeController;
    private ShakeView shakeView;
    private ViewGroup shakeViewContainer;

    private HotZoneFrameLayout hotZoneFrameLayout;

    /**
     * Created only inside the delayed block of onAttachedToWindow, so it is null until then;
     * onDetachedFromWindow checks for that.
     */
    private CountdownController splashPresenter;
    private TapSplashAd.AdInteractionListener adInteractionListener;
    private AdInfo adInfo;

    public LandscapeSplashView(Context context) {
        super(context);
        initView();
    }

    public LandscapeSplashView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LandscapeSplashView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private String getBtnString(AdInfo adInfo) {
        String buttonString;
        // A missing ad, or a null or empty btnName, falls back to the default download label.
        if (adInfo == null || adInfo.btnName == null || adInfo.btnName.length() == 0) {
            buttonString = getResources().getString(R.string.tapad_str_goto_taptap_download);
        } else {
            buttonString = adInfo.btnName;
        }
        return buttonString;
    }

    private void initPresenter() {

        splashPresenter = new CountdownController(new CountdownController.CountdownListener() {
            @Override
            public void onFinish() {
                // The countdown ending notifies the listener that config stored, then removes the
                // view.
                adInteractionListener.onAdTimeOver();
                tryToRemoveSelf();
            }

            @Override
            public void onTick(long l) {
                // Each tick replaces the label with the controller's remaining-time text.
                landscapeSplashCountDownTextView.setText(splashPresenter.getRemainingText());
            }

            @Override
            public void onError(int i, String s) {
                // On a countdown error the view is removed without notifying the listener.
                tryToRemoveSelf();
            }
        });


        // The show event carries the current ad into the controller once its listener is in place.
        CountdownController.AdShowEvent showEvent = new CountdownController.AdShowEvent(adInfo);
        splashPresenter.onEvent(showEvent);
    }

    private void initView() {
        // Because the layout is inflated with this view as the root and attached to it, the
        // returned view is this view. Lookups through view or through this therefore find the same
        // children.
        View view = LandscapeSplashView.inflate(getContext(), R.layout.tapad_view_splash_landscape, this);

        landscapeSplashCountDownTextView = view.findViewById(R.id.landscapeSplashCountDownTextView);
        landscapeSplashCoverImageView = view.findViewById(R.id.landscapeSplashCoverImageView);
        landscapeSplashInteractionTextView = view.findViewById(R.id.landscapeSplashInteractionTextView);
        landscapeSplashInteractionFrameLayout = view.findViewById(R.id.landscapeSplashInteractionFrameLayout);
        landscapeSplashSkipFrameLayout = view.findViewById(R.id.landscapeSplashSkipFrameLayout);
        adLogoTextView = view.findViewById(R.id.adLogoTextView);
        landscapeSplashBackgroundImageView = view.findViewById(R.id.landscapeSplashBackgroundImageView);
        adLogoImageView = view.findViewById(R.id.adLogoImageView);
        landscapeSplashAdsRelativeLayout = view.findViewById(R.id.landscapeSplashAdsRelativeLayout);
        shakeViewContainer = findViewById(R.id.shakeViewContainer);
        shakeView = findViewById(R.id.shakeImageView);
        hotZoneFrameLayout = view.findViewById(R.id.hotZoneFrameLayout);
    }

    private void tryToRemoveSelf() {
        // Shake detection is stopped first. Removing the view then triggers onDetachedFromWindow,
        // which stops the countdown and calls stop on the shake controller again.
        if (shakeController != null) {
            shakeController.stop();
        }

        // Without a parent there is nothing to remove, so a repeated call does nothing.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(LandscapeSplashView.this);
        }
    }

    public void config(AdInfo adInfo, TapSplashAd.AdInteractionListener interactionListener) {
        this.adInfo = adInfo;
        this.adInteractionListener = interactionListener;

        Activity hostActivity = ContextUtils.getActivity(getContext());

        // Held in an array so the shake callback can switch it off
        final boolean[] isShakeEnabled = {InteractionUtils.isShakeable(adInfo.btnInteractionInfo)};
        // A shake reports a click with source value 2, routes btnInteractionInfo when present, and
        // then reports time-over to the listener passed in here. The view itself is not removed on
        // this path.
        shakeController = new ShakeController(hostActivity, new ShakeListener() {
            @Override
            public void onShake() {
                AdInfo currentAdInfo = LandscapeSplashView.this.adInfo;
                if (currentAdInfo != null) {
                    MonitorReporter.getInstance().reportClick(UrlListUtils.processUrlsWithSource(currentAdInfo.clickMonitorUrls, 2), currentAdInfo.btnInteractionInfo);
                    if (currentAdInfo.btnInteractionInfo != null) {
                        ActionRouter.route((Activity) getContext(), currentAdInfo.btnInteractionInfo);
                    }
                }

                if (interactionListener != null) {
                    interactionListener.onAdTimeOver();
                }
            }

            @Override
            public void onShakeDisabled() {
                // The flag is read below, when config sets visibility. A call that arrives after
                // that point does not change what is shown.
                isShakeEnabled[0] = false;
            }
        });

        // The shake area and the button area are mutually exclusive: shake on shows the shake
        // container and hides the button, and shake off does the reverse. The hot zone is decided
        // on its own.
        shakeViewContainer.setVisibility(isShakeEnabled[0] ? VISIBLE : GONE);

        boolean isHotZoneValid = InteractionUtils.isHotZoneEnabled(adInfo.btnInteractionInfo);

        hotZoneFrameLayout.setVisibility(isHotZoneValid ? VISIBLE : GONE);
        landscapeSplashInteractionFrameLayout.setVisibility(!isShakeEnabled[0] ? VISIBLE : GONE);

        if (isShakeEnabled[0]) {
            shakeView.startShakeAnimation();
            shakeController.bindView(shakeView);

            ShakeDetector shakeDetector = new ShakeDetector();

            float angle = adInfo.btnInteractionInfo.extractShakeAngle();

            // Only a positive angle overrides the detector's setting; zero or a negative value
            // leaves the detector as constructed.
            if (angle > 0) {
                shakeDetector.setShakeAngle(angle);
            }

            // The view is bound to the controller before detection starts.
            shakeController.start(shakeDetector);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Everything below runs 200 ms after attachment. Taps before then have no listeners, and
        // adInfo must already be set by config. Each attachment creates a new countdown controller
        // and reports the impression again.
        landscapeSplashCoverImageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                initPresenter();

                MonitorReporter.getInstance().report(adInfo.viewMonitorUrls);

                // Only the first image of the material is loaded into the cover.
                Glide.with(getContext()).load(adInfo.materialInfo.imageInfoList.get(0).imageUrl).into(landscapeSplashCoverImageView);

                // The label starts as the skip text, and the countdown's onTick later overwrites
                // it.
                landscapeSplashCountDownTextView.setText(R.string.tapad_btn_skip);
                landscapeSplashSkipFrameLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (adInteractionListener != null) {
                            // Skip notifies the listener first and then removes the view.
                            adInteractionListener.onAdSkip();
                        }

                        tryToRemoveSelf();
                    }
                });

                landscapeSplashInteractionTextView.setText(getBtnString(adInfo));
                landscapeSplashInteractionFrameLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A button click reports with source value 0 and routes the button action.
                        // It neither removes the view nor calls the listener.
                        MonitorReporter.getInstance().reportClick(UrlListUtils.processUrlsWithSource(adInfo.clickMonitorUrls, 0), adInfo.btnInteractionInfo);

                        Activity hostActivity = ContextUtils.getActivity(getContext());

                        if (adInfo.btnInteractionInfo != null) {
                            ActionRouter.route(hostActivity, adInfo.btnInteractionInfo);
                        }
                    }
                });

                hotZoneFrameLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // A hot zone click follows the same path as the button, but reports with
                        // source value 1.
                        MonitorReporter.getInstance().reportClick(UrlListUtils.processUrlsWithSource(adInfo.clickMonitorUrls, 1), adInfo.btnInteractionInfo);

                        Activity hostActivity = ContextUtils.getActivity(getContext());

                        if (adInfo.btnInteractionInfo != null) {
                            ActionRouter.route(hostActivity, adInfo.btnInteractionInfo);
                        }
                    }
                });

                landscapeSplashAdsRelativeLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Activity hostActivity = ContextUtils.getActivity(getContext());

                        // A click on the ad body reports the unprocessed click URLs and routes
                        // viewInteractionInfo. Both steps are skipped when viewInteractionInfo is
                        // null.
                        if (adInfo.viewInteractionInfo != null) {
                            MonitorReporter.getInstance().reportClick(adInfo.clickMonitorUrls, adInfo.viewInteractionInfo);
                            ActionRouter.route(hostActivity, adInfo.viewInteractionInfo);
                        }
                    }
                });

                // The logo image is shown only when logoStatus equals Constants.LogoStatus.SHOW.
                adLogoImageView.setVisibility(adInfo.logoInfo.logoStatus == Constants.LogoStatus.SHOW ? VISIBLE : GONE);
                String adLogoText = getResources().getString(R.string.tapad_str_ads);
                // Only short custom logo titles replace the default label
                if (adInfo.logoInfo.logoTitle != null && adInfo.logoInfo.logoTitle.length() > 0 && adInfo.logoInfo.logoTitle.length() < 5) {
                    // For example, a four-character logoTitle replaces the label, while a title of
                    // five or more characters keeps the default one.
                    adLogoText = adInfo.logoInfo.logoTitle;
                }
                adLogoTextView.setText(adLogoText);

                String horizontalImage = AdConfigManager.getInstance().getHorizontalImageUrl();
                // The background comes from the shared ad configuration. A null or empty URL
                // leaves the background image untouched.
                if (horizontalImage != null && horizontalImage.length() > 0) {
                    Glide.with(getContext())
                            .load(horizontalImage)
                            .into(landscapeSplashBackgroundImageView);
                }
            }
        }, 200);
    }

    @Override
    protected void onDetachedFromWindow() {
        TapADLogger.d("LandscapeSplashView onDetachedFromWindow");
        super.onDetachedFromWindow();
        // This also runs after tryToRemoveSelf detaches the view, so the countdown is stopped on
        // every removal path.
        if (splashPresenter != null) {
            splashPresenter.onEvent(new StopEvent());
        }
        if (shakeController != null) {
            shakeController.stop();
        }
    }
}
