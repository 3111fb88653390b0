/*
 * Runs third-party ad SDK paths from command lines: run sends a split line to the Klevin, china
 * download, notification or Sigmob handler, and step is then polled to print whatever changed
 * since the previous poll. The constructor reads sdk_ads.json from the ad server's data directory,
 * with every BASE replaced by the app's tapad_server_url, so each URL in it points at that server.
 * The first klevin command does the Klevin setup once: SDK init, an activity watcher that tracks
 * the web ad screen, and a download listener. step captures the web ad's HTML into page once its
 * WebView has loaded data, and "klevin page" commands can find elements only after that; a newly
 * created web screen resets page.
 */
package com.velvolia;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.anythink.china.common.DownloadManager;
import com.anythink.china.common.download.DownloadTask;
import com.rennelia.tap.slmlm.R;
import com.sigmob.sdk.base.common.BaseBroadcastReceiver;
import com.sigmob.sdk.base.models.BaseAdUnit;
import com.sigmob.sdk.newInterstitial.NewInterstitialAdBroadcastReceiver;
import com.sigmob.sdk.newInterstitial.NewInterstitialAdController;
import com.tapsdk.tapad.server.LoopbackAdServer;
import com.tencent.klevin.KlevinCore;
import com.tencent.klevin.ads.ad.InterstitialAd;
import com.tencent.klevin.ads.ad.RewardAd;
import com.tencent.klevin.ads.ad.SplashAd;
import com.tencent.klevin.ads.ad.SplashAdRequest;
import com.tencent.klevin.ads.bean.AdInfo;
import com.tencent.klevin.ads.view.InterstitialAdActivity;
import com.tencent.klevin.ads.view.InterstitialWebAdActivity;
import com.tencent.klevin.ads.view.RewardAdActivity;
import com.tencent.klevin.ads.view.SplashAdView;
import com.tencent.klevin.core.interstitial.InterstitialAdHolder;
import com.tencent.klevin.download.ApkDownloadManager;
import com.tencent.klevin.download.apkdownloader.ApkDownloadInfo;
import com.tencent.klevin.internal.callback.AdCallbackHolder;
import com.tencent.klevin.protocol.sspservice.nano.Sspservice;

import org.json.JSONObject;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start's part of the SDKs whose cores the app lacks, with the ads in sdk_ads.json beside the ad
 * server stand-in:
 * <ul>
 * <li>{@code klevin <reward|interstitial|web|splash>}: Klevin's ad loading: an AdInfo of that kind,
 * cached with AdInfo.cacheAd, then its screen opened by the intent it reads (the splash view added to
 * the activity); {@code klevin page <img|button>}: a finger on that element of the web ad's page,
 * whose script calls KlevinBridge; {@code klevin download}: the ad's APK through ApkDownloadManager;</li>
 * <li>{@code china_download}: AnyThink's china DownloadManager fetches the stand-in's APK;</li>
 * <li>{@code notification <id> [action title|dismiss]}: a finger on the notification shade;</li>
 * <li>{@code sigmob <action> [error]}: the Sigmob ad player broadcasts action.rewardedvideo.&lt;action&gt;.</li>
 * </ul>
 * It prints the listeners' calls and each notification posted (the ad server prints its tracking hits).
 */
class SdkHost {
    /**
     * Resolves to sdk_ads.json in the same directory as the ad server's default data file.
     */
    private static final File DATA = new File(new File(LoopbackAdServer.DEFAULT_DATA).getParentFile(), "sdk_ads.json");
    private final Activity main;
    private final String base;
    private final JSONObject data;
    /**
     * The last description printed for each notification id, so step prints a notification only
     * when it is new or its text has changed.
     */
    private final Map<Integer, String> notifications = new HashMap<>();
    /**
     * Guards the one-time Klevin setup in klevin.
     */
    private boolean klevinStarted;
    /**
     * The most recently built ad, which "klevin download" reuses so the APK matches the last ad
     * that was cached.
     */
    private AdInfo ad;
    private SplashAdView splash;
    private InterstitialWebAdActivity webScreen;
    /**
     * HTML the web ad screen loaded; null until step captures it, and reset when a new web screen
     * is created.
     */
    private String page;
    /**
     * The last "state progress%" printed, so listener calls that change neither value print
     * nothing.
     */
    private String printedTask;
    private DownloadTask chinaTask;
    /**
     * The task state seen at the last check; step reports only a change from it.
     */
    private int chinaState;
    /**
     * Besides the identifier sent with each broadcast, being non-null also marks the Sigmob
     * receiver as registered.
     */
    private String sigmobId;

    SdkHost(Activity main) throws Exception {
        this.main = main;
        base = main.getString(R.string.tapad_server_url);
        // The text is replaced before parsing, so a value such as "BASE/app.apk" becomes the
        // server URL followed by "/app.apk"; a missing file makes construction throw.
        data = new JSONObject(new String(Files.readAllBytes(DATA.toPath()), StandardCharsets.UTF_8).replace("BASE", base));
    }

    /** Runs a line of the forms above; false when it is none of them. */
    boolean run(String[] words) throws Exception {
        // An empty array throws ArrayIndexOutOfBoundsException, as does a klevin, notification or
        // sigmob line with no second word; a notification id that is not a number throws
        // NumberFormatException.
        if (words[0].equals("klevin")) {
            // A missing third word becomes "" for klevin but null for notification and sigmob,
            // where null means a content tap or no error.
            klevin(words[1], words.length > 2 ? words[2] : "");
        } else if (words[0].equals("china_download")) {
            chinaDownload();
        } else if (words[0].equals("notification")) {
            notification(Integer.parseInt(words[1]), words.length > 2 ? words[2] : null);
        } else if (words[0].equals("sigmob")) {
            sigmob(words[1], words.length > 2 ? words[2] : null);
        } else {
            return false;
        }
        return true;
    }

    private void klevin(final String kind, String arg) throws Exception {
        JSONObject klevin = data.getJSONObject("klevin");
        if (!klevinStarted) {
            klevinStarted = true;
            // Setup runs before any ad screen is started, so the watcher is already registered
            // when an InterstitialWebAdActivity is created.
            KlevinCore.getInstance().init(main.getApplication());
            main.getApplication().registerActivityLifecycleCallbacks(new ScreenWatcher());
            ApkDownloadManager.getInstance().addListener(task -> {
                String state = task.state + " " + task.progress + "%";
                if (!state.equals(printedTask)) {
                    printedTask = state;
                    System.out.println("klevin download: " + state);
                }
            });
        }
        // Builds no ad; it needs a web ad screen that is showing and whose page step has captured.
        if (kind.equals("page")) {
            pageHandler(arg, "onclick");
            return;
        }
        if (kind.equals("download")) {
            // With no ad shown yet, the reward ad is built from the JSON; it is not stored in ad.
            AdInfo info = ad != null ? ad : build(klevin, klevin.getJSONObject("ads").getJSONObject("reward"));
            // The download URL also serves as the unique id, so the same ad always gives the same
            // id.
            ApkDownloadManager.getInstance().downloadApk(new ApkDownloadInfo.Builder(info.getDownloadUrl())
                    .setUniqueId(info.getDownloadUrl())
                    .setAppName(info.getAppName())
                    .setPackageName(info.getAppPackageName())
                    .setIconUrl(info.getAppIconUrl())
                    .setDeveloper(info.getDeveloper())
                    .setVersion(info.getAppVersion())
                    .setUpdateTime(info.getAppUpdateTime())
                    .setPermissionUrl(info.getPermissionDescUrl())
                    .setPrivacyPolicyUrl(info.getPrivacyPolicyUrl())
                    .build());
            return;
        }
        // kind is a key under "ads" (reward, interstitial, web or splash); any other word throws
        // JSONException from getJSONObject.
        final JSONObject spec = klevin.getJSONObject("ads").getJSONObject(kind);
        final AdInfo info = build(klevin, spec);
        // Stored before caching ends, so a later download uses this ad even if caching fails.
        ad = info;
        info.cacheAd(new AdInfo.SimpleCacheMaterialCallback() {
            @Override
            public void onCached(AdInfo cached) {
                System.out.println("klevin " + kind + ": cached " + cached.getCreativeLocalFile());
                // show adds views and starts activities, so it is posted to the UI thread instead
                // of running in the cache callback.
                main.runOnUiThread(() -> show(kind, spec, cached));
            }

            @Override
            public void onFailed() {
                System.out.println("klevin " + kind + ": caching failed");
            }
        });
    }

    /**
     * Builds an AdInfo from a hand-made served ad: the creative object is serialized into
     * creativeContent, the app fields are copied, and parse is called before returning. Missing
     * JSON keys throw JSONException.
     */
    private AdInfo build(JSONObject klevin, JSONObject spec) throws Exception {
        JSONObject app = klevin.getJSONObject("app");
        JSONObject tracking = klevin.getJSONObject("tracking");
        Sspservice.Ad served = new Sspservice.Ad();
        served.adm = new Sspservice.Adm();
        served.adm.template = spec.getLong("template");
        served.adm.creativeContent = spec.getJSONObject("creative").toString();
        served.adm.appName = app.getString("name");
        served.adm.packageName = app.getString("packageName");
        served.adm.developer = app.getString("developer");
        served.adm.appVersion = app.getString("version");
        served.adm.appUpdateTime = app.getString("updateTime");
        served.adm.appIconUrl = app.getString("icon");
        served.adm.downloadUrl = app.getString("apk");
        served.adm.privacyPolicyUrl = app.getString("privacy");
        served.adm.permissionDescUrl = app.getString("permissions");
        served.adm.landingPage = app.getString("landing");
        served.tracking = new Sspservice.Tracking();
        // Each tracking list holds exactly one URL, taken from the tracking object.
        served.tracking.impTrackUrls = new String[]{tracking.getString("imp")};
        served.tracking.clickTrackUrls = new String[]{tracking.getString("click")};
        served.tracking.closeTrackUrls = new String[]{tracking.getString("close")};
        served.tracking.playTrackUrls = new String[]{tracking.getString("play")};
        served.tracking.impEndTrackUrls = new String[]{tracking.getString("impEnd")};
        served.tracking.downloadTrackUrls = new String[]{tracking.getString("download")};
        served.tracking.installTrackUrls = new String[]{tracking.getString("install")};
        served.price = klevin.getInt("price");
        // requestId, posId and price are shared by every kind; only template and creative come
        // from the kind's spec.
        AdInfo info = new AdInfo(klevin.getString("requestId"), klevin.getLong("posId"), served);
        info.parse();
        return info;
    }

    private void show(String kind, JSONObject spec, AdInfo info) {
        // A single listener class serves all three kinds; the kind is kept so its output is
        // labelled.
        KlevinListener listener = new KlevinListener(kind);
        try {
            if (kind.equals("splash")) {
                // The splash request's size comes from the spec's width and height.
                splash = new SplashAdView(main, info, new SplashAdRequest(info.getPosId(), spec.getInt("width"), spec.getInt("height")));
                splash.setSplashAdListener(listener);
                ((ViewGroup) main.findViewById(android.R.id.content)).addView(splash,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return;
            }
            // "reward" opens RewardAdActivity, "web" opens InterstitialWebAdActivity, and any
            // other kind opens InterstitialAdActivity; each receives the AdInfo as the "adInfo"
            // extra.
            Intent intent = new Intent(main, kind.equals("reward") ? RewardAdActivity.class
                    : kind.equals("web") ? InterstitialWebAdActivity.class : InterstitialAdActivity.class).putExtra("adInfo", info);
            if (kind.equals("reward")) {
                // Listeners go through static holders set before startActivity, so the screen can
                // find them when it starts.
                AdCallbackHolder.setListener(listener);
                intent.putExtra("adRewardTrigger", spec.getInt("rewardTrigger"))
                        .putExtra("adRewardDuration", spec.getInt("rewardDuration"))
                        .putExtra("autoMute", spec.getBoolean("autoMute"));
            } else {
                // The interstitial and web kinds share InterstitialAdHolder.
                InterstitialAdHolder.setListener(listener);
            }
            main.startActivity(intent);
        } catch (Exception e) {
            // Errors are printed, not thrown, because show runs inside a UI-thread runnable that
            // has no caller to receive them.
            System.out.println("klevin " + kind + ": " + e);
        }
    }

    /** The web ad page's script: the element's handler (onload, onclick) calls the KlevinBridge method it names. */
    private void pageHandler(String element, String handler) throws Exception {
        WebView web = webView();
        if (web == null || page == null) {
            System.out.println("no Klevin web ad page is showing");
            return;
        }
        // Finds the first tag with that exact name; \b stops "img" from matching "<image".
        Matcher tag = Pattern.compile("<" + element + "\\b[^>]*>").matcher(page);
        // For onclick="KlevinBridge.download(3)" this gives "download" and "3"; the argument must
        // be word characters or empty, so a quoted string does not match. If no tag was found, it
        // searches "" and fails.
        Matcher call = Pattern.compile(handler + "=\"KlevinBridge\\.(\\w+)\\((\\w*)\\)\"").matcher(tag.find() ? tag.group() : "");
        if (!call.find()) {
            System.out.println("the page has no " + element + " with " + handler);
            return;
        }
        // Hands the method name and its single argument to AppSession.callScript for this WebView.
        AppSession.callScript(web, "KlevinBridge", call.group(1), call.group(2));
    }

    private void chinaDownload() throws Exception {
        JSONObject spec = data.getJSONObject("anythink");
        // chinaTask is null only before the first call, so the receiver is registered once and
        // later calls only replace the task.
        if (chinaTask == null) {
            IntentFilter filter = new IntentFilter("at_offer_action_1");
            filter.addAction("at_offer_action_2");
            main.getApplicationContext().registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // at_offer_action_1 prints as start, and the only other action,
                    // at_offer_action_2, prints as success.
                    System.out.println("china_download: " + (intent.getAction().equals("at_offer_action_1") ? "start" : "success")
                            + " (offer " + intent.getStringExtra("receiver_extra_offer_id") + ", click "
                            + intent.getStringExtra("receiver_extra_click_id") + ")");
                }
            }, filter, Context.RECEIVER_NOT_EXPORTED);
        }
        chinaTask = new DownloadTask(spec.getString("apk"), spec.getString("title"), spec.getString("uniqueKey"));
        chinaTask.offerId = spec.getString("offerId");
        chinaTask.clickId = spec.getString("clickId");
        chinaTask.requestId = spec.getString("requestId");
        // The state at start serves as the baseline, so step reports only changes after this
        // point.
        chinaState = chinaTask.state;
        DownloadManager.getInstance(main).startDownload(chinaTask);
    }

    private void notification(int id, String action) throws Exception {
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = null;
        // When several active notifications share the id (for example under different tags), the
        // last one wins.
        for (StatusBarNotification posted : manager.getActiveNotifications()) {
            if (posted.getId() == id) {
                notification = posted.getNotification();
            }
        }
        if (notification == null) {
            System.out.println("no notification " + id);
            return;
        }
        // With no action this is the content tap; with an action, the search below starts from
        // null.
        PendingIntent intent = action == null ? notification.contentIntent : null;
        // Titles must match exactly, and the last matching button wins.
        for (int i = 0; action != null && notification.actions != null && i < notification.actions.length; i++) {
            if (notification.actions[i].title.toString().equals(action)) {
                intent = notification.actions[i].actionIntent;
            }
        }
        // "dismiss" acts as a swipe only when no button is titled "dismiss".
        if (intent == null && "dismiss".equals(action)) {
            // swiped away
            manager.cancel(id);
            // The delete intent is sent after cancelling; if it is null, the "has no" message
            // follows.
            intent = notification.deleteIntent;
        }
        if (intent == null) {
            System.out.println("notification " + id + " has no " + (action == null ? "content intent" : "action " + action));
            return;
        }
        intent.send();
        // Only content taps honour FLAG_AUTO_CANCEL; button presses leave the notification posted,
        // and dismiss has already cancelled it.
        if (action == null && (notification.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
            manager.cancel(id);
        }
    }

    private void sigmob(String action, String error) throws Exception {
        // Registers once, on the first call; the identifier ties the receiver to the broadcasts
        // sent below.
        if (sigmobId == null) {
            sigmobId = data.getJSONObject("sigmob").getString("broadcastIdentifier");
            NewInterstitialAdBroadcastReceiver receiver = new NewInterstitialAdBroadcastReceiver(new BaseAdUnit(), new SigmobListener(), sigmobId);
            receiver.register(receiver, main);
        }
        // setPackage keeps the broadcast within the app; the error extra is null unless a third
        // word was given.
        main.sendBroadcast(new Intent("action.rewardedvideo." + action).setPackage(main.getPackageName())
                .putExtra(BaseBroadcastReceiver.BROADCAST_IDENTIFIER_KEY, sigmobId).putExtra("error", error));
    }

    /** Prints what came since the last step (notifications, the china task's end); true when anything did. */
    boolean step() {
        boolean any = false;
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // The map is rebuilt from the active notifications, so a cancelled id drops out and prints
        // again if it is posted later.
        Map<Integer, String> active = new HashMap<>();
        for (StatusBarNotification posted : manager.getActiveNotifications()) {
            String text = describe(posted.getNotification());
            active.put(posted.getId(), text);
            // An id not seen before has no previous text, so it always prints.
            if (!text.equals(notifications.get(posted.getId()))) {
                System.out.println("notification " + posted.getId() + ": " + text);
                any = true;
            }
        }
        notifications.clear();
        notifications.putAll(active);
        if (chinaTask != null && chinaTask.state != chinaState) {
            chinaState = chinaTask.state;
            // Only fail, pause and stop print here, because start and success come through the
            // broadcast receiver; other state changes update chinaState silently.
            if (chinaState == DownloadTask.STATE_FAIL || chinaState == DownloadTask.STATE_PAUSE || chinaState == DownloadTask.STATE_STOP) {
                System.out.println("china_download: " + (chinaState == DownloadTask.STATE_FAIL ? "failure"
                        : chinaState == DownloadTask.STATE_PAUSE ? "paused" : "stopped"));
                any = true;
            }
        }
        WebView web = webView();
        // page == null limits the capture to once for each web screen.
        if (web != null && shadowOf(web).getLastLoadDataWithBaseURL() != null && page == null) {
            // the browser loads the page's image, then runs its onload
            page = shadowOf(web).getLastLoadDataWithBaseURL().data;
            // Only the first img with a src is fetched. With no image, onload is not run, but the
            // page is still captured.
            Matcher image = Pattern.compile("<img\\b[^>]*src=\"([^\"]+)\"").matcher(page);
            if (image.find()) {
                try (InputStream in = new URL(image.group(1)).openStream()) {
                    while (in.read() != -1) {
                        // the whole image
                    }
                    pageHandler("img", "onload");
                } catch (Exception e) {
                    // When the image fails, its onload is not run.
                    System.out.println("page: image failed: " + e);
                }
            }
            any = true;
        }
        return any;
    }

    /** The WebView of the Klevin web ad screen showing, if any. */
    private WebView webView() {
        // Takes the first child of the web container to be the WebView; any other view type throws
        // ClassCastException.
        return webScreen == null ? null : (WebView) ((ViewGroup) webScreen.findViewById(
                com.tencent.klevin.R.id.klevin_web_container)).getChildAt(0);
    }

    private String describe(Notification notification) {
        Bundle extras = notification.extras;
        StringBuilder text = new StringBuilder();
        // The custom view is used only when there is no title; with neither a title nor a view,
        // StringBuilder appends "null | " followed by the text.
        if (extras.getCharSequence(Notification.EXTRA_TITLE) == null && notification.contentView != null) {
            // a custom view: the texts it shows
            texts(notification.contentView.apply(main, null), text);
        } else {
            text.append(extras.getCharSequence(Notification.EXTRA_TITLE)).append(" | ").append(extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        for (int i = 0; notification.actions != null && i < notification.actions.length; i++) {
            text.append(i == 0 ? " | actions: " : ", ").append(notification.actions[i].title);
        }
        return text.toString();
    }

    /**
     * Collects TextView texts depth-first, in child order, joined by " | ".
     */
    private static void texts(View view, StringBuilder text) {
        if (view instanceof TextView) {
            text.append(text.length() == 0 ? "" : " | ").append(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), text);
        }
    }

    /** Follows the Klevin web ad screen, whose page the start plays. */
    private class ScreenWatcher implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (activity instanceof InterstitialWebAdActivity) {
                // A new web screen clears page, so step captures that screen's HTML on its next
                // call.
                webScreen = (InterstitialWebAdActivity) activity;
                page = null;
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // The reference is cleared only when the destroyed activity is the tracked one, so an
            // older screen closing late leaves a newer one in place.
            if (activity == webScreen) {
                webScreen = null;
            }
        }
    }

    /** The app's listener for one Klevin ad, of any of the three kinds. */
    private class KlevinListener implements RewardAd.RewardAdListener, InterstitialAd.InterstitialAdListener, SplashAd.SplashAdListener {
        private final String kind;

        KlevinListener(String kind) {
            this.kind = kind;
        }

        private void say(String call) {
            System.out.println("klevin " + kind + ": " + call);
        }

        /**
         * These callbacks only print; no interface callback changes any state except onAdClosed.
         */
        public void onAdShow() { say("onAdShow"); }
        public void onAdClick() { say("onAdClick"); }
        public void onAdDetailClosed(int interactionType) { say("onAdDetailClosed " + interactionType); }
        public void onAdError(int code, String message) { say("onAdError " + code + " " + message); }
        public void onAdSkip() { say("onAdSkip"); }
        public void onReward() { say("onReward"); }
        public void onVideoComplete() { say("onVideoComplete"); }

        public void onAdClosed() {
            say("onAdClosed");
            // Only the splash removes its own view; the other kinds run in activities that close
            // themselves.
            if (kind.equals("splash") && splash != null && splash.getParent() != null) {
                ((ViewGroup) splash.getParent()).removeView(splash);
            }
        }
    }

    /**
     * Prints each rewarded-video callback from the Sigmob receiver; it keeps no state.
     */
    private static class SigmobListener implements NewInterstitialAdController.RewardedVideoListener {
        public void onVideoPlay(BaseAdUnit adUnit) { System.out.println("sigmob: onVideoPlay"); }
        public void onVideoSkip(BaseAdUnit adUnit) { System.out.println("sigmob: onVideoSkip"); }
        public void onVideoPlayFail(BaseAdUnit adUnit, String error) { System.out.println("sigmob: onVideoPlayFail " + error); }
        public void onVideoClose(BaseAdUnit adUnit) { System.out.println("sigmob: onVideoClose"); }
    }
}
