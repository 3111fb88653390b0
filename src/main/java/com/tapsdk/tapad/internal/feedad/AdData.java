/*
 * Holds one feed ad's data and its links to the host. registerViewForInteraction stores the
 * listener and container, maps any video view to the container in the shared map, and adds the
 * container to the visibility tracker. It also sets the click handlers on the listed views. The
 * download presenter and an install broadcast receiver are made together on first need, and both
 * pass their events to the host's download listener. dispose undoes the tracker, map, video and
 * receiver links, and the getters read the AdInfo's material and app info, with fallbacks when
 * parts are absent.
 */
package com.tapsdk.tapad.internal.feedad;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PatternMatcher;
import android.view.View;
import android.view.ViewGroup;

import com.tapsdk.tapad.ComplianceInfo;
import com.tapsdk.tapad.TapAppDownloadListener;
import com.tapsdk.tapad.TapFeedAd;
import com.tapsdk.tapad.constants.Constants;
import com.tapsdk.tapad.internal.AdType;
import com.tapsdk.tapad.internal.DownloadPresenter;
import com.tapsdk.tapad.internal.action.ActionRouter;
import com.tapsdk.tapad.internal.feed.views.FeedAdVideoView;
import com.tapsdk.tapad.internal.feedad.media.VolumeListener;
import com.tapsdk.tapad.internal.monitor.MonitorReporter;
import com.tapsdk.tapad.internal.utils.ContextUtils;
import com.tapsdk.tapad.internal.utils.SizeUtils;
import com.tapsdk.tapad.internal.utils.UrlListUtils;
import com.tapsdk.tapad.internal.visibility.VisibilityTracker;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.ImageInfo;
import com.tapsdk.tapad.model.entities.InteractionInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One loaded feed ad. The host registers its views: the container is watched for the impression
 * (reported by the ad loader when it becomes visible), clicks on the click and creative views open
 * the floating detail layer for an app download ad and carry out the ad's action otherwise, the
 * download views download and install its app, the close views close the ad. Video
 * ads (material type 2) supply a FeedAdVideoView as their ad view.
 */
public class AdData implements TapFeedAd {
    private final AdInfo adInfo;
    private final WeakReference<Context> contextRef;
    private final VisibilityTracker<TapFeedAd> visibilityTracker;
    /**
     * Shared with the loader: it maps each registered container to its video view. Entries are put
     * here and removed in dispose.
     */
    private final Map<ViewGroup, FeedAdVideoView> videoContainerMap;
    private final VolumeListener volumeListener;
    private final FloatingAdListener floatingAdListener;
    private final BiddingReporter biddingReporter;

    private AdInteractionListener interactionListener;
    private TapAppDownloadListener downloadListener;
    private DownloadPresenter downloadPresenter;
    /**
     * Set by registerViewForInteraction. It is the key for the tracker and the video map, and a
     * close click hides it.
     */
    private ViewGroup container;
    private FeedAdVideoView videoView;
    private BroadcastReceiver installReceiver;
    /**
     * The context the install receiver was registered on, kept so dispose unregisters it on that
     * same context.
     */
    private Context receiverContext;

    public AdData(AdInfo adInfo, WeakReference<Context> contextRef, VisibilityTracker<TapFeedAd> visibilityTracker,
                  Map<ViewGroup, FeedAdVideoView> videoContainerMap, VolumeListener volumeListener,
                  FloatingAdListener floatingAdListener, BiddingReporter biddingReporter) {
        this.adInfo = adInfo;
        this.contextRef = contextRef;
        this.visibilityTracker = visibilityTracker;
        this.videoContainerMap = videoContainerMap;
        this.volumeListener = volumeListener;
        this.floatingAdListener = floatingAdListener;
        this.biddingReporter = biddingReporter;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public AdInteractionListener getInteractionListener() {
        return interactionListener;
    }

    /**
     * The download presenter of this ad, made on first use; its events go to the download
     * listener set by the host.
     */
    public DownloadPresenter getInteractionDelegate() {
        // The receiver and the presenter are made together on the first call; later calls reuse
        // both.
        if (downloadPresenter == null) {
            // the app's install (its package added) reaches the host as onInstalled
            IntentFilter installed = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
            installed.addDataScheme("package");
            // Only package-added broadcasts whose data matches the ad's package name exactly get
            // through. This reads adInfo.appInfo, so that field must be set.
            installed.addDataSchemeSpecificPart(adInfo.appInfo.packageName, PatternMatcher.PATTERN_LITERAL);
            // The application context is used and kept in receiverContext for the unregister in
            // dispose.
            receiverContext = contextRef.get().getApplicationContext();
            installReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The listener is read when the broadcast arrives, so a listener set after the
                    // presenter was made still hears it.
                    if (downloadListener != null) {
                        downloadListener.onInstalled();
                    }
                }
            };
            receiverContext.registerReceiver(installReceiver, installed);
            downloadPresenter = new DownloadPresenter(contextRef.get(), new DownloadPresenter.DownloadListener() {
                @Override
                public void onDownloadStart() {
                    if (downloadListener != null) {
                        downloadListener.onDownloadStart();
                    }
                }

                @Override
                public void onDownloadProgress(int progress) {
                    if (downloadListener != null) {
                        downloadListener.onUpdateDownloadProgress(progress);
                    }
                }

                @Override
                public void onDownloadPaused() {
                    // A pause reaches the host the same way a cancel does, as onIdle.
                    onDownloadCanceled();
                }

                @Override
                public void onDownloadCanceled() {
                    if (downloadListener != null) {
                        downloadListener.onIdle();
                    }
                }

                @Override
                public void onDownloadComplete() {
                    if (downloadListener != null) {
                        downloadListener.onDownloadComplete();
                    }
                    // as the banner views do: the install starts on its own once the download completes
                    downloadPresenter.dispatch(new DownloadPresenter.InstallAction(adInfo));
                }

                @Override
                public void onDownloadError() {
                    if (downloadListener != null) {
                        downloadListener.onDownloadError();
                    }
                }
            });
        }
        return downloadPresenter;
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           List<View> showViews, List<View> downloadViews, List<View> closeViews,
                                           AdInteractionListener listener) {
        this.interactionListener = listener;
        this.container = container;
        // Without a container nothing is tracked and no video is mapped, but the click handlers
        // are still set.
        if (container != null) {
            // A video view made by an earlier getAdView call is mapped here; one made later is
            // mapped by getAdView itself.
            if (videoView != null) {
                videoContainerMap.put(container, videoView);
            }
            if (visibilityTracker != null) {
                visibilityTracker.addView(container, this);
            }
        }
        setClickListener(clickViews, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is reported before the host is told and before the ad's action runs.
                reportClick();
                if (interactionListener != null) {
                    interactionListener.onAdClicked(v, AdData.this);
                }
                performInteraction(v);
            }
        });
        setClickListener(creativeViews, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportClick();
                if (interactionListener != null) {
                    interactionListener.onAdCreativeClick(v, AdData.this);
                }
                performInteraction(v);
            }
        });
        setClickListener(downloadViews, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a non-download ad, a download view only carries out the ad's action, with no
                // click report and no host callback.
                if (!isDownloadAd()) {
                    performInteraction(v);
                    return;
                }
                reportClick();
                if (interactionListener != null) {
                    interactionListener.onAdClicked(v, AdData.this);
                }
                DownloadPresenter presenter = getInteractionDelegate();
                // COMPLETE starts the install, and a click while STARTED does nothing. Any other
                // state dispatches the initial download action.
                if (presenter.getState() == DownloadPresenter.DownloadState.COMPLETE) {
                    presenter.dispatch(new DownloadPresenter.InstallAction(adInfo));
                } else if (presenter.getState() != DownloadPresenter.DownloadState.STARTED) {
                    presenter.dispatch(new DownloadPresenter.InitialDownloadAction(adInfo));
                }
            }
        });
        setClickListener(closeViews, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The container is hidden, then dispose removes the tracker and map entries keyed
                // by it.
                if (AdData.this.container != null) {
                    AdData.this.container.setVisibility(View.GONE);
                }
                dispose();
            }
        });
    }

    /**
     * Null lists and null entries are skipped. Each view gets the same listener, which replaces
     * any listener it had.
     */
    private static void setClickListener(List<View> views, View.OnClickListener listener) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    private boolean isDownloadAd() {
        // True only when a button interaction exists and its type is DOWNLOAD. An ad with only a
        // view interaction never counts as a download ad.
        return adInfo.btnInteractionInfo != null && adInfo.btnInteractionInfo.interactionType == Constants.InteractionType.DOWNLOAD;
    }

    private void reportClick() {
        MonitorReporter.getInstance().reportClick(UrlListUtils.processUrlsWithSource(adInfo.clickMonitorUrls, 0), adInfo.btnInteractionInfo);
    }

    /**
     * An app download ad opens its floating detail layer; any other ad carries out its action.
     */
    private void performInteraction(View view) {
        if (isDownloadAd()) {
            if (floatingAdListener != null) {
                floatingAdListener.onShowFloatingLayer(this);
            }
            return;
        }
        // With no clicked view, as on a passive click, the stored context is used to find the
        // activity.
        Activity activity = ContextUtils.getActivity(view != null ? view.getContext() : contextRef.get());
        // The button interaction is preferred; the view interaction is used only when there is no
        // button interaction.
        InteractionInfo info = adInfo.btnInteractionInfo != null ? adInfo.btnInteractionInfo : adInfo.viewInteractionInfo;
        ActionRouter.route(activity, info);
    }

    @Override
    public View getAdView() {
        // Only material type 2 with at least one video gives a view; every other ad gets null.
        if (getImageMode() != 2 || adInfo.materialInfo.videoInfoList.isEmpty()) {
            return null;
        }
        // The video view is made once and then reused. It is null again after dispose, so a later
        // call makes a new one.
        if (videoView == null) {
            Context context = contextRef.get();
            // With the context gone no view is made, and a later call tries again.
            if (context == null) {
                return null;
            }
            videoView = new FeedAdVideoView(context);
            videoView.setVolumeListener(volumeListener);
            videoView.setAdData(this);
            // If the container was registered first, the new view is mapped to it here.
            if (container != null) {
                videoContainerMap.put(container, videoView);
            }
        }
        return videoView;
    }

    @Override
    public String getTitle() {
        return adInfo.materialInfo.title;
    }

    @Override
    public String getDescription() {
        return adInfo.materialInfo.description;
    }

    @Override
    public float getScore() {
        // Ads without app info score 0.
        return adInfo.appInfo != null ? adInfo.appInfo.tapScore : 0;
    }

    @Override
    public String getApkSize() {
        if (adInfo.appInfo == null || !SizeUtils.isValidSize(adInfo.appInfo.appSize)) {
            return "";
        }
        // Bytes become megabytes with one decimal, e.g. 52428800 / 1048576 = 50.0MB. Locale.US
        // keeps the decimal point a dot.
        return String.format(Locale.US, "%.1fMB", adInfo.appInfo.appSize / 1048576f);
    }

    @Override
    public String getIconUrl() {
        // A non-empty material icon wins. Otherwise the URL of the app's icon image is used, or
        // null when there is none.
        if (adInfo.materialInfo.iconUrl != null && adInfo.materialInfo.iconUrl.length() > 0) {
            return adInfo.materialInfo.iconUrl;
        }
        return adInfo.appInfo != null && adInfo.appInfo.appIconImage != null ? adInfo.appInfo.appIconImage.imageUrl : null;
    }

    /**
     * The ad's images; a video ad without images gives its cover image.
     */
    @Override
    public List<ImageInfo> getImageInfoList() {
        // Only the first video's cover is used, and only when the ad has no images; if there are
        // images, they are returned unchanged.
        if (adInfo.materialInfo.imageInfoList.isEmpty() && !adInfo.materialInfo.videoInfoList.isEmpty()
                && adInfo.materialInfo.videoInfoList.get(0).coverImage != null) {
            // A new list is built, so the material's own list is left as it is.
            List<ImageInfo> covers = new ArrayList<>();
            covers.add(adInfo.materialInfo.videoInfoList.get(0).coverImage);
            return covers;
        }
        return adInfo.materialInfo.imageInfoList;
    }

    /**
     * The material type: 1 image, 2 video.
     */
    @Override
    public int getImageMode() {
        return adInfo.materialInfo.materialType;
    }

    @Override
    public ComplianceInfo getComplianceInfo() {
        // Ads without app info have no compliance info.
        if (adInfo.appInfo == null) {
            return null;
        }
        // Each getter reads adInfo.appInfo at the time it is called.
        return new ComplianceInfo() {
            @Override
            public String getAppName() {
                return adInfo.appInfo.appName;
            }

            @Override
            public String getAppVersion() {
                return adInfo.appInfo.appVersion;
            }

            @Override
            public String getDeveloperName() {
                return adInfo.appInfo.appDeveloper;
            }

            @Override
            public String getPermissionUrl() {
                return adInfo.appInfo.appPermissionsLink;
            }

            @Override
            public String getPrivacyUrl() {
                return adInfo.appInfo.appPrivacyPolicy;
            }

            @Override
            public String getFunctionDescUrl() {
                return adInfo.appInfo.appDescUrl;
            }
        };
    }

    @Override
    public void setDownloadListener(TapAppDownloadListener l) {
        this.downloadListener = l;
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return adInfo.mediaExtraInfoMap;
    }

    @Override
    public void dispose() {
        // Undoes the registration: the tracker stops watching the container and its video mapping
        // is dropped.
        if (container != null) {
            if (visibilityTracker != null) {
                visibilityTracker.removeView(container);
            }
            videoContainerMap.remove(container);
        }
        if (videoView != null) {
            // Releasing the view and setting it to null lets a later getAdView make a new one.
            videoView.release();
            videoView = null;
        }
        // The receiver exists only if getInteractionDelegate has run. Setting it to null means a
        // second dispose skips the unregister, and the presenter itself is kept.
        if (installReceiver != null && receiverContext != null) {
            receiverContext.unregisterReceiver(installReceiver);
            installReceiver = null;
        }
    }

    /**
     * For a host that sees the show and the creative click itself.
     */
    @Override
    public AdClickPassiveListener getAdClickPassiveListener() {
        // Each call makes a new listener; all of them act on this ad's shared state.
        return new AdClickPassiveListener() {
            @Override
            public void adPassiveShow() {
                // A passive show reports the view monitor URLs itself and then tells the host.
                MonitorReporter.getInstance().report(adInfo.viewMonitorUrls);
                if (interactionListener != null) {
                    interactionListener.onAdShow(AdData.this);
                }
            }

            @Override
            public void adCreativePassiveClick() {
                reportClick();
                if (interactionListener != null) {
                    interactionListener.onAdCreativeClick(null, AdData.this);
                }
                // There is no view here, so performInteraction takes the activity from the stored
                // context.
                performInteraction(null);
            }
        };
    }

    @Override
    public void sendWinNotification(Map<String, Object> param) {
        // Win and loss differ only in the flag passed; both are tagged as a native feed ad.
        biddingReporter.report(AdType.NativeFeedAd, true, adInfo, param);
    }

    @Override
    public void sendLossNotification(Map<String, Object> param) {
        biddingReporter.report(AdType.NativeFeedAd, false, adInfo, param);
    }

    public interface FloatingAdListener {
        void onShowFloatingLayer(TapFeedAd tapFeedAd);
    }

    public interface BiddingReporter {
        void report(AdType adType, boolean isWin, AdInfo adInfo, Map<String, Object> extras);
    }
}
