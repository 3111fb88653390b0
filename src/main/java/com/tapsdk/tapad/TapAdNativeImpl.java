package com.tapsdk.tapad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tapsdk.tapad.constants.Constants;
import com.tapsdk.tapad.constants.ErrorCodeEnum;
import com.tapsdk.tapad.dialog.base.TapDialog;
import com.tapsdk.tapad.dialog.factory.DialogFactory;
import com.tapsdk.tapad.exceptions.ExceptionHandler;
import com.tapsdk.tapad.exceptions.InvalidContainerException;
import com.tapsdk.tapad.exceptions.OrientationException;
import com.tapsdk.tapad.exceptions.RequestException;
import com.tapsdk.tapad.internal.AdListenerRegistry;
import com.tapsdk.tapad.internal.AdType;
import com.tapsdk.tapad.internal.DownloadPresenter;
import com.tapsdk.tapad.internal.InterErrCode;
import com.tapsdk.tapad.internal.bidding.price.PriceEncoder;
import com.tapsdk.tapad.internal.config.ConfigSession;
import com.tapsdk.tapad.internal.config.ConfigStore;
import com.tapsdk.tapad.internal.feed.views.FeedAdVideoView;
import com.tapsdk.tapad.internal.feedad.AdData;
import com.tapsdk.tapad.internal.feedad.floating.FloatingDialogFragment;
import com.tapsdk.tapad.internal.feedad.media.VolumeListener;
import com.tapsdk.tapad.internal.monitor.MonitorReporter;
import com.tapsdk.tapad.internal.tracking.macro.MacroReplacer;
import com.tapsdk.tapad.internal.ui.views.banner.LandscapeBannerView;
import com.tapsdk.tapad.internal.ui.views.banner.PortraitBannerView;
import com.tapsdk.tapad.internal.ui.views.interstitial.BottomInterstitialView;
import com.tapsdk.tapad.internal.ui.views.interstitial.InterstitialLandscapeView;
import com.tapsdk.tapad.internal.ui.views.interstitial.InterstitialProtraitView;
import com.tapsdk.tapad.internal.ui.views.interstitial.RightInterstitialView;
import com.tapsdk.tapad.internal.ui.views.splash.LandscapeSplashView;
import com.tapsdk.tapad.internal.ui.views.splash.PortraitSplashView;
import com.tapsdk.tapad.internal.utils.ContextUtils;
import com.tapsdk.tapad.internal.utils.InteractionUtils;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.internal.visibility.VisibilityTracker;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.ImageInfo;
import com.tapsdk.tapad.manager.AdConfigManager;
import com.tapsdk.tapad.repository.AdPreloader;
import com.tapsdk.tapad.repository.AdRequester;
import com.tapsdk.tapad.stub.activity.Stub_Interstitial_Landscape_Activity;
import com.tapsdk.tapad.stub.activity.Stub_Interstitial_Portrait_Activity;
import com.tapsdk.tapad.stub.activity.Stub_Standard_Landscape_Activity;
import com.tapsdk.tapad.stub.activity.Stub_Standard_Portrait_Activity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Implements TapAdNative for a single context that is kept here only through a WeakReference, so
 * getBannerView, image preloads and the floating layer all resolve it again at the moment of use.
 */
public class TapAdNativeImpl implements TapAdNative {

    /**
     * When config is null, every load method reports COMMON_INIT_ERROR to its listener straight
     * away and sends no request.
     */
    public final TapAdConfig config;
    private static final String TAG = "TapAdNativeImpl";

    private final AdRequester adRequester;
    private final VolumeListener adMaterialLoader;
    /**
     * Holds the subscription of each load and each splash reload; dispose() clears it, which
     * cancels subscriptions still running but leaves the composite usable for later loads.
     */
    private final CompositeDisposable disposables;
    // 当前页面的View
    private View currentView;
    /**
     * These four fields are overwritten by each showInterstitialHalf call with the layout and
     * render view of the last half-screen interstitial of that orientation; no other method reads
     * them.
     */
    private RelativeLayout landscapeHalfLayout;
    private InterstitialLandscapeView landscapeInterstitialView;
    private RelativeLayout portraitHalfLayout;
    private InterstitialProtraitView portraitInterstitialView;

    // context 引用
    WeakReference<Context> contextRef;
    /**
     * Stays null when the constructor's context does not resolve to an Activity; then no
     * visibility listener is installed, and createFeedAd passes the null tracker to each AdData
     * unchanged.
     */
    private VisibilityTracker<TapFeedAd> feedAdLoader;
    private final WeakHashMap<View, VisibilityTracker.TrackedItem<TapFeedAd>> feedAdViewMap;

    /**
     * Snapshots taken from the latest visibility callback: the items that left the screen and the
     * items that were visible. reportFeedShow reads shownFeedAds before it is replaced, which is
     * why an impression fires only when an item turns visible.
     */
    private final Set<VisibilityTracker.TrackedItem<?>> lostFeedAds = new HashSet<>();
    private final Set<VisibilityTracker.TrackedItem<?>> shownFeedAds = new HashSet<>();
    /**
     * Scratch lists rebuilt on each visibility callback: the video views inside visible items in
     * ranking order, and the video views inside items that just left the screen.
     */
    private final List<View> videoViews = new ArrayList<>();
    private final List<View> lostVideoViews = new ArrayList<>();
    //已显示在屏幕的feed广告List
    private final List<VisibilityTracker.TrackedItem<?>> sortedFeedAds = new ArrayList<>();

    /**
     * Set by pause() and cleared by resume(); while it is set, the visibility callback returns
     * before doing anything, so no impressions, plays or resets happen. volatile makes a write
     * from one thread visible to other threads.
     */
    private volatile boolean paused = false;

    /**
     * Maps each feed video container to its FeedAdVideoView. The same map instance goes to every
     * AdData built by createFeedAd; this class only iterates it in pause() and releaseVideoViews()
     * and clears it in dispose(). Weak keys let an entry vanish once nothing else references its
     * container.
     */
    private final Map<ViewGroup, FeedAdVideoView> videoContainerMap = new WeakHashMap<>();

    /**
     * Runs the last preload step of the interstitial and rewarded pipelines; the AdInfo it emits
     * is the one delivered to the caller.
     */
    private final AdPreloader adPreloader = new AdPreloader();

    /**
     * Builds the requester and the material loader from the given context. Only when that context
     * resolves to an Activity does it also build a VisibilityTracker, whose listener drives feed
     * impressions and feed video playback.
     */
    public TapAdNativeImpl(Context context, TapAdConfig config) {
        this.disposables = new CompositeDisposable();
        this.feedAdViewMap = new WeakHashMap<>();
        contextRef = new WeakReference<>(context);
        adRequester = new AdRequester(context);
        this.config = config;
        adMaterialLoader = new VolumeListener(context);

        final Activity activity = ContextUtils.getActivity(context);
        if (activity != null) {
            feedAdLoader = new VisibilityTracker<>(activity);
            // The tracker calls back with the items now visible and the items just lost. Each
            // callback rebuilds all the snapshot sets and lists below from scratch, so nothing
            // carries over except shownFeedAds, and shownFeedAds is read before it is replaced.
            feedAdLoader.setListener(new VisibilityTracker.OnVisibilityChangedListener() {

                @Override
                public void onVisibilityChanged(Set<VisibilityTracker.TrackedItem<?>> visibleWidgetMaps, Set<VisibilityTracker.TrackedItem<?>> lostFeedAdsMaps) {
                    // While paused the callback returns before touching any state, so the
                    // snapshots keep their values from before the pause; the first callback after
                    // resume() compares against that older shownFeedAds.
                    if (paused) {
                        return;
                    }

                    // Reporting has to run before shownFeedAds is replaced, because reportFeedShow
                    // treats an item as new only when it is missing from the previous visible set.
                    // Example: previous set {A, B}, new set {B, C}: only C is reported.
                    if (visibleWidgetMaps != null && visibleWidgetMaps.size() > 0) {
                        reportFeedShow(visibleWidgetMaps);
                    }
                    // A null visible set leaves shownFeedAds empty, so every item of the next
                    // non-empty callback counts as newly shown.
                    shownFeedAds.clear();
                    if (visibleWidgetMaps != null) {
                        shownFeedAds.addAll(visibleWidgetMaps);
                    }
                    lostFeedAds.clear();
                    if (lostFeedAdsMaps != null) {
                        lostFeedAds.addAll(lostFeedAdsMaps);
                    }

                    // videoViews is cleared on every callback, so a callback with no visible items
                    // keeps no stale entries from the one before it.
                    videoViews.clear();

                    sortedFeedAds.clear();
                    if (visibleWidgetMaps != null) {
                        sortedFeedAds.addAll(visibleWidgetMaps);
                        // Ranks the visible items by size descending, then top ascending, then
                        // left ascending. Example: A(size 300, top 50), B(size 300, top 10) and
                        // C(size 500, top 90) sort to C, B, A. When only one of two items has a
                        // null position, the item without a position goes first.
                        Collections.sort(sortedFeedAds, new Comparator<VisibilityTracker.TrackedItem<?>>() {

                            @Override
                            public int compare(VisibilityTracker.TrackedItem<?> lhs, VisibilityTracker.TrackedItem<?> rhs) {

                                VisibilityTracker.Position lhsPosition = lhs.position;
                                VisibilityTracker.Position rhsPosition = rhs.position;
                                if (lhsPosition == null) {
                                    return -1;
                                }
                                if (rhsPosition == null) {
                                    return 1;
                                }
                                if (lhsPosition.size != rhsPosition.size) {
                                    //降序排列
                                    return rhsPosition.size - lhsPosition.size;
                                }
                                if (lhsPosition.top != rhsPosition.top) {
                                    //升序排列
                                    return lhsPosition.top - rhsPosition.top;
                                }
                                //升序排列
                                return lhsPosition.left - rhsPosition.left;
                            }
                        });


                        // Only items whose view contains the feed video container add an entry, so
                        // videoViews keeps the ranking order and skips image-only items.
                        for (VisibilityTracker.TrackedItem<?> val : sortedFeedAds) {
                            FeedAdVideoView v = val.view.findViewById(R.id.tapad_feedAdVideoContainerView);
                            if (v != null) {
                                videoViews.add(v);
                            }
                        }
                    }

                    // Calls onShow on the top-ranked visible video and reset on every other
                    // visible one. When no visible item has a video, get(0) throws
                    // IndexOutOfBoundsException and the empty catch absorbs it, so no video is
                    // touched. Any error from onShow or reset also ends the loop silently.
                    try {
                        ((FeedAdVideoView) videoViews.get(0)).onShow();

                        for (int i = 1; i < videoViews.size(); i++) {
                            ((FeedAdVideoView) videoViews.get(i)).reset();
                        }
                    } catch (Throwable e) {
                    }

                    // Collects the videos inside items that just left the screen, whether or not
                    // the pause flag was ever set for them.
                    lostVideoViews.clear();
                    if (lostFeedAdsMaps != null) {
                        for (VisibilityTracker.TrackedItem<?> feedAd : lostFeedAdsMaps) {
                            View rootView = feedAd.view;
                            FeedAdVideoView v = rootView.findViewById(R.id.tapad_feedAdVideoContainerView);
                            if (v != null) {
                                lostVideoViews.add(v);
                            }
                        }
                    }

                    // Resets each lost video. The single try wraps the whole loop, so an error on
                    // one video skips the videos after it.
                    try {
                        for (int i = 0; i < lostVideoViews.size(); i++) {
                            ((FeedAdVideoView) lostVideoViews.get(i)).reset();
                        }
                    } catch (Throwable e) {
                    }
                }
            });
        }
    }

    /**
     * Returns the activity's requested orientation constant. The interstitial code compares it
     * with 0 (SCREEN_ORIENTATION_LANDSCAPE) and 1 (SCREEN_ORIENTATION_PORTRAIT), so values such as
     * -1 (unspecified) pass both checks.
     */
    private int getOrientation(Activity activity) {
        int orientation = activity.getRequestedOrientation();
        TapADLogger.d("configuration : requestedOrientation=" + orientation);
        return orientation;
    }

    /**
     * Converts the list in order and drops each AdInfo for which createFeedAd returns null, that
     * is, each one without materialInfo. An empty input, or one where every entry is dropped,
     * gives an empty list and not an error.
     */
    private List<TapFeedAd> toFeedAds(List<AdInfo> infos) {
        List<TapFeedAd> feedAds = new ArrayList<>();
        for (int i = 0; i < infos.size(); i++) {
            AdInfo info = infos.get(i);
            TapFeedAd feedAd = createFeedAd(info);
            if (feedAd != null) {
                feedAds.add(feedAd);
            }
        }

        return feedAds;
    }

    /**
     * Calls release on each video still held in videoContainerMap and skips null values; dispose()
     * clears the map right after this.
     */
    private void releaseVideoViews() {
        Iterator<Map.Entry<ViewGroup, FeedAdVideoView>> iterator = videoContainerMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<ViewGroup, FeedAdVideoView> next = iterator.next();
            FeedAdVideoView videoView = next.getValue();
            if (videoView != null) {
                videoView.release();
            }
        }
    }

    /**
     * Reads the passive connection switch from ConfigStore as an Integer, with 0 as the default
     * passed in.
     */
    @Override
    public int canSwitchPassiveConnection() {
        return ConfigStore.getInstance().get("tapfeedad_passive_native_support_switch", Integer.class, 0);
    }

    /**
     * The order matters: videos are released while videoContainerMap still holds them, and only
     * then is the map cleared. ConfigSession.release() is a static call, not tied to this
     * instance. clear() disposes the pending subscriptions but keeps the composite open, so this
     * object can still load ads afterwards.
     */
    @Override
    public void dispose() {
        releaseVideoViews();
        videoContainerMap.clear();
        ConfigSession.release();
        if (!disposables.isDisposed()) {
            disposables.clear();
        }
    }

    @Override
    public void loadBannerAd(final AdRequest request,
                             final BannerAdListener listener) {
        if (config == null) {
            listener.onError(ErrorCodeEnum.COMMON_INIT_ERROR.getCode(), ErrorCodeEnum.COMMON_INIT_ERROR.getDesc());
            return;
        }

        // The same UUID goes to requestAds and to the no-ad RequestException below, so a request
        // and its error share one id.
        final String requestId = UUID.randomUUID().toString();
        // Requests on the IO scheduler and keeps only the first AdInfo; further ads in the
        // response are dropped, and an empty list becomes a COMMON_NO_AD_ERROR RequestException.
        // The listener then gets a TapBannerAd on the main thread, and any failure goes to
        // ExceptionHandler.dispatch with the space id.
        Disposable d = adRequester.requestAds(request, config, requestId)
                .subscribeOn(Schedulers.io())
                .map(new Function<List<AdInfo>, AdInfo>() {
                    @Override
                    public AdInfo apply(List<AdInfo> infos) throws Exception {
                        if (infos.size() <= 0) {
                            throw new RequestException(
                                    InterErrCode.COMMON_NO_AD_ERROR.getCode(),
                                    InterErrCode.COMMON_NO_AD_ERROR.getDesc(),
                                    request.spaceId,
                                    requestId);
                        }

                        return infos.get(0);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AdInfo>() {
                    @Override
                    public void accept(final AdInfo adInfo) throws Exception {
                        boolean validInfo = isValidInfo(adInfo);

                        listener.onBannerAdLoad(new TapBannerAd() {

                            // bannerViews records each view that getBannerView builds, because
                            // each call builds a new one. dispose() detaches each of them from its
                            // parent but keeps the list and the views themselves.
                            private BannerInteractionListener interactionListener;
                            List<View> bannerViews = new ArrayList<>();

                            @Override
                            public void dispose() {
                                for (View bannerView : bannerViews) {
                                    if (bannerView.getParent() != null) {
                                        ViewGroup parent = (ViewGroup) bannerView.getParent();
                                        parent.removeView(bannerView);
                                    }
                                }
                            }

                            @Override
                            public View getBannerView() {
                                // Builds a new view on each call from the activity behind
                                // contextRef, not from an activity the caller passes in, and
                                // returns null when ContextUtils finds no Activity.
                                // renderStyles.orientation 1 selects LandscapeBannerView and any
                                // other value selects PortraitBannerView. The interaction listener
                                // is bound at render time, so call setBannerInteractionListener
                                // first for it to take effect.
                                View bannerView = null;

                                final Activity activity = ContextUtils.getActivity(contextRef.get());
                                if (activity != null) {
                                    if (adInfo.renderStyles.orientation == 1) {
                                        // Banner View
                                        bannerView = new LandscapeBannerView(activity);
                                        ((LandscapeBannerView) bannerView).render(activity, adInfo, null, interactionListener, false);
                                    } else {
                                        bannerView = new PortraitBannerView(activity, adInfo);
                                        ((PortraitBannerView) bannerView).render(activity, adInfo, null, interactionListener, false);
                                    }
                                    bannerViews.add(bannerView);
                                }
                                return bannerView;
                            }

                            @Override
                            public Map<String, Object> getMediaExtraInfo() {
                                return adInfo.mediaExtraInfoMap;
                            }

                            // Both notices go through reportBiddingResult, which can change the
                            // caller's extras map: an expect_cost_price entry is replaced by an
                            // encoded price entry.
                            @Override
                            public void sendLossNotification(Map<String, Object> extras) {
                                reportBiddingResult(AdType.Banner, false, adInfo, extras);
                            }

                            @Override
                            public void sendWinNotification(Map<String, Object> extras) {
                                reportBiddingResult(AdType.Banner, true, adInfo, extras);
                            }

                            @Override
                            public void setBannerInteractionListener(BannerInteractionListener l) {
                                this.interactionListener = l;
                            }

                            @Override
                            public void show(Activity activity, int gravity, int offsetY) {
                                // gravity 0 places the banner at the top with offsetY as its top
                                // margin; any other value places it at the bottom with offsetY as
                                // its bottom margin. Example: show(a, 1, 40) adds a full-width,
                                // wrap-height banner at the bottom of a's content frame, 40 px
                                // above the edge.
                                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                int bannerGravity = Gravity.TOP;

                                if (gravity == 0) {
                                    bannerGravity = Gravity.TOP;
                                    layoutParams.setMargins(0, offsetY, 0, 0);
                                } else {
                                    bannerGravity = Gravity.BOTTOM;
                                    layoutParams.setMargins(0, 0, 0, offsetY);
                                }

                                layoutParams.gravity = bannerGravity;

                                Window window = activity.getWindow();
                                // android.R.id.content is the FrameLayout that holds the
                                // activity's content, so the banner is layered over the app's own
                                // layout. Each show call builds and adds a new banner, and nothing
                                // is added when getBannerView returns null.
                                FrameLayout frameLayout = (FrameLayout) window.getDecorView().findViewById(android.R.id.content);
                                View bannerView = getBannerView();
                                if (bannerView != null) {
                                    frameLayout.addView(bannerView, layoutParams);
                                }
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ExceptionHandler.dispatch(throwable, listener, request.spaceId);
                    }
                });
        disposables.add(d);
    }

    @Override
    public void loadFeedAd(AdRequest request, int loadSize, FeedAdListener listener) {
        // Sends the same request as the two-argument overload; loadSize plays no part in it.
        loadFeedAd(request, listener);
    }

    /**
     * 加载Feed广告
     */
    @Override
    public void loadFeedAd(final AdRequest request,
                           final FeedAdListener listener) {
        if (config == null) {
            listener.onError(ErrorCodeEnum.COMMON_INIT_ERROR.getCode(), ErrorCodeEnum.COMMON_INIT_ERROR.getDesc());
            return;
        }

        final String requestId = UUID.randomUUID().toString();
        // Unlike the banner path, an empty or fully filtered response does not raise an error: it
        // reaches onFeedAdLoad on the main thread as an empty list. Failures go to
        // ExceptionHandler.dispatch with the space id.
        Disposable d = adRequester.requestAds(request, config, requestId)
                .flatMap(new Function<List<AdInfo>, ObservableSource<List<TapFeedAd>>>() {
                    @Override
                    public ObservableSource<List<TapFeedAd>> apply(List<AdInfo> feedAdInfoList) {
                        return Observable.just(toFeedAds(feedAdInfoList));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<TapFeedAd>>() {
                    @Override
                    public void accept(List<TapFeedAd> feedAds) throws Exception {
                        listener.onFeedAdLoad(feedAds);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ExceptionHandler.dispatch(throwable, listener, request.spaceId);
                    }
                });

        disposables.add(d);
    }

    /**
     * 加载插屏广告
     *
     * @param request  {@link AdRequest} 广告请求相关，请参见它的描述
     * @param listener 插屏滑退广告监听
     */
    @Override
    public void loadInterstitialAd(final AdRequest request,
                                   final InterstitialAdListener listener) {
        if (config == null) {
            listener.onError(ErrorCodeEnum.COMMON_INIT_ERROR.getCode(), ErrorCodeEnum.COMMON_INIT_ERROR.getDesc());
            return;
        }

        final String requestId = UUID.randomUUID().toString();
        Disposable d =
                adRequester.requestAds(request, config, requestId).map(new Function<List<AdInfo>, AdInfo>() {
                    @Override
                    public AdInfo apply(List<AdInfo> infos) throws Exception {
                        if (infos.size() <= 0) {
                            throw new RequestException(
                                    InterErrCode.COMMON_NO_AD_ERROR.getCode(),
                                    InterErrCode.COMMON_NO_AD_ERROR.getDesc(),
                                    request.spaceId,
                                    requestId);
                        }

                        AdInfo adInfo = infos.get(0);
                        // isNotExpired only checks video material, so image ads always pass this
                        // step.
                        if (isNotExpired(adInfo)) {
                            return adInfo;
                        }
                        throw new RequestException(
                                InterErrCode.COMMON_INIT_ERROR.getCode(),
                                InterErrCode.COMMON_INIT_ERROR.getDesc(),
                                request.spaceId,
                                requestId);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .map(new Function<AdInfo, AdInfo>() {

                            @Override
                            public AdInfo apply(AdInfo feedAdInfo) throws Exception {
                                // The image preload is skipped when the context has been collected
                                // or the image list is empty, as with a video-only ad. Glide gets
                                // the application context so the preload is not tied to an
                                // activity's lifecycle, and it loads at the image's own width and
                                // height.
                                Context context = contextRef.get();
                                if (context != null && feedAdInfo.materialInfo.imageInfoList.size() > 0) {
                                    ImageInfo imageInfo = feedAdInfo.materialInfo.imageInfoList.get(0);
                                    Glide.with(context.getApplicationContext()).load(imageInfo.imageUrl).preload(imageInfo.width, imageInfo.height);
                                }


                                return feedAdInfo;
                            }
                        })
                        .observeOn(Schedulers.io())
                        .flatMap(new Function<AdInfo, ObservableSource<AdInfo>>() {
                            @Override
                            public ObservableSource<AdInfo> apply(AdInfo adInfo) throws Exception {
                                return adPreloader.preload(adInfo);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new InterstitialAdLoadConsumer(this, listener, request), new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                ExceptionHandler.dispatch(throwable, listener, request.spaceId);
                            }
                        });

        disposables.add(d);
    }

    @Override
    public void pause() {
        // The flag is set first so that visibility callbacks arriving during the loop are dropped.
        // Then onHide is called on each tracked feed video. resume() only clears the flag, and
        // videos get onShow again from the next visibility callback.
        paused = true;

        //暂停播放Feed广告视频
        Iterator<Map.Entry<ViewGroup, FeedAdVideoView>> iterator = videoContainerMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<ViewGroup, FeedAdVideoView> next = iterator.next();
            FeedAdVideoView videoView = next.getValue();
            if (videoView != null) {
                videoView.onHide();
            }
        }
    }

    @Override
    public void resume() {
        paused = false;
    }

    /**
     * 加载视频广告
     *
     * @param request  {@link AdRequest} 广告请求相关，请参见它的描述
     * @param listener 视频广告加载回调
     */
    @Override
    public void loadRewardVideoAd(final AdRequest request,
                                  final RewardVideoAdListener listener) {
        if (config == null) {
            listener.onError(ErrorCodeEnum.COMMON_INIT_ERROR.getCode(), ErrorCodeEnum.COMMON_INIT_ERROR.getDesc());
            return;
        }

        final String requestId = UUID.randomUUID().toString();
        Disposable d =
                adRequester.requestAds(request, config, requestId).map(new Function<List<AdInfo>, AdInfo>() {
                    @Override
                    public AdInfo apply(List<AdInfo> infos) throws Exception {
                        if (infos.size() <= 0) {
                            throw new RequestException(
                                    InterErrCode.COMMON_NO_AD_ERROR.getCode(),
                                    InterErrCode.COMMON_NO_AD_ERROR.getDesc(),
                                    request.spaceId,
                                    requestId);
                        }

                        AdInfo adInfo = infos.get(0);
                        if (isNotExpired(adInfo)) {
                            return adInfo;
                        }
                        throw new RequestException(
                                InterErrCode.COMMON_INIT_ERROR.getCode(),
                                InterErrCode.COMMON_INIT_ERROR.getDesc(),
                                request.spaceId,
                                requestId);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .map(new Function<AdInfo, AdInfo>() {

                            @Override
                            public AdInfo apply(final AdInfo adInfo) throws Exception {
                                // A null listener skips the load-time callback, but the AdInfo
                                // still flows on to the preload step.
                                if (listener != null) {
                                    listener.onRewardVideoAdLoad(new TapRewardVideoAd() {
                                        private RewardAdInteractionListener rewardInteractionListener;
                                        // Integer.MIN_VALUE means no event listener has been
                                        // registered for this ad yet, so dispose() touches the
                                        // registry only after a show. Each show registers a new
                                        // listener and overwrites callbackId, so dispose() removes
                                        // only the most recent one.
                                        private int callbackId = Integer.MIN_VALUE;

                                        @Override
                                        public void dispose() {
                                            rewardInteractionListener = null;
                                            if (callbackId != Integer.MIN_VALUE) {
                                                AdListenerRegistry.removeListener(callbackId);
                                            }
                                        }

                                        @Override
                                        public Map<String, Object> getMediaExtraInfo() {
                                            return adInfo.mediaExtraInfoMap;
                                        }

                                        @Override
                                        public void sendLossNotification(Map<String, Object> extras) {
                                            reportBiddingResult(AdType.RewardedAd, false, adInfo, extras);
                                        }

                                        @Override
                                        public void sendWinNotification(Map<String, Object> extras) {
                                            reportBiddingResult(AdType.RewardedAd, true, adInfo, extras);
                                        }

                                        @Override
                                        public void setRewardAdInteractionListener(RewardAdInteractionListener l) {
                                            rewardInteractionListener = l;
                                        }

                                        @Override
                                        public void showRewardVideoAd(final Activity activity) {
                                            // Starts the portrait stub activity unless
                                            // renderStyles.orientation is 1, in which case it
                                            // starts the landscape one.
                                            Intent it = new Intent(activity, adInfo.renderStyles.orientation != 1 ? Stub_Standard_Portrait_Activity.class : Stub_Standard_Landscape_Activity.class);
                                            // Inside this method, listener names the registry
                                            // event listener and hides the RewardVideoAdListener
                                            // of loadRewardVideoAd. Each event is passed to
                                            // whatever rewardInteractionListener holds when the
                                            // event fires, so the listener can be replaced or
                                            // cleared after showing; dispose() nulls it, and later
                                            // events are then dropped.
                                            AdListenerRegistry.AdEventListener listener = new AdListenerRegistry.AdEventListener() {
                                                @Override
                                                public void onAdClose() {
                                                    if (rewardInteractionListener != null) {
                                                        rewardInteractionListener.onAdClose();
                                                    }
                                                }

                                                @Override
                                                public void onAdShow() {
                                                    if (rewardInteractionListener != null) {
                                                        rewardInteractionListener.onAdShow();
                                                    }
                                                }

                                                @Override
                                                public void onRewardVerify(boolean reward, int amount, String type, int errorCode, String errorMsg) {
                                                    if (rewardInteractionListener != null) {
                                                        rewardInteractionListener.onRewardVerify(reward, amount, type, errorCode, errorMsg);
                                                    }
                                                }

                                                @Override
                                                public void onSkippedVideo() {
                                                    if (rewardInteractionListener != null) {
                                                        rewardInteractionListener.onSkippedVideo();
                                                    }
                                                }

                                                @Override
                                                public void onVideoComplete() {
                                                    if (rewardInteractionListener != null) {
                                                        rewardInteractionListener.onVideoComplete();
                                                    }
                                                }

                                                @Override
                                                public void onVideoError() {
                                                    if (rewardInteractionListener != null) {
                                                        rewardInteractionListener.onVideoError();
                                                    }
                                                }
                                            };

                                            // The stub activity is given the listener's id under
                                            // c_id; the id is the listener's hashCode, and a
                                            // hashCode equal to Integer.MIN_VALUE is never
                                            // registered. AdInfo and AdRequest travel as
                                            // Parcelables under data and request.
                                            Bundle bundle = new Bundle();
                                            int hashCode = listener.hashCode();
                                            if (hashCode != Integer.MIN_VALUE) {
                                                callbackId = hashCode;
                                                AdListenerRegistry.putListener(Integer.valueOf(hashCode), listener);
                                                TapADLogger.d("input callbackId:" + hashCode);
                                                bundle.putInt("c_id", hashCode);
                                            }

                                            bundle.putParcelable("data", adInfo);
                                            bundle.putParcelable("request", request);
                                            it.putExtras(bundle);
                                            activity.startActivity(it);
                                        }
                                    });
                                }


                                return adInfo;
                            }
                        })
                        .observeOn(Schedulers.io())
                        .flatMap(new Function<AdInfo, ObservableSource<AdInfo>>() {
                            @Override
                            public ObservableSource<AdInfo> apply(AdInfo adInfo) throws Exception {
                                return adPreloader.preload(adInfo);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<AdInfo>() {
                            @Override
                            public void accept(final AdInfo adInfo) throws Exception {
                                if (listener != null) {
                                    // The cached-stage ad object behaves like the load-time one
                                    // above but wraps the AdInfo emitted by adPreloader.preload,
                                    // and keeps its own interaction listener and callbackId.
                                    listener.onRewardVideoCached(new TapRewardVideoAd() {
                                        private RewardAdInteractionListener rewardInteractionListener;
                                        private int callbackId = Integer.MIN_VALUE;

                                        @Override
                                        public void dispose() {
                                            rewardInteractionListener = null;
                                            if (callbackId != Integer.MIN_VALUE) {
                                                AdListenerRegistry.removeListener(callbackId);
                                            }
                                        }

                                        @Override
                                        public Map<String, Object> getMediaExtraInfo() {
                                            return adInfo.mediaExtraInfoMap;
                                        }

                                        @Override
                                        public void sendLossNotification(Map<String, Object> extras) {
                                            reportBiddingResult(AdType.RewardedAd, false, adInfo, extras);
                                        }

                                        @Override
                                        public void sendWinNotification(Map<String, Object> extras) {
                                            reportBiddingResult(AdType.RewardedAd, true, adInfo, extras);
                                        }

                                        @Override
                                        public void setRewardAdInteractionListener(RewardAdInteractionListener l) {
                                            rewardInteractionListener = l;
                                        }

                                        @Override
                                        public void showRewardVideoAd(final Activity activity) {
                                            Intent it = new Intent(activity, adInfo.renderStyles.orientation != 1 ? Stub_Standard_Portrait_Activity.class : Stub_Standard_Landscape_Activity.class);
                                            AdListenerRegistry.AdEventListener listener = new AdListenerRegistry.AdEventListener() {
                                                @Override
                                                public void onAdClose() {
                                                    if (rewardInteractionListener != null) {
                                                        rewardInteractionListener.onAdClose();
                                                    }
                                                }

                                                @Override
                                                public void onAdShow() {
                                                    if (rewardInteractionListener != null) {
                                                        rewardInteractionListener.onAdShow();
                                                    }
                                                }

                                                @Override
                                                public void onRewardVerify(boolean reward, int amount, String type, int errorCode, String errorMsg) {
                                                    if (rewardInteractionListener != null) {
                                                        rewardInteractionListener.onRewardVerify(reward, amount, type, errorCode, errorMsg);
                                                    }
                                                }

                                                @Override
                                                public void onSkippedVideo() {
                                                    if (rewardInteractionListener != null) {
                                                        rewardInteractionListener.onSkippedVideo();
                                                    }
                                                }

                                                @Override
                                                public void onVideoComplete() {
                                                    if (rewardInteractionListener != null) {
                                                        rewardInteractionListener.onVideoComplete();
                                                    }
                                                }

                                                @Override
                                                public void onVideoError() {
                                                    if (rewardInteractionListener != null) {
                                                        rewardInteractionListener.onVideoError();
                                                    }
                                                }
                                            };

                                            Bundle bundle = new Bundle();
                                            int hashCode = listener.hashCode();
                                            if (hashCode != Integer.MIN_VALUE) {
                                                callbackId = hashCode;
                                                AdListenerRegistry.putListener(Integer.valueOf(hashCode), listener);
                                                TapADLogger.d("input callbackId:" + hashCode);
                                                bundle.putInt("c_id", hashCode);
                                            }

                                            bundle.putParcelable("data", adInfo);
                                            bundle.putParcelable("request", request);
                                            it.putExtras(bundle);
                                            activity.startActivity(it);
                                        }
                                    });
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                ExceptionHandler.dispatch(throwable, listener, request.spaceId);
                            }
                        });

        disposables.add(d);
    }

    /**
     * 开屏广告请求接口
     *
     * @param request  {@link AdRequest} 广告请求相关，请参见它的描述
     * @param listener 开屏广告交互监听
     */
    @Override
    public void loadSplashAd(final AdRequest request,
                             final SplashAdListener listener) {
        if (config == null) {
            listener.onError(ErrorCodeEnum.COMMON_INIT_ERROR.getCode(), ErrorCodeEnum.COMMON_INIT_ERROR.getDesc());
            return;
        }

        // The configured value is in seconds and is scaled to milliseconds, then accepted only
        // within 1000 to 5000 ms. Otherwise AdConfigManager's value is tried, and 3000 ms is the
        // last resort. Example: a config of 3 gives 3000 ms; 0, or 8 (8000 ms), falls through to
        // AdConfigManager, and if that value is also out of range, 3000 ms is used. An error while
        // reading the config leaves -1, which is out of range.
        long splashTimeoutMillis = -1;
        try {
            splashTimeoutMillis = ConfigStore.getInstance().get("splash_timeout_millisecond", Integer.class, 0) * 1000;
        } catch (Throwable t) {
        }
        if (!isValidTimeout(splashTimeoutMillis)) {
            splashTimeoutMillis = AdConfigManager.getInstance().getSplashTimeoutMillis();
        }
        if (!isValidTimeout(splashTimeoutMillis)) {
            splashTimeoutMillis = 3 * 1000;
        }

        final long timeout = splashTimeoutMillis;
        Disposable d =
                adRequester.loadCachedAds(request, config, AdType.SplashAd).map(new Function<List<AdInfo>, AdInfo>() {
                    @Override
                    public AdInfo apply(List<AdInfo> infos) throws Exception {
                        List<AdInfo> validAdInfoList = new ArrayList<>();
                        Set<String> preloadAdTrackIdSet = new HashSet<>(adRequester.getCachedTrackIds(request, config, AdType.SplashAd));

                        for (AdInfo info : infos) {
                            if (hasImageMaterial(info) && preloadAdTrackIdSet.contains(info.trackId)) {
                                validAdInfoList.add(info);
                            }
                        }

                        if (validAdInfoList.size() <= 0) {
                            throw new RequestException(
                                    InterErrCode.COMMON_NO_AD_ERROR.getCode(),
                                    InterErrCode.COMMON_NO_AD_ERROR.getDesc(),
                                    request.spaceId,
                                    "");
                        }

                        AdInfo adInfo = validAdInfoList.get(0);
                        // The chosen ad is passed to consumeCachedAd before it is returned, so it
                        // is consumed even if the timeout or a later step then fails.
                        adRequester.consumeCachedAd(adInfo.trackId, request, config, AdType.SplashAd);
                        return adInfo;
                    }
                })
                        .timeout(timeout, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.newThread()).
                        observeOn(AndroidSchedulers.mainThread())
                        .map(new Function<AdInfo, AdInfo>() {

                            @Override
                            public AdInfo apply(AdInfo adInfo) throws Exception {
                                // Warms Glide's cache with the first image at its original size;
                                // skipped when the context is gone or the ad has no image.
                                Context context = contextRef.get();
                                if (context != null) {
                                    if (adInfo != null
                                            && adInfo.materialInfo != null
                                            && adInfo.materialInfo.imageInfoList.size() > 0) {
                                        Glide.with(context.getApplicationContext()).load(adInfo.materialInfo.imageInfoList.get(0).imageUrl)
                                                .preload();
                                    }
                                }

                                return adInfo;
                            }
                        })
                        .subscribe(new Consumer<AdInfo>() {
                                       @Override
                                       public void accept(final AdInfo adInfo) throws Exception {

                                           listener.onSplashAdLoad(new TapSplashAd() {
                                               private TapSplashAd.AdInteractionListener interactionListener;
                                               // The splash view is built once by getSplashView and
                                               // reused until dispose() detaches it and drops the
                                               // reference.
                                               private View splashView;

                                               @Override
                                               public void dispose() {
                                                   if (splashView != null && splashView.getParent() != null) {
                                                       ViewGroup parent = (ViewGroup) splashView.getParent();
                                                       parent.removeView(splashView);
                                                   }
                                                   splashView = null;
                                                   interactionListener = null;
                                               }

                                               @Override
                                               public long getExpirationTimestamp() {
                                                   return adInfo.expireTime;
                                               }

                                               @Override
                                               public Map<String, Object> getMediaExtraInfo() {
                                                   return adInfo.mediaExtraInfoMap;
                                               }

                                               @Override
                                               public View getSplashView(Activity activity) {
                                                   // The interaction listener is handed to config when
                                                   // the view is built, so setSplashInteractionListener
                                                   // must come before the first getSplashView or show.
                                                   // Orientation 1 builds LandscapeSplashView; any
                                                   // other value builds PortraitSplashView, first
                                                   // fitted to the request's accepted express view
                                                   // width and height.
                                                   if (splashView != null) {
                                                       return splashView;
                                                   }

                                                   RelativeLayout baseSplashView;
                                                   if (adInfo.renderStyles.orientation == 1) {
                                                       // splash view
                                                       baseSplashView = new LandscapeSplashView(activity);
                                                       ((LandscapeSplashView) baseSplashView).config(adInfo, interactionListener);
                                                   } else {
                                                       baseSplashView = new PortraitSplashView(activity);
                                                       ((PortraitSplashView) baseSplashView).resetExpectedAspectRatio(request.expressViewAcceptedWidth, request.expressViewAcceptedHeight);
                                                       ((PortraitSplashView) baseSplashView).config(adInfo, interactionListener);
                                                   }

                                                   splashView = baseSplashView;
                                                   return baseSplashView;
                                               }

                                               @Override
                                               public void sendLossNotification(Map<String, Object> extras) {
                                                   reportBiddingResult(AdType.SplashAd, false, adInfo, extras);
                                               }

                                               @Override
                                               public void sendWinNotification(Map<String, Object> extras) {
                                                   reportBiddingResult(AdType.SplashAd, true, adInfo, extras);
                                               }

                                               @Override
                                               public void setSplashInteractionListener(AdInteractionListener l) {
                                                   this.interactionListener = l;
                                               }

                                               @Override
                                               public void show(Activity activity) {
                                                   // Adds the cached view to the activity's content
                                                   // frame with default layout params. Because the view
                                                   // is cached, show must not be called again while it
                                                   // is still attached: a view can have only one
                                                   // parent, and addView throws.
                                                   View splashView = getSplashView(activity);
                                                   Window window = activity.getWindow();
                                                   FrameLayout frameLayout = (FrameLayout) window.getDecorView().findViewById(android.R.id.content);
                                                   frameLayout.addView(splashView);
                                               }
                                           });
                                       }
                                   },

                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        ExceptionHandler.dispatch(throwable, listener, request.spaceId);
                                        reloadSplashAd(request);
                                    }
                                }, new Action() {
                                    @Override
                                    public void run() throws Exception {
                                        reloadSplashAd(request);
                                    }
                                }
                        );

        disposables.add(d);
    }

    /**
     * Preloads splash ads into the cache for the next loadSplashAd call. The Boolean result and
     * any error are ignored, and the subscription joins disposables, so dispose() cancels a reload
     * that is still running.
     */
    private void reloadSplashAd(AdRequest request) {
        Disposable disposable = adRequester.preloadAds(request, config, AdType.SplashAd).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                               @Override
                               public void accept(Boolean b) throws Exception {

                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        });
        disposables.add(disposable);
    }

    /**
     * Sends one win or loss notice built from the first of adInfo's win notice URLs. Nothing is
     * sent when that list is empty or its first URL fails MacroReplacer.isValidUrl, and every
     * Throwable is swallowed, so callers never see a failure.
     */
    private void reportBiddingResult(AdType adType, boolean isWin, AdInfo adInfo, Map<String, Object> extras) {
        try {
            // Changes the caller's map before the macros read it: expect_cost_price is removed and
            // its PriceEncoder encoding is stored under price. Example: a map holding only
            // expect_cost_price = 120 ends up holding only price, set to the encoding of the
            // string "120".
            if (extras.containsKey("expect_cost_price")) {
                Object expectCostPriceValue = extras.get("expect_cost_price");
                extras.remove("expect_cost_price");
                String expectCostPrice = PriceEncoder.encode(String.valueOf(expectCostPriceValue), "");
                extras.put("price", expectCostPrice);
            }

            if (adType != null && adInfo != null && extras != null) {
                if (adInfo.winNoticeUrls.size() == 0
                        || !MacroReplacer.isValidUrl(adInfo.winNoticeUrls.get(0))) {
                    TapADLogger.e("reportBiddingResult illegal url");
                    return;
                }

                String adTypeName = adType.name();
                TapADLogger.d("reportBiddingResult" + " (" + "adType:" + adTypeName + "," + "win:" + (isWin ? "win" : "loss") + ", " + "spaceId:" + adInfo.spaceId + "," + "extras:" + extras + ")");
                String winNoticeUrl = adInfo.winNoticeUrls.get(0);
                // Loss notices first go through MacroReplacer.applyFlags(url, false, true, true)
                // and then get the caller's macros; win notices get the win macro replacement
                // instead. Both then get dsp_track_id, media_id and space_id filled from this ad
                // and from config.
                if (!isWin) {
                    winNoticeUrl = MacroReplacer.applyFlags(winNoticeUrl, false, true, true);
                }
                if (isWin) {
                    winNoticeUrl = MacroReplacer.replaceWinMacros(winNoticeUrl, extras);
                } else {
                    winNoticeUrl = MacroReplacer.replaceMacros(winNoticeUrl, extras);
                }

                Map<String, Object> common = new HashMap<>();
                common.put("dsp_track_id", adInfo.trackId);
                common.put("media_id", config.mMediaId);
                common.put("space_id", adInfo.spaceId);

                winNoticeUrl = MacroReplacer.replaceMacros(winNoticeUrl, common);
                MonitorReporter.getInstance().reportUrl(winNoticeUrl);
            } else {
                TapADLogger.e("reportBiddingResult illegal params");
            }
        } catch (Throwable t) {
        }
    }

    /**
     * Runs before shownFeedAds is refreshed, so shownFeedAds still holds the previous visible set
     * and only newly visible items are handled. Each new item's view monitor URLs are reported,
     * and its own interaction listener, if any, gets onAdShow.
     */
    private void reportFeedShow(Set<VisibilityTracker.TrackedItem<?>> visibleWidgetMaps) {
        for (VisibilityTracker.TrackedItem<?> feedAdWidgets : visibleWidgetMaps) {
            if (visibleWidgetMaps.contains(feedAdWidgets) && !shownFeedAds.contains(feedAdWidgets)) {
                if (feedAdWidgets == null) {
                    continue;
                }
                AdData adData = (AdData) feedAdWidgets.ad;
                if (adData != null) {
                    // Failures while reporting an item or calling its listener are swallowed one
                    // item at a time, so the other items are still reported.
                    try {
                        MonitorReporter.getInstance().report(adData.getAdInfo().viewMonitorUrls);

                        TapFeedAd.AdInteractionListener listener = adData.getInteractionListener();
                        if (listener != null) {
                            listener.onAdShow(adData);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Accepts 1000 to 5000 ms inclusive. Example: 1000 and 5000 pass; 999 and 5001 fail.
     */
    private boolean isValidTimeout(long timeoutMillis) {
        return timeoutMillis >= 1 * 1000 && timeoutMillis <= 5 * 1000;
    }

    private boolean isValidInfo(AdInfo adInfo) {
        return true;
    }

    /**
     * Splash selection needs at least one image, so a video-only ad with an empty image list is
     * rejected.
     */
    private boolean hasImageMaterial(AdInfo adInfo) {
        if (adInfo.materialInfo == null || adInfo.materialInfo.imageInfoList.size() == 0) {
            return false;
        }

        return true;
    }

    /**
     * Only checks that materialInfo exists; createFeedAd uses it to drop feed entries that have no
     * material.
     */
    private boolean hasMaterial(AdInfo adInfo) {
        if (adInfo.materialInfo == null) {
            return false;
        }

        return true;
    }

    /**
     * Only video material with at least one video entry can count as expired. urlExpires is in
     * seconds and is compared with the current time in seconds, and -1 means no expiry. Example:
     * urlExpires 100 with a current time of 150 s is expired; equal values count as not expired. A
     * null adInfo or materialInfo passes.
     */
    private boolean isNotExpired(AdInfo adInfo) {
        if (adInfo != null
                && adInfo.materialInfo != null) {
            if (adInfo.materialInfo.materialType == Constants.ImageMode.VIDEO) {
                // 目前仅校验视频信息
                if (adInfo.materialInfo.videoInfoList.size() > 0) {
                    long urlExpires = adInfo.materialInfo.videoInfoList.get(0).urlExpires;
                    if (urlExpires != -1 && urlExpires < System.currentTimeMillis() / 1000) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Wraps an AdInfo that has material in an AdData that shares this instance's weak context,
     * visibility tracker, video container map, material loader and floating layer listener.
     * Bidding results for the feed ad come back through the anonymous reporter into
     * reportBiddingResult.
     */
    private TapFeedAd createFeedAd(AdInfo adInfo) {
        if (!hasMaterial(adInfo)) {
            return null;
        }

        return new AdData(
                adInfo,
                contextRef,
                this.feedAdLoader,
                videoContainerMap,
                adMaterialLoader,
                floatingAdListener,
                new AdData.BiddingReporter() {

                    @Override
                    public void report(AdType adType, boolean isWin, AdInfo adInfo, Map<String, Object> extras) {
                        reportBiddingResult(adType, isWin, adInfo, extras);
                    }
                });
    }

    /**
     * Decided only by the ad's renderStyles.orientation being 1; the activity argument is not
     * used.
     */
    private boolean isLandscape(AdInfo adInfo, Activity activity) {
        return adInfo.renderStyles.orientation == 1;
    }

    /**
     * Fills the portrait full-screen layout with an optional background, a cover image and the
     * bottom banner. A destroyed activity raises InvalidContainerException before any Glide call,
     * since Glide.with rejects a destroyed activity.
     */
    private void renderBottomInterstitial(Activity activity, View interstitialView, final AdInfo adInfo) throws InvalidContainerException {
        if (activity != null && activity.isDestroyed()) {
            throw new InvalidContainerException(ErrorCodeEnum.COMMON_INVALID_CONTAINER_ERROR.getCode(), ErrorCodeEnum.COMMON_INVALID_CONTAINER_ERROR.getDesc());
        }
        ImageView backgroundImageView = interstitialView.findViewById(R.id.backgroundImageView);
        // The background image comes from AdConfigManager's vertical image URL and is skipped when
        // that URL is null or empty, leaving the image view as it was inflated.
        String gifUrl = AdConfigManager.getInstance().getVerticalImageUrl();
        if (gifUrl != null && gifUrl.length() > 0) {
            Glide.with(activity).load(gifUrl).into(backgroundImageView);
        }
        final ImageView imageView_content = interstitialView.findViewById(R.id.verticalCoverImageView);
        // Uses the first image when there is one, otherwise the first video's cover image, so an
        // ad with no image needs at least one video entry.
        if (adInfo.materialInfo.imageInfoList.size() > 0) {
            Glide.with(activity).load(adInfo.materialInfo.imageInfoList.get(0).imageUrl).into(imageView_content);
        } else {
            Glide.with(activity).load(adInfo.materialInfo.videoInfoList.get(0).coverImage.imageUrl).into(imageView_content);
        }
        BottomInterstitialView bottomInterstitialView = (BottomInterstitialView) interstitialView.findViewById(R.id.bottomBannerView);
        bottomInterstitialView.render(activity, adInfo, null);

        // The cover becomes clickable only when the ad has a button interaction. A tap runs the
        // bottom banner's interaction button action with 1 as its second argument.
        if (InteractionUtils.hasInteraction(adInfo.btnInteractionInfo)) {
            imageView_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BottomInterstitialView) interstitialView.findViewById(R.id.bottomBannerView)).onInteractionButtonClick(activity, 1);
                }
            });
        }
    }

    /**
     * Landscape counterpart of renderBottomInterstitial: the same destroyed-activity check and the
     * same image choice, but it uses the horizontal cover view and RightInterstitialView.
     */
    private void renderRightInterstitial(Activity activity, View interstitialView, final AdInfo adInfo) throws InvalidContainerException {
        if (activity != null && activity.isDestroyed()) {
            throw new InvalidContainerException(ErrorCodeEnum.COMMON_INVALID_CONTAINER_ERROR.getCode(), ErrorCodeEnum.COMMON_INVALID_CONTAINER_ERROR.getDesc());
        }
        ImageView backgroundImageView = interstitialView.findViewById(R.id.backgroundImageView);
        String gifUrl = AdConfigManager.getInstance().getVerticalImageUrl();
        if (gifUrl != null && gifUrl.length() > 0) {
            Glide.with(activity).load(gifUrl).into(backgroundImageView);
        }
        final ImageView imageView_content = interstitialView.findViewById(R.id.horizontalCoverImageView);
        if (adInfo.materialInfo.imageInfoList.size() > 0) {
            Glide.with(activity).load(adInfo.materialInfo.imageInfoList.get(0).imageUrl).into(imageView_content);
        } else {
            Glide.with(activity).load(adInfo.materialInfo.videoInfoList.get(0).coverImage.imageUrl).into(imageView_content);
        }
        RightInterstitialView rightInterstitialView = (RightInterstitialView) interstitialView.findViewById(R.id.rightBannerView);
        rightInterstitialView.render(activity, adInfo, null);
        if (InteractionUtils.hasInteraction(adInfo.btnInteractionInfo)) {
            imageView_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((RightInterstitialView) interstitialView.findViewById(R.id.rightBannerView)).onInteractionButtonClick(activity, 1);
                }
            });
        }
    }

    /**
     * Detaches the interstitial content view from its parent, if it has one, and drops the
     * reference; with currentView null it does nothing.
     */
    private void removeCurrentView() {
        if (currentView != null) {
            if (currentView.getParent() != null && currentView.getParent() instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) currentView.getParent();
                viewGroup.removeView(currentView);
            }
            currentView = null;
        }
    }

    /**
     * 处理插屏图文广告
     */
    private void showInterstitialGraphic(final Activity activity, final AdInfo adInfo, final AdRequest request, final TapInterstitialAd.InterstitialAdInteractionListener listener) throws Exception {
        View logoViewBottom = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.tapad_logo_header, null);
        TextView imageView_logo_title = logoViewBottom.findViewById(R.id.bottomSquareBannerAdLogoTextView);
        ImageView imageView_logo = logoViewBottom.findViewById(R.id.bottomSquareBannerAdLogoImageView);

        //处理广告标识文字
        int visibility = View.GONE;
        if (adInfo.logoInfo.logoStatus == Constants.LogoStatus.SHOW) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        imageView_logo.setVisibility(visibility);
        String adsApplyStr = activity.getApplicationContext().getResources().getString(R.string.tapad_str_ads);
        if (adInfo.logoInfo.logoTitle != null
                && adInfo.logoInfo.logoTitle.length() > 0
                && adInfo.logoInfo.logoTitle.length() < 5) {
            adsApplyStr = adInfo.logoInfo.logoTitle;
        }
        imageView_logo_title.setText(adsApplyStr);

        View skipViewLayoutInflate = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.tapad_skip, null);
        // The previous interstitial view is detached before the orientation checks, so it is
        // removed even if this call then throws.
        removeCurrentView();

        int adOrientation = getOrientation(activity);

        // interstitialStyle 0 shows the full-screen dialog here. Any other value hands off to
        // showInterstitialHalf, which runs the same orientation checks on its own.
        if (adInfo.renderStyles.interstitialStyle == 0) {
            // A landscape ad (orientation 1) is refused when the activity requested portrait (1),
            // and a portrait ad is refused when it requested landscape (0); other requested values
            // are accepted. The OrientationException reaches show(), which turns it into
            // onAdError.
            if (isLandscape(adInfo, activity)) {
                // 适配横版
                if (adOrientation == 1) {
                    // 广告和屏幕方向不一致则抛出异常
                    throw new OrientationException(ErrorCodeEnum.COMMON_ORIENTATION_ERROR.getCode(), ErrorCodeEnum.COMMON_ORIENTATION_ERROR.getDesc());
                }
                // The flags are added to the host activity's own window, so they stay after the
                // dialog closes; nothing in this class clears them.
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                View interstitialView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.tapad_activity_interstitial_graphic_landscape, null);
                currentView = interstitialView;
                renderRightInterstitial(activity, interstitialView, adInfo);
            } else {
                if (adOrientation == 0) {
                    // 广告和屏幕方向不一致则抛出异常
                    throw new OrientationException(ErrorCodeEnum.COMMON_ORIENTATION_ERROR.getCode(), ErrorCodeEnum.COMMON_ORIENTATION_ERROR.getDesc());
                }
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                View interstitialView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.tapad_activity_interstital_graphic_portrait, null);
                currentView = interstitialView;
                renderBottomInterstitial(activity, interstitialView, adInfo);
            }

            // Full-screen, non-cancelable dialog with a skip view. On show it reports the view
            // monitor URLs and calls onAdShow; on close or error it notifies the listener and then
            // detaches currentView. The listener must be non-null, since these callbacks call it
            // without a check.
            DialogFactory.newBuilder().with(activity, 2).setContentView(currentView).setAdInfo(adInfo).setFragmentManager(activity.getFragmentManager(), "interstitial")
                    .setWidthPercent(1f).setHeightPercent(1f)
                    .setCornerRadius(0).setDimAmount(0.6f).setTheme(R.style.TapAd_Dialog)
                    .setAnimationStyle(R.style.ActivityEnter0Exit0Animation).setCancelable(false).setSkipView(skipViewLayoutInflate, 28 + 42, 28, 18, 18).setCanceledOnTouchOutside(false).setGravity(Gravity.CENTER)
                    .setOnShowListener(new TapDialog.OnShowListener() {
                        @Override
                        public void onShow(TapDialog dialogInterface) {
                            MonitorReporter.getInstance().report(adInfo.viewMonitorUrls);
                            listener.onAdShow();
                        }
                    })
                    .setOnCloseListener(new TapDialog.OnCloseListener() {
                        @Override
                        public void onClose() {
                            listener.onAdClose();

                            // 移除当前View
                            removeCurrentView();
                        }
                    })
                    .setOnErrorListener(new TapDialog.OnErrorListener() {
                        @Override
                        public void onError(final String errorMsg) {
                            listener.onAdError();

                            removeCurrentView();
                        }
                    })
                    .build()
                    .show();
        } else {
            showInterstitialHalf(activity, adInfo, listener);
        }
    }

    /**
     * 处理插屏半屏广告
     */
    private void showInterstitialHalf(final Activity activity, final AdInfo adInfo, final TapInterstitialAd.InterstitialAdInteractionListener listener) throws Exception {
        // Builds a close button and a logo header. The logo image shows only when logoStatus is
        // SHOW. The label is the ad's logoTitle only when it has 1 to 4 characters, otherwise the
        // default ads string. Example: a 3-character title is used, while a 5-character one falls
        // back to the default.
        View skipViewLayoutInflate = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.close_button, null);
        View logoView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.tapad_logo_header, null);
        TextView imageView_logo_title = logoView.findViewById(R.id.bottomSquareBannerAdLogoTextView);
        ImageView imageView_logo = logoView.findViewById(R.id.bottomSquareBannerAdLogoImageView);

        //处理广告标识文字
        int visibility = View.GONE;
        if (adInfo.logoInfo.logoStatus == Constants.LogoStatus.SHOW) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        imageView_logo.setVisibility(visibility);
        String adsApplyStr = activity.getApplicationContext().getResources().getString(R.string.tapad_str_ads);
        if (adInfo.logoInfo.logoTitle != null
                && adInfo.logoInfo.logoTitle.length() > 0
                && adInfo.logoInfo.logoTitle.length() < 5) {
            adsApplyStr = adInfo.logoInfo.logoTitle;
        }
        imageView_logo_title.setText(adsApplyStr);

        removeCurrentView();

        int adOrientation = getOrientation(activity);
        // Same orientation rule as the full-screen path. The landscape dialog is 425 by 300 and
        // the portrait one 300 by 425; both use corner radius 28 and the logo as header.
        if (isLandscape(adInfo, activity)) {
            if (adOrientation == 1) {
                // 广告和屏幕方向不一致则抛出异常
                throw new OrientationException(ErrorCodeEnum.COMMON_ORIENTATION_ERROR.getCode(), ErrorCodeEnum.COMMON_ORIENTATION_ERROR.getDesc());
            }
            View interstitialView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.tapad_view_interstitial_half_landscape, null);
            currentView = interstitialView;
            landscapeHalfLayout = interstitialView.findViewById(R.id.interstitial_half_landscape);
            landscapeInterstitialView = landscapeHalfLayout.findViewById(R.id.interstitialLandscapeView);
            landscapeInterstitialView.render(activity, adInfo, null, listener);

            DialogFactory.newBuilder().with(activity, 2).setContentView(currentView).setAdInfo(adInfo).setFragmentManager(activity.getFragmentManager(), "interstitial")
                    .setWidth(425).setHeight(300).setCornerRadius(28).setHeaderView(logoView).setTheme(R.style.TapAd_Dialog)
                    .setAnimationStyle(R.style.ActivityEnter0Exit0Animation).setCancelable(false).setCloseView(skipViewLayoutInflate).setCanceledOnTouchOutside(false).setGravity(Gravity.CENTER)
                    .setOnShowListener(new TapDialog.OnShowListener() {
                        @Override
                        public void onShow(TapDialog dialogInterface) {
                            MonitorReporter.getInstance().report(adInfo.viewMonitorUrls);
                            listener.onAdShow();
                        }
                    })
                    .setOnCloseListener(new TapDialog.OnCloseListener() {
                        @Override
                        public void onClose() {
                            listener.onAdClose();
                        }
                    })
                    .setOnErrorListener(new TapDialog.OnErrorListener() {
                        @Override
                        public void onError(final String errorMsg) {
                            listener.onAdError();
                        }
                    })
                    .build()
                    .show();
        } else {
            if (adOrientation == 0) {
                // 广告和屏幕方向不一致则抛出异常
                throw new OrientationException(ErrorCodeEnum.COMMON_ORIENTATION_ERROR.getCode(), ErrorCodeEnum.COMMON_ORIENTATION_ERROR.getDesc());
            }
            View interstitialView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.tapad_view_interstitial_half_portrait, null);
            currentView = interstitialView;
            portraitHalfLayout = interstitialView.findViewById(R.id.interstitial_half_portait);
            portraitInterstitialView = portraitHalfLayout.findViewById(R.id.interstitialProtraitView);
            portraitInterstitialView.render(activity, adInfo, null, listener);

            // The portrait variant also dims the background by 0.6, and it detaches currentView on
            // close or on error.
            DialogFactory.newBuilder().with(activity, 2).setContentView(currentView).setAdInfo(adInfo).setFragmentManager(activity.getFragmentManager(), "interstitial")
                    .setHeight(425).setWidth(300).setCornerRadius(28).setDimAmount(0.6f).setHeaderView(logoView).setTheme(R.style.TapAd_Dialog)
                    .setAnimationStyle(R.style.ActivityEnter0Exit0Animation).setCancelable(false).setCloseView(skipViewLayoutInflate).setCanceledOnTouchOutside(false).setGravity(Gravity.CENTER)
                    .setOnShowListener(new TapDialog.OnShowListener() {
                        @Override
                        public void onShow(TapDialog dialogInterface) {
                            MonitorReporter.getInstance().report(adInfo.viewMonitorUrls);
                            listener.onAdShow();
                        }
                    })
                    .setOnCloseListener(new TapDialog.OnCloseListener() {
                        @Override
                        public void onClose() {
                            listener.onAdClose();
                            removeCurrentView();
                        }
                    })
                    .setOnErrorListener(new TapDialog.OnErrorListener() {
                        @Override
                        public void onError(final String errorMsg) {
                            listener.onAdError();
                            removeCurrentView();
                        }
                    })
                    .build()
                    .show();
        }
    }

    /**
     * Shows a video interstitial in a stub activity, portrait unless orientation is 1. Show and
     * close are passed to the matching callbacks and video error to onAdError; reward, skip and
     * completion events are ignored. The interaction listener is captured when this method is
     * called, so changing it later has no effect on this showing.
     */
    final void startInterstitialActivity(Activity activity, AdInfo adInfo, AdRequest request, TapInterstitialAd.InterstitialAdInteractionListener listener) {
        Intent it = new Intent(activity, adInfo.renderStyles.orientation != 1 ? Stub_Interstitial_Portrait_Activity.class : Stub_Interstitial_Landscape_Activity.class);
        AdListenerRegistry.AdEventListener eventListener = new AdListenerRegistry.AdEventListener() {
            @Override
            public void onAdClose() {
                if (listener != null) {
                    listener.onAdClose();
                }
            }

            @Override
            public void onAdShow() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onRewardVerify(boolean reward, int amount, String type, int errorCode, String errorMsg) {

            }

            @Override
            public void onSkippedVideo() {
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onVideoError() {
                if (listener != null) {
                    listener.onAdError();
                }
            }
        };

        Bundle bundle = new Bundle();
        // As in the rewarded path, the id is the event listener's hashCode under c_id and is
        // skipped when it equals Integer.MIN_VALUE. In addition, the InterstitialAd type name is
        // put under adType.
        int hashCode = eventListener.hashCode();
        if (hashCode != Integer.MIN_VALUE) {
            AdListenerRegistry.putListener(Integer.valueOf(hashCode), eventListener);
            TapADLogger.d("input callbackId:" + hashCode);
            bundle.putInt("c_id", hashCode);
        }

        bundle.putParcelable("data", adInfo);
        bundle.putParcelable("request", request);
        bundle.putString("adType", AdType.InterstitialAd.name());
        it.putExtras(bundle);
        activity.startActivity(it);
    }

    /**
     * FeedAd点击事件配置
     */
    AdData.FloatingAdListener floatingAdListener = new AdData.FloatingAdListener() {
        // The floating dialog currently shown, if any; its dismiss listener clears it so the next
        // call can open a new one.
        private FloatingDialogFragment mDialog;

        // Opens the floating layer for a feed ad on the activity behind contextRef. It returns
        // without doing anything when the context is gone, when ContextUtils reports the activity
        // invalid, or when a floating dialog is already added. tapFeedAd must be an AdData, as
        // built by createFeedAd.
        @Override
        public void onShowFloatingLayer(TapFeedAd tapFeedAd) {
            if (contextRef.get() == null) {
                return;
            }
            Activity currentActivity = ContextUtils.getActivity(contextRef.get());
            if (ContextUtils.isInvalid(currentActivity)) {
                return;
            }

            //仅加载一次弹窗
            if (mDialog != null && mDialog.isAdded()) {
                return;
            }

            AdData adData = (AdData) tapFeedAd;
            mDialog = FloatingDialogFragment.newInstance(adData.getAdInfo());
            mDialog.setInteractionDelegate(adData.getInteractionDelegate());
            mDialog.setOnDismissListener(new FloatingDialogFragment.OnDismissListener() {
                @Override
                public void onDismiss() {
                    //清空弹窗显示的状态
                    mDialog = null;
                }
            });
            mDialog.show(currentActivity.getFragmentManager(), "FloatingDialogFragment");

            //预先开始下载
            if (adData.getAdInfo().btnInteractionInfo.canStartDownloadInFloatingLayer()) {
                adData.getInteractionDelegate().dispatch(new DownloadPresenter.InitialDownloadAction(adData.getAdInfo()));
            }
        }
    };

    /**
     * A static nested class, so it holds no implicit reference to the outer instance, and it keeps
     * all three collaborators through weak references. If any of them has been collected before
     * the ad arrives, accept returns quietly and the listener never hears of this load.
     */
    private static final class InterstitialAdLoadConsumer implements Consumer<AdInfo> {
        private final WeakReference<TapAdNativeImpl> contextRef;
        private final WeakReference<InterstitialAdListener> listenerRef;
        private final WeakReference<AdRequest> requestRef;

        InterstitialAdLoadConsumer(TapAdNativeImpl context, InterstitialAdListener l, AdRequest request) {
            this.contextRef = new WeakReference<>(context);
            this.listenerRef = new WeakReference<>(l);
            this.requestRef = new WeakReference<>(request);
        }

        @Override
        public void accept(final AdInfo adInfo) throws Exception {
            final TapAdNativeImpl context = contextRef.get();
            final InterstitialAdListener listener = listenerRef.get();
            final AdRequest request = requestRef.get();
            if (context == null || listener == null || request == null) {
                return;
            }

            // The interaction listener is read when show() runs, so set it before showing.
            // BIG_IMAGE material uses the in-app dialog and VIDEO material the stub activity; any
            // other type, or missing material, does nothing.
            listener.onInterstitialAdLoad(new TapInterstitialAd() {
                private InterstitialAdInteractionListener interactionListener;

                // Only drops the interaction listener; a dialog or activity that is already
                // showing is not touched.
                @Override
                public void dispose() {
                    interactionListener = null;
                }

                @Override
                public long getExpirationTimestamp() {
                    return adInfo.expireTime;
                }

                @Override
                public Map<String, Object> getMediaExtraInfo() {
                    return adInfo.mediaExtraInfoMap;
                }

                @Override
                public void sendLossNotification(Map<String, Object> extras) {
                    context.reportBiddingResult(AdType.InterstitialAd, false, adInfo, extras);
                }

                @Override
                public void sendWinNotification(Map<String, Object> extras) {
                    context.reportBiddingResult(AdType.InterstitialAd, true, adInfo, extras);
                }

                @Override
                public void setInteractionListener(InterstitialAdInteractionListener l) {
                    this.interactionListener = l;
                }

                @Override
                public void show(Activity activity) {
                    if (adInfo != null
                            && adInfo.materialInfo != null) {
                        int materialType = adInfo.materialInfo.materialType;
                        if (materialType == Constants.ImageMode.BIG_IMAGE) {
                            // Exceptions from the dialog path, such as an orientation mismatch or
                            // a destroyed activity, become onAdError when a listener is set and
                            // are otherwise dropped.
                            try {
                                context.showInterstitialGraphic(activity, adInfo, request, interactionListener);
                            } catch (Exception e) {
                                if (interactionListener != null) {
                                    interactionListener.onAdError();
                                }
                            }
                        } else if (materialType == Constants.ImageMode.VIDEO) {
                            context.startInterstitialActivity(activity, adInfo, request, interactionListener);
                        }
                    }
                }
            });
        }
    }
}
