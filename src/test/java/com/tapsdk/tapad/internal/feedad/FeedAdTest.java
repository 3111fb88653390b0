/*
 * Runs feed ads under Robolectric in two ways. End to end, TapAdNativeImpl loads ads from a
 * LoopbackAdServer and the mediation adapter TapATNativeAd shows them. Directly, hand-built AdInfo
 * values are wrapped in AdData through feedAd. Each test gets a fresh activity, its content view
 * and a VisibilityTracker from setUp. Every listener appends to the shared events list, so a test
 * checks the order of callbacks by comparing its toString. Background network work is awaited with
 * short sleeps, while idle advances the main looper's clock so posted and delayed UI work runs.
 */
package com.tapsdk.tapad.internal.feedad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativePrepareExInfo;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.anythink.network.tap.TapATNativeAd;
import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.HttpClientRegistry;
import com.tapsdk.tapad.R;
import com.tapsdk.tapad.TapAdConfig;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapAdNativeImpl;
import com.tapsdk.tapad.TapFeedAd;
import com.tapsdk.tapad.constants.Constants;
import com.tapsdk.tapad.internal.AdType;
import com.tapsdk.tapad.internal.feed.views.FeedAdVideoView;
import com.tapsdk.tapad.internal.feedad.floating.FloatingDialogFragment;
import com.tapsdk.tapad.internal.feedad.media.VolumeListener;
import com.tapsdk.tapad.internal.http.ApiService;
import com.tapsdk.tapad.internal.monitor.MonitorReporter;
import com.tapsdk.tapad.internal.visibility.VisibilityTracker;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.AppInfo;
import com.tapsdk.tapad.model.entities.ImageInfo;
import com.tapsdk.tapad.model.entities.InteractionInfo;
import com.tapsdk.tapad.model.entities.MaterialInfo;
import com.tapsdk.tapad.model.entities.VideoInfo;
import com.tapsdk.tapad.server.LoopbackAdServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The feed job: a TapFeedAd gives its material and video view, is seen by the visibility rule,
 * takes clicks on the registered views and opens the floating detail layer.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedAdTest {
    private Activity activity;
    private FrameLayout content;
    /**
     * Log shared by the feed listener, the mediation event listener, the bidding reporter and load
     * errors; asserts compare its string form, for example "[show, click]", so the order of
     * entries matters.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Handed to every AdData built by feedAd; the tests never read it themselves.
     */
    private final Map<ViewGroup, FeedAdVideoView> videoViews = new HashMap<>();
    /**
     * Rebuilt in setUp for each test; the visibility test installs its own listener on it to see
     * how many items become visible or are lost in each report.
     */
    private VisibilityTracker<TapFeedAd> tracker;

    /**
     * Passed to registerViewForInteraction; each callback appends one word, so show, click and
     * creative events can be told apart in events.
     */
    private final TapFeedAd.AdInteractionListener listener = new TapFeedAd.AdInteractionListener() {
        @Override
        public void onAdShow(TapFeedAd ad) {
            events.add("show");
        }

        @Override
        public void onAdClicked(View clickView, TapFeedAd ad) {
            events.add("click");
        }

        @Override
        public void onAdCreativeClick(View clickView, TapFeedAd ad) {
            events.add("creative");
        }
    };

    @Before
    public void setUp() {
        // setup() drives the activity to the resumed state so its content view is attached and
        // laid out before tests add children and read its size.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
        tracker = new VisibilityTracker<>(activity);
    }

    /**
     * Builds a minimal feed AdInfo. With materialType 2 the image becomes the cover of a single
     * video in videoInfoList; any other value puts it straight into imageInfoList. The media URLs
     * use port 1 on the loopback address rather than the test server.
     */
    static AdInfo ad(int materialType, int interactionType) {
        AdInfo ad = new AdInfo();
        ad.materialInfo = new MaterialInfo();
        ad.materialInfo.title = "Feed title";
        ad.materialInfo.description = "Feed description";
        ad.materialInfo.materialType = materialType;
        ImageInfo image = new ImageInfo();
        image.imageUrl = "http://127.0.0.1:1/image.png";
        if (materialType == 2) {
            VideoInfo video = new VideoInfo();
            video.videoUrl = "http://127.0.0.1:1/video.mp4";
            video.coverImage = image;
            ad.materialInfo.videoInfoList.add(video);
        } else {
            ad.materialInfo.imageInfoList.add(image);
        }
        ad.appInfo = new AppInfo();
        ad.appInfo.appIconImage = new ImageInfo();
        ad.appInfo.appIconImage.imageUrl = "http://127.0.0.1:1/icon.png";
        // The package name that the PACKAGE_ADDED broadcast in nativeAdViewsKeepTheirJobs...
        // matches.
        ad.appInfo.packageName = "com.example.game";
        ad.btnInteractionInfo = new InteractionInfo();
        ad.btnInteractionInfo.interactionType = interactionType;
        // Opened as the landing page when an ad with interaction type 3 is clicked.
        ad.btnInteractionInfo.landingUrl = "https://landing.example/feed";
        return ad;
    }

    /**
     * Wraps an AdInfo in AdData with this test's activity, tracker and video map. floating may be
     * null when a test needs no floating-layer callback. The bidding reporter logs "bid <type>
     * <isWin>" into events.
     */
    private AdData feedAd(AdInfo info, AdData.FloatingAdListener floating) {
        return new AdData(info, new WeakReference<android.content.Context>(activity), tracker, videoViews,
                new VolumeListener(activity), floating, new AdData.BiddingReporter() {
            @Override
            public void report(AdType adType, boolean isWin, AdInfo adInfo, Map<String, Object> extras) {
                events.add("bid " + adType + " " + isWin);
            }
        });
    }

    /**
     * Advances the main looper's clock by millis and runs whatever falls due. idle(0) runs only
     * tasks already due, which lets the polling loops deliver callbacks that background work
     * posted to the main thread.
     */
    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void loadedFeedAdGivesMaterialMutedVideoImpressionAndFloatingLayer() throws Exception {
        // start(0) binds a free port; baseUrl() gives the address used both for the API clients
        // and for the expected icon and cover URLs.
        LoopbackAdServer server = new LoopbackAdServer(new File(LoopbackAdServer.DEFAULT_DATA)).start(0);
        try {
            // Both registry tags point at the loopback server, so loading the ad and the later
            // tracking calls both reach it; the /track/view hit below is read from this server's
            // log.
            HttpClientRegistry.getInstance().putClient(Constants.Tags.SDK_TAG, new ApiService.Builder().baseUrl(server.baseUrl()).build());
            HttpClientRegistry.getInstance().putClient(Constants.Tags.RECORD_TABLE, new ApiService.Builder().baseUrl(server.baseUrl()).build());
            MonitorReporter.start();
            TapAdNativeImpl adNative = new TapAdNativeImpl(activity, new TapAdConfig.Builder().withMediaId(1).build());
            final List<TapFeedAd> loaded = new ArrayList<>();
            // The server's data for space 1006 yields two feed ads, as the size assertion below
            // checks.
            adNative.loadFeedAd(new AdRequest.Builder().withSpaceId(1006).build(), new TapAdNative.FeedAdListener() {
                @Override
                public void onFeedAdLoad(List<TapFeedAd> feedAds) {
                    loaded.addAll(feedAds);
                }

                @Override
                public void onError(int code, String message) {
                    events.add("error " + message);
                }
            });
            // Polls at most 200 times, 20 ms apart, which is about 4 s. It stops early once either
            // callback has fired, and idles between sleeps so callbacks posted to the main looper
            // are delivered.
            for (int i = 0; i < 200 && loaded.isEmpty() && events.isEmpty(); i++) {
                Thread.sleep(20);
                idle(0);
            }
            // If onError fired instead, loaded stays empty and this fails.
            assertEquals(2, loaded.size());
            TapFeedAd ad = loaded.get(0);
            assertEquals("Star Garden", ad.getTitle());
            assertEquals("Feed ads with a short video", ad.getDescription());
            // Icon and cover URLs come back resolved against the server's base URL.
            assertEquals(server.baseUrl() + "/files/icon.png", ad.getIconUrl());
            assertEquals(server.baseUrl() + "/files/cover.png", ad.getImageInfoList().get(0).imageUrl);

            // as the mediation adapter shows it
            TapATNativeAd nativeAd = new TapATNativeAd(activity, ad, adNative);
            assertEquals("Star Garden", nativeAd.getTitle());
            // Assigned directly so the adapter's impression and click callbacks land in the same
            // events log.
            nativeAd.mEventListener = new CustomNativeAd.EventListener() {
                @Override
                public void onAdImpressed() {
                    events.add("show");
                }

                @Override
                public void onAdClicked() {
                    events.add("click");
                }
            };
            FrameLayout container = new FrameLayout(activity);
            TextView button = new TextView(activity);
            container.addView(button);
            // The media view holds the feed video view that is found later by its id inside
            // container.
            container.addView(nativeAd.getAdMediaView());
            // A 300 by 300 box inside the content view puts the ad fully on screen, so the
            // visibility rule reports it shown.
            content.addView(container, new FrameLayout.LayoutParams(300, 300));
            ATNativePrepareInfo prepareInfo = new ATNativePrepareInfo();
            prepareInfo.setClickViewList(Collections.<View>singletonList(button));
            TextView cta = new TextView(activity);
            prepareInfo.setCtaView(cta);
            // Registers button as a click view and cta as the call-to-action view for the
            // adapter's ad.
            nativeAd.prepare(container, prepareInfo);
            FeedAdVideoView videoView = container.findViewById(R.id.tapad_feedAdVideoContainerView);
            // 300 ms lets the tracker's delayed check run; exactly one show must be logged.
            idle(300);
            assertEquals("[show]", events.toString());
            // The view-tracking request goes out off the main thread, so this polls the server's
            // hit log for about 2 s (100 tries, 20 ms apart) without idling.
            for (int i = 0; i < 100 && !server.hits().toString().contains("/track/view"); i++) {
                Thread.sleep(20);
            }
            assertTrue(server.hits().toString(), server.hits().toString().contains("/track/view"));
            View volume = videoView.findViewById(R.id.feedVolumeImageView);
            // The video starts muted: the volume icon is visible and was created from the mute
            // drawable.
            assertEquals(View.VISIBLE, volume.getVisibility());
            assertEquals(R.drawable.tapad_ic_audio_mute, shadowOf(((ImageView) volume).getDrawable()).getCreatedFromResId());

            // A click on the registered button logs click and opens FloatingDialogFragment under
            // that tag; the dialog's title shows the loaded ad's title.
            button.performClick();
            idle(100);
            assertEquals("[show, click]", events.toString());
            FloatingDialogFragment dialog = (FloatingDialogFragment) activity.getFragmentManager().findFragmentByTag("FloatingDialogFragment");
            TextView title = dialog.getDialog().findViewById(R.id.bottomSquareFloatTitleTextView);
            assertEquals("Star Garden", title.getText().toString());

            // the call-to-action downloads the app, checks it and installs it
            ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
            // The stats registered above give the data directory 100000 blocks, 50000 of them free
            // and available, so storage queries made while downloading see free space.
            cta.performClick();
            Intent install = null;
            // Polls at most 500 times, 20 ms apart, which is about 10 s, for a started activity.
            // It idles each time so download progress posted to the main thread reaches the CTA.
            for (int i = 0; i < 500 && install == null; i++) {
                Thread.sleep(20);
                idle(0);
                install = shadowOf(activity.getApplication()).getNextStartedActivity();
            }
            // The APK MIME type shows that the started activity is a package install, and the CTA
            // now carries its install label.
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals("安装", cta.getText().toString());
            adNative.dispose();
        } finally {
            server.stop();
        }
    }

    @Test
    public void nativeAdViewsKeepTheirJobsAndTheCallToActionDownloadsUntilInstalled() {
        FrameLayout container = new FrameLayout(activity);
        TextView cta = new TextView(activity);
        TextView privacy = new TextView(activity);
        TextView permission = new TextView(activity);
        content.addView(container);
        ATNativePrepareExInfo info = new ATNativePrepareExInfo();
        info.setCtaView(cta);
        info.getPrivacyClickViewList().add(privacy);
        info.getPermissionClickViewList().add(permission);
        info.getAppInfoClickViewList().add(permission);
        // No floating listener and no TapAdNativeImpl are passed. The permission view is listed
        // both as a permission view and as an app-info view.
        new TapATNativeAd(activity, feedAd(ad(1, 1), null), null).prepare(container, info);
        // After prepare, neither the privacy view nor the permission view has a click listener,
        // even with the permission view listed twice.
        assertFalse(privacy.hasOnClickListeners());
        assertFalse(permission.hasOnClickListeners());

        // the ad names no APK URL, so its download fails at once
        cta.performClick();
        // The failed download leaves the CTA showing its download-again label.
        idle(100);
        assertEquals("重新下载", cta.getText().toString());
        // A package-added broadcast naming com.example.game, the ad's appInfo.packageName,
        // switches the CTA to its open label even though the download never finished.
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        idle(100);
        assertEquals("打开", cta.getText().toString());
    }

    @Test
    public void aViewCountsAsVisibleWhenHalfOfItIsOnScreen() {
        // Each report is recorded as "visible/lost" set sizes, so "1/0" means one item became
        // visible and none was lost.
        final List<String> seen = new ArrayList<>();
        tracker.setListener(new VisibilityTracker.OnVisibilityChangedListener() {
            @Override
            public void onVisibilityChanged(Set<VisibilityTracker.TrackedItem<?>> visible, Set<VisibilityTracker.TrackedItem<?>> lost) {
                seen.add(visible.size() + "/" + lost.size());
            }
        });
        int height = content.getHeight();
        FrameLayout container = new FrameLayout(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(100, 100);
        // The container is 100 px tall. A top margin of height - 40 leaves 40 px on screen, which
        // is less than half, so the latest report must be 0/0.
        params.topMargin = height - 40;
        content.addView(container, params);
        // With every click list null, registration still hands the container to the tracker.
        feedAd(ad(1, 3), null).registerViewForInteraction(container, null, null, null, null, null, listener);
        idle(200);
        assertEquals("0/0", seen.get(seen.size() - 1));

        // A margin of height - 60 leaves 60 of 100 px on screen, more than half, so the ad becomes
        // visible: 1/0.
        params.topMargin = height - 60;
        container.setLayoutParams(params);
        idle(200);
        assertEquals("1/0", seen.get(seen.size() - 1));

        // Marks where new reports start, so the first report after the move can be checked apart
        // from the steady reports that follow.
        int mark = seen.size();
        // A margin of height + 10 puts the whole container off screen. The first report after the
        // move loses the ad (0/1), and the later reports are 0/0.
        params.topMargin = height + 10;
        container.setLayoutParams(params);
        idle(200);
        assertEquals("0/1", seen.get(mark));
        assertEquals("0/0", seen.get(seen.size() - 1));
    }

    @Test
    public void clicksOpenTheFloatingLayerForDownloadAdsAndTheLandingPageOtherwise() {
        final List<TapFeedAd> floated = new ArrayList<>();
        AdData.FloatingAdListener floating = new AdData.FloatingAdListener() {
            @Override
            public void onShowFloatingLayer(TapFeedAd tapFeedAd) {
                floated.add(tapFeedAd);
            }
        };
        FrameLayout container = new FrameLayout(activity);
        TextView button = new TextView(activity);
        container.addView(button);
        content.addView(container);
        // With interaction type 1, a click logs click, hands this same AdData to
        // onShowFloatingLayer and starts no activity.
        AdData downloadAd = feedAd(ad(1, 1), floating);
        downloadAd.registerViewForInteraction(container, Collections.<View>singletonList(button), null, null, null, null, listener);
        button.performClick();
        assertEquals("[click]", events.toString());
        assertSame(downloadAd, floated.get(0));
        assertNull(shadowOf(activity).getNextStartedActivity());

        AdData pageAd = feedAd(ad(1, 3), floating);
        // Here the button goes into the second view list rather than the first. With interaction
        // type 3, the click opens the landing URL as an activity.
        pageAd.registerViewForInteraction(container, null, Collections.<View>singletonList(button), null, null, null, listener);
        button.performClick();
        assertEquals("https://landing.example/feed", shadowOf(activity).getNextStartedActivity().getDataString());
        // The count is still 1, so the landing-page ad did not open the floating layer.
        assertEquals(1, floated.size());
    }
}
