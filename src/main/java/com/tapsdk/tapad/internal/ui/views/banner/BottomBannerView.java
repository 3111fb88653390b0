/*
 * Shows a bottom banner ad. initView inflates the layout and caches its child views. render fills
 * those views from an AdInfo, attaches click listeners, and either builds its own
 * DownloadPresenter or adopts the one passed in. updateInteractionLayout redraws the action button
 * from the interaction type, the install status and the download state, and every presenter
 * callback, render and onAttachedToWindow go through it. render must run before any click or
 * updateInteractionLayout call, because both read adInfo and, for download ads, downloadPresenter.
 */
package com.tapsdk.tapad.internal.ui.views.banner;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tapsdk.tapad.R;
import com.tapsdk.tapad.constants.Constants;
import com.tapsdk.tapad.internal.ApkDownloader;
import com.tapsdk.tapad.internal.DownloadPresenter;
import com.tapsdk.tapad.internal.action.ActionRouter;
import com.tapsdk.tapad.internal.animation.ShakeController;
import com.tapsdk.tapad.internal.animation.ShakeDetector;
import com.tapsdk.tapad.internal.animation.ShakeIconSpan;
import com.tapsdk.tapad.internal.animation.ShakeListener;
import com.tapsdk.tapad.internal.monitor.MonitorReporter;
import com.tapsdk.tapad.internal.ui.views.HotZoneFrameLayout;
import com.tapsdk.tapad.internal.ui.views.TagView;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.internal.utils.PackageUtils;
import com.tapsdk.tapad.internal.utils.InteractionUtils;
import com.tapsdk.tapad.internal.utils.SizeUtils;
import com.tapsdk.tapad.internal.utils.UrlListUtils;
import com.tapsdk.tapad.internal.utils.DensityUtils;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.AppInfo;
import com.tapsdk.tapad.model.entities.InteractionInfo;
import com.tapsdk.tapad.model.entities.TagDetail;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 底部条幅广告视图
 */
public class BottomBannerView extends RelativeLayout {

	/**
	 * Lowest value the progress bar shows while a download is started, so a reported progress of 3
	 * is drawn as 10.
	 */
	public static final int MIN_PROGRESS = 10;

	private TextView bottomSquareBannerInteractionTextView;
	private ProgressBar bottomSquareBannerDownloadProgressBar;
	private RelativeLayout bottomSquareBannerScoreRelativeLayout;
	private TextView bottomSquareBannerRealScoreTextView;
	private TextView bottomSquareBannerPrivacyTextView;
	private TextView bottomSquareBannerDescribeTextView;
	private TextView bottomSquareBannerPermissionTextView;
	private FrameLayout bottomSquareBannerDownloadFrameLayout;
	private TextView bottomSquareBannerPrivacyVersionTextView;
	private TextView bottomSquareBannerSupplierTextView;
	private TextView bottomSquareBannerAdLogoTextView;
	private ImageView bottomSquareBannerAdLogoImageView;
	private RelativeLayout bottomSquareBannerRelativeLayout;
	private TagView tagView;
	private HotZoneFrameLayout bottomBannerViewHotZoneFrameLayout;
	/**
	 * Created lazily in render, and only when shaking is enabled and the button interaction is
	 * shakeable, so it stays null otherwise; every use below checks for null.
	 */
	private ShakeController shakeController;
	private ShakeDetector shakeDetector;
	/**
	 * Set by render and cleared by the onShakeDisabled callback; together with the drawables it
	 * decides whether updateInteractionLayout adds the shake icon.
	 */
	private boolean shakeEnable = false;
	/**
	 * Built only on the shake path of render; while they are null, updateInteractionLayout skips
	 * the icon.
	 */
	private Drawable whiteShakeDrawable, greenShakeDrawable;

	/**
	 * Either built by initDownloadPresenter or supplied through providePresenter; its state and
	 * progress drive the button.
	 */
	DownloadPresenter downloadPresenter;
	private AdInfo adInfo;

	public BottomBannerView(Context context) {
		super(context);
		initView();
	}

	public BottomBannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public BottomBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	public BottomBannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initView();
	}

	/**
	 * Every callback redraws the button so it follows the download state; a completed download
	 * also goes straight to installation.
	 */
	private void initDownloadPresenter(Activity activity, AdInfo adInfo) {
		downloadPresenter = new DownloadPresenter(activity, new DownloadPresenter.DownloadListener() {
			@Override
			public void onDownloadProgress(int progress) {
				TapADLogger.d("updateDownloadProgress:" + progress);
				updateInteractionLayout();
			}

			@Override
			public void onDownloadPaused() {
				updateInteractionLayout();
			}

			@Override
			public void onDownloadCanceled() {
				updateInteractionLayout();
			}

			@Override
			public void onDownloadStart() {
				TapADLogger.d("downloadStart---");

				updateInteractionLayout();
			}

			@Override
			public void onDownloadComplete() {
				updateInteractionLayout();
				// Install is dispatched right after the redraw, so a finished download installs
				// without a second click.
				downloadPresenter.dispatch(new DownloadPresenter.InstallAction(adInfo));
			}

			@Override
			public void onDownloadError() {
				TapADLogger.d("downloadError");
				updateInteractionLayout();
			}
		});
	}

	/**
	 * Called by every constructor; inflating with this as root attaches the layout to the view
	 * itself. Title, description and icon views are looked up in render instead.
	 */
	private void initView() {
		View bottomView = inflate(getContext(), R.layout.tapad_view_banner_h400, this);

		bottomSquareBannerInteractionTextView = bottomView.findViewById(R.id.bottomSquareBannerInteractionTextView);
		bottomSquareBannerDownloadProgressBar = bottomView.findViewById(R.id.bottomSquareBannerDownloadProgressBar);
		bottomSquareBannerScoreRelativeLayout = bottomView.findViewById(R.id.bottomSquareBannerScoreRelativeLayout);
		bottomSquareBannerRealScoreTextView = bottomView.findViewById(R.id.bottomSquareBannerRealScoreTextView);
		bottomSquareBannerPrivacyTextView = bottomView.findViewById(R.id.privacyTextView);
		bottomSquareBannerDescribeTextView = bottomView.findViewById(R.id.describeTextView);
		bottomSquareBannerPermissionTextView = bottomView.findViewById(R.id.permissionTextView);
		bottomSquareBannerDownloadFrameLayout = bottomView.findViewById(R.id.bottomSquareBannerDownloadFrameLayout);
		bottomSquareBannerPrivacyVersionTextView = bottomView.findViewById(R.id.privacyVersionTextView);
		bottomSquareBannerSupplierTextView = bottomView.findViewById(R.id.supplierTextView);
		bottomSquareBannerAdLogoTextView = bottomView.findViewById(R.id.bottomSquareBannerAdLogoTextView);
		bottomSquareBannerAdLogoImageView = bottomView.findViewById(R.id.bottomSquareBannerAdLogoImageView);
		bottomSquareBannerRelativeLayout = bottomView.findViewById(R.id.bottomSquareBannerRelativeLayout);
		tagView = bottomView.findViewById(R.id.tagView);
		bottomBannerViewHotZoneFrameLayout = bottomView.findViewById(R.id.bottomBannerViewHotZoneFrameLayout);
	}

	/**
	 * Adopts the caller's presenter instead of building a new one, so that presenter's existing
	 * state drives the button.
	 */
	private void providePresenter(DownloadPresenter downloadPresenter) {
		this.downloadPresenter = downloadPresenter;
	}

	public DownloadPresenter getDownloadPresenter() {
		return downloadPresenter;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Redraws on reattach only after render has set both fields, since updateInteractionLayout
		// reads them.
		if (adInfo != null && downloadPresenter != null) {
			updateInteractionLayout();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		TapADLogger.d("banner onDetachedFromWindow");
		// Stops shake sensing when the view leaves the window, before the superclass detaches.
		if (shakeController != null) {
			shakeController.stop();
		}
		super.onDetachedFromWindow();
	}

	/**
	 * The source value is passed into the click monitor URLs. For a download ad: an installed app
	 * is opened; otherwise DEFAULT or ERROR starts a fresh download, STARTED is ignored, and any
	 * other state installs or re-downloads. Other interaction types are routed directly.
	 */
	public void onInteractionButtonClick(Activity activity, int source) {
		// 点击来源：0 - 按钮 1 - 热区 2 - 摇一摇
		MonitorReporter.getInstance().reportClick(UrlListUtils.processUrlsWithSource(adInfo.clickMonitorUrls, source), adInfo.btnInteractionInfo);
		InteractionInfo info = adInfo.btnInteractionInfo;
		if (info.interactionType == Constants.InteractionType.DOWNLOAD) {
			if (PackageUtils.isInstalled(activity, adInfo.appInfo.packageName)) {
				if (!PackageUtils.openApp(activity, adInfo.appInfo.packageName)) {
					TapADLogger.d("BottomBannerView 打开异常");
				}
			} else {
				DownloadPresenter.DownloadState state = downloadPresenter.getState();
				if (state == DownloadPresenter.DownloadState.DEFAULT || state == DownloadPresenter.DownloadState.ERROR) {
					updateInteractionLayout();
					downloadPresenter.dispatch(new DownloadPresenter.InitialDownloadAction(adInfo));
				} else if (state == DownloadPresenter.DownloadState.STARTED) {
					// DO Nothing
				} else {
					// An apk already on disk is installed instead of being downloaded again.
					if (ApkDownloader.getApkFile(getContext(), adInfo).exists()) {
						downloadPresenter.dispatch(new DownloadPresenter.InstallAction(adInfo));
					} else {
						downloadPresenter.dispatch(new DownloadPresenter.DownloadAction(adInfo));
					}
				}
			}
		} else {
			ActionRouter.route(activity, info);
		}
	}

	/**
	 * Only stops sensing; shaking resumes only when a later updateInteractionLayout call starts
	 * the controller again.
	 */
	public void onPause() {
		if (shakeController != null) {
			shakeController.stop();
		}
	}

	public void render(final Activity activity, final AdInfo ad, DownloadPresenter presenter, boolean shakeEnable) {
		this.shakeEnable = shakeEnable;
		this.adInfo = ad;
		// Shake setup needs both the caller's flag and a shakeable button interaction. The
		// controller and detector are created once and reused on later renders, so the shake angle
		// is applied only on the first creation; an angle of 0 or less keeps the detector's
		// default.
		if (shakeEnable && InteractionUtils.isShakeable(ad.btnInteractionInfo)) {
			if (shakeController == null) {
				shakeController = new ShakeController(activity, new ShakeListener() {
					@Override
					public void onShake() {
						// A shake counts as a button click with source 2.
						onInteractionButtonClick(activity, 2);
					}

					@Override
					public void onShakeDisabled() {
						// Clearing the flag makes later redraws drop the icon and stop the
						// controller.
						BottomBannerView.this.shakeEnable = false;
					}
				});
			}

			if (shakeDetector == null) {
				shakeDetector = new ShakeDetector();
				// 传递摇一摇灵敏度
				float shakeAngle = ad.btnInteractionInfo.extractShakeAngle();
				if (shakeAngle > 0) {
					shakeDetector.setShakeAngle(shakeAngle);
				}
			}

			// mutate() gives each copy its own state, so tinting this one green does not recolor
			// the white copy loaded from the same resource. The bounds set a 20dp square for the
			// icon span.
			greenShakeDrawable = getResources().getDrawable(R.drawable.tapad_anim_shake_01).mutate();
			greenShakeDrawable.setBounds(0, 0, DensityUtils.dpToPx(getContext(), 20),
					DensityUtils.dpToPx(getContext(), 20));
			greenShakeDrawable.setTint(getResources().getColor(R.color.tapad_color_green));

			whiteShakeDrawable = getResources().getDrawable(R.drawable.tapad_anim_shake_01).mutate();
			whiteShakeDrawable.setBounds(0, 0, DensityUtils.dpToPx(getContext(), 20),
					DensityUtils.dpToPx(getContext(), 20));
			whiteShakeDrawable.setTint(getResources().getColor(android.R.color.white));
		}
		// A null presenter means this view owns its download flow.
		if (presenter == null) {
			initDownloadPresenter(activity, ad);
		} else {
			providePresenter(presenter);
		}
		TextView bottomSquareBannerTitleTextView = findViewById(R.id.bottomSquareBannerTitleTextView);
		bottomSquareBannerTitleTextView.setText(ad.materialInfo.title);
		TextView bottomSquareBannerDescriptionTextView = findViewById(R.id.bottomSquareBannerDescriptionTextView);
		bottomSquareBannerDescriptionTextView.setText(ad.materialInfo.description);
		ImageView bottomSquareBannerIconImageView = findViewById(R.id.bottomSquareBannerIconImageView);
		Glide.with(activity).load(ad.appInfo.appIconImage.imageUrl).into(bottomSquareBannerIconImageView);
		// 渲染不同类型下载区域的样式
		updateInteractionLayout();
		// 取消下载
		bottomSquareBannerDownloadFrameLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the progress area cancels the running download.
				if (downloadPresenter != null) {
					downloadPresenter.dispatch(new DownloadPresenter.CancelDownloadAction());
				}
			}
		});
		bottomSquareBannerInteractionTextView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onInteractionButtonClick(activity, 0);
			}
		});
		bottomSquareBannerRelativeLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap on the banner body reports the raw click URLs with no source tag and
				// routes viewInteractionInfo, not the button interaction.
				MonitorReporter.getInstance().reportClick(ad.clickMonitorUrls, ad.viewInteractionInfo);
				ActionRouter.route(activity, ad.viewInteractionInfo);
			}
		});
		// 展示评分
		bottomSquareBannerScoreRelativeLayout.setVisibility(ad.appInfo.tapScore > 0 ? VISIBLE : GONE);
		// The "#.0" format always keeps one decimal: 4.56 gives "4.6", 8 gives "8.0", and 0.5
		// gives ".5". A format failure is swallowed and leaves the old text.
		if (ad.appInfo.tapScore > 0) {
			try {
				DecimalFormat df = new DecimalFormat("#.0");
				String result = df.format(ad.appInfo.tapScore);
				bottomSquareBannerRealScoreTextView.setText(result);
			} catch (Exception e) {
			}
		}
		// 展示描述文案
		bottomSquareBannerDescribeTextView.setVisibility(TextUtils.isEmpty(ad.appInfo.appDescUrl) ? GONE : VISIBLE);
		// The listener is attached even when the link is empty, but the view is GONE then, so it
		// cannot be tapped.
		bottomSquareBannerDescribeTextView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ActionRouter.route(activity, ad.appInfo.appDescUrl);
			}
		});
		// 展示隐私文案
		bottomSquareBannerPrivacyTextView.setVisibility(TextUtils.isEmpty(ad.appInfo.appPrivacyPolicy) ? GONE : VISIBLE);
		bottomSquareBannerPrivacyTextView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ActionRouter.route(activity, ad.appInfo.appPrivacyPolicy);
			}
		});

		// 展示权限文案
		bottomSquareBannerPermissionTextView.setVisibility(TextUtils.isEmpty(ad.appInfo.appPermissionsLink) ? GONE : VISIBLE);
		bottomSquareBannerPermissionTextView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ActionRouter.route(activity, ad.appInfo.appPermissionsLink);
			}
		});

		// 展示版本文案
		if (ad.appInfo.appVersion != null && ad.appInfo.appVersion.length() > 0) {
			// The version is inserted into the localized template string.
			String version = String.format(getResources().getString(R.string.tapad_ad_version_title), ad.appInfo.appVersion);
			bottomSquareBannerPrivacyVersionTextView.setText(version);
		} else {
			bottomSquareBannerPrivacyVersionTextView.setText("");
		}
		// 展示开发者信息文案
		if (ad.appInfo.appDeveloper == null || ad.appInfo.appDeveloper.length() <= 0) {
			bottomSquareBannerSupplierTextView.setText("");
		} else {
			bottomSquareBannerSupplierTextView.setText(ad.appInfo.appDeveloper);
		}

		// 展示广告标识
		bottomSquareBannerAdLogoImageView.setVisibility(ad.logoInfo.logoStatus == Constants.LogoStatus.SHOW ? VISIBLE : GONE);
		String defaultAdsContent = getResources().getString(R.string.tapad_str_ads);
		String adsContent = (ad.logoInfo.logoTitle != null && ad.logoInfo.logoTitle.length() > 0
				&& ad.logoInfo.logoTitle.length() < 5) ? ad.logoInfo.logoTitle : defaultAdsContent;
		bottomSquareBannerAdLogoTextView.setText(adsContent);

		// The hot zone is shown and clickable only when enabled, and its taps count as source 1.
		// When it is disabled, the view is hidden instead of having its listener removed.
		boolean hotZoneEnabled = InteractionUtils.isHotZoneEnabled(ad.btnInteractionInfo);

		bottomBannerViewHotZoneFrameLayout.setVisibility(hotZoneEnabled ? VISIBLE : GONE);

		if (hotZoneEnabled) {
			bottomBannerViewHotZoneFrameLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					onInteractionButtonClick(activity, 1);
				}
			});
		}
	}

	/**
	 * Independent of render; it only forwards the tags and style to tagView.
	 */
	public void setTagData(List<TagDetail> tagList, int tagTextStyle) {
		tagView.setTags(tagList, tagTextStyle, 1, 0);
	}

	/**
	 * Download ads get a filled green button with white text and icon while downloading or not yet
	 * installed, and a light-green "open" button once installed. Other ads only change the label,
	 * keeping the white icon. Shake sensing is then started or stopped to match.
	 */
	public void updateInteractionLayout() {
		// 下载进行中时不展示摇一摇图标
		boolean showShakeIcon = true;
		Drawable iconDrawable = whiteShakeDrawable;

		if (adInfo.btnInteractionInfo.interactionType == Constants.InteractionType.DOWNLOAD) {
			DownloadPresenter.DownloadState state = downloadPresenter.getState();
			// STARTED is checked first, so even an installed app shows download progress while a
			// download runs.
			if (state == DownloadPresenter.DownloadState.STARTED || !PackageUtils.isInstalled(getContext(), adInfo.appInfo.packageName)) {
				bottomSquareBannerInteractionTextView.setBackgroundResource(R.drawable.tapad_bg_reward_button_green_corner24dp);
				bottomSquareBannerInteractionTextView.setTextColor(getResources().getColor(android.R.color.white));
				iconDrawable = whiteShakeDrawable;

				int progress = downloadPresenter.getProgress();

				if (state == DownloadPresenter.DownloadState.DEFAULT || state == DownloadPresenter.DownloadState.ERROR) {
					// The size label is used only when apkSize is positive and appSize passes
					// SizeUtils; otherwise the plain download label is shown.
					if (adInfo.appInfo.apkSize > 0 && SizeUtils.isValidSize(adInfo.appInfo.appSize)) {
						bottomSquareBannerInteractionTextView.setText(String.format(getContext().getString(R.string.tapad_banner_download_with_size), adInfo.appInfo.appSize));
					} else {
						bottomSquareBannerInteractionTextView.setText(R.string.tapad_banner_download);
					}

					bottomSquareBannerDownloadFrameLayout.setVisibility(View.GONE);
					bottomSquareBannerInteractionTextView.setVisibility(View.VISIBLE);
				} else if (state == DownloadPresenter.DownloadState.STARTED) {
					bottomSquareBannerDownloadFrameLayout.setVisibility(View.VISIBLE);
					// The progress bar replaces the button: progress 4 shows as 10, while 55 stays
					// 55. The shake icon is suppressed during the download.
					bottomSquareBannerDownloadProgressBar.setProgress(Math.max(progress, MIN_PROGRESS));
					bottomSquareBannerInteractionTextView.setVisibility(View.GONE);
					showShakeIcon = false;
				} else {
					// Any remaining state offers installation.
					bottomSquareBannerDownloadFrameLayout.setVisibility(View.GONE);
					bottomSquareBannerInteractionTextView.setVisibility(View.VISIBLE);
					bottomSquareBannerInteractionTextView.setText(R.string.tapad_banner_install);
				}
			} else {
				bottomSquareBannerInteractionTextView.setBackgroundResource(R.drawable.tapad_bg_reward_button_light_green_corner24dp);
				bottomSquareBannerInteractionTextView.setTextColor(getResources().getColor(R.color.tapad_color_green));
				iconDrawable = greenShakeDrawable;

				bottomSquareBannerInteractionTextView.setText(R.string.tapad_banner_open);
				bottomSquareBannerDownloadFrameLayout.setVisibility(View.GONE);
				bottomSquareBannerInteractionTextView.setVisibility(View.VISIBLE);
			}
		} else {
			// An empty or null btnName falls back to the default open label.
			if (adInfo.btnName != null && adInfo.btnName.length() > 0) {
				bottomSquareBannerInteractionTextView.setText(adInfo.btnName);
			} else {
				bottomSquareBannerInteractionTextView.setText(R.string.tapad_banner_open);
			}
		}

		// The icon needs the shake flag, a visible button, a drawable and a shakeable interaction.
		if (showShakeIcon && shakeEnable) {
			if (adInfo != null && iconDrawable != null && InteractionUtils.isShakeable(adInfo.btnInteractionInfo)) {
				ShakeIconSpan shakeIconSpan = new ShakeIconSpan(iconDrawable, 0, DensityUtils.dpToPx(getContext(), 4));
				// A "$" placeholder is prepended and char 0 is drawn as the icon, so "Download"
				// becomes "$Download" with the "$" rendered as the shake image. Every path that
				// reaches here has just set a fresh label, so the placeholder never stacks.
				SpannableString creativeBtnSpan = new SpannableString("$" + bottomSquareBannerInteractionTextView.getText().toString());
				creativeBtnSpan.setSpan(shakeIconSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				bottomSquareBannerInteractionTextView.setText(creativeBtnSpan);

				if (shakeController != null) {
					// Starts sensing with the shared detector; the return skips the stop below.
					shakeController.start(shakeDetector);
				}

				return;
			}
		}

		// Any other case stops shaking, for example during a download or after onShakeDisabled.
		if (shakeController != null) {
			shakeController.stop();
		}
	}
}
