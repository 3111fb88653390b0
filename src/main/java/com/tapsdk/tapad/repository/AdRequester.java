/*
 * requestAds, loadCachedAds and preloadAds all wrap blocking work in defer, so each subscription
 * runs that work and sends any failure to the subscriber. fetch builds the request with
 * buildRequest, posts it, parses the protobuf answer and maps every ad with toAdInfo. The splash
 * cache is the static CACHED_ADS map, shared by every instance. fillCache replaces a key's list
 * with the ads whose first image downloaded, validCached returns the unexpired ones, and
 * consumeCachedAd removes one once it is shown.
 */
package com.tapsdk.tapad.repository;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.protobuf.InvalidProtocolBufferException;
import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.HttpClientRegistry;
import com.tapsdk.tapad.TapAdConfig;
import com.tapsdk.tapad.TapAdLocation;
import com.tapsdk.tapad.constants.Constants;
import com.tapsdk.tapad.exceptions.RequestException;
import com.tapsdk.tapad.internal.AdType;
import com.tapsdk.tapad.internal.http.ApiService;
import com.tapsdk.tapad.internal.http.exception.ApiException;
import com.tapsdk.tapad.internal.utils.GUIDHelper;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.manager.LocationProvider;
import com.tapsdk.tapad.manager.OaidManager;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.ApkUrlInfo;
import com.tapsdk.tapad.model.entities.AppInfo;
import com.tapsdk.tapad.model.entities.CloseButtonInfo;
import com.tapsdk.tapad.model.entities.ImageInfo;
import com.tapsdk.tapad.model.entities.InteractionInfo;
import com.tapsdk.tapad.model.entities.LogoInfo;
import com.tapsdk.tapad.model.entities.MaterialInfo;
import com.tapsdk.tapad.model.entities.RenderStyles;
import com.tapsdk.tapad.model.entities.TapAdReq;
import com.tapsdk.tapad.model.entities.TapAdResp;
import com.tapsdk.tapad.model.entities.VideoInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Asks the ad server for ads: a TapAdReq built from the AdRequest, the SDK config and the device
 * is POSTed to the ad host ("TapAdSDK" client, path /sdk-ad/ad), the TapAdResp ad list that
 * comes back is mapped to AdInfo. What the protocol has no field for (monitor URLs, render
 * styles, logo, ...) travels in an ad's extra_params as AdInfo's own JSON.
 * Splash ads are also kept per space: fetched ones whose image is downloaded are "cached".
 */
public class AdRequester {

    public static final String AD_PATH = "/sdk-ad/ad";
    /**
     * Sent as the POST's content type, since the body is the serialized protobuf request.
     */
    static final String CONTENT_TYPE = "application/x-protobuf";
    /**
     * An ad without its own expiry time is valid for this long after it arrives.
     */
    static final long DEFAULT_TTL_MILLIS = 30 * 60 * 1000L;

    /**
     * Static, so every AdRequester sees the same kept ads. Keys come from cacheKey. Values are
     * synchronized lists, and iterating one must hold that list's lock, as validCached and
     * consumeCachedAd do.
     */
    private static final Map<String, List<AdInfo>> CACHED_ADS = new ConcurrentHashMap<>();

    private final Context context;
    private final Gson gson = new Gson();
    private final AdPreloader preloader = new AdPreloader();

    public AdRequester(Context context) {
        // Keeps only the application context, so an Activity passed in is not retained here.
        this.context = context.getApplicationContext();
    }

    /**
     * Nothing is sent until subscription, and each subscription sends a new request with the same
     * requestId.
     */
    public Observable<List<AdInfo>> requestAds(final AdRequest request, final TapAdConfig config, final String requestId) {
        return defer(new Callable<List<AdInfo>>() {
            @Override
            public List<AdInfo> call() throws Exception {
                return fetch(request, config, requestId);
            }
        });
    }

    List<AdInfo> fetch(AdRequest request, TapAdConfig config, String requestId) throws Exception {
        ApiService service = HttpClientRegistry.getInstance().getClient(Constants.Tags.SDK_TAG);
        // Without the SDK client registered, the call fails with IllegalStateException, which
        // defer passes to the subscriber.
        if (service == null) {
            throw new IllegalStateException("sdk not initialized");
        }
        // Blocking call: the request is serialized with toByteArray, and the raw answer bytes come
        // back.
        byte[] answer = service.postBytes(AD_PATH, CONTENT_TYPE, buildRequest(request, config, requestId).toByteArray());
        TapAdResp.AdList adList;
        try {
            adList = TapAdResp.AdList.parseFrom(answer);
        } catch (InvalidProtocolBufferException e) {
            // A body that is not a valid AdList becomes an ApiException with code 200, kept apart
            // from the server's own error codes below.
            throw new ApiException(200, "malformed ad answer: " + e.getMessage());
        }
        // A non-zero code in the body becomes a RequestException carrying the space and request
        // ids. Code 0 with no ads yields an empty list, not an error.
        if (adList.getCode() != 0) {
            throw new RequestException(adList.getCode(), adList.getMessage(), request.spaceId, requestId);
        }
        List<AdInfo> result = new ArrayList<>();
        // The answer's order is kept. If one ad has malformed extras, toAdInfo throws and the
        // whole fetch fails.
        for (TapAdResp.Ad ad : adList.getAdsList()) {
            result.add(toAdInfo(ad, request.spaceId));
        }
        TapADLogger.d("requestAds spaceId:" + request.spaceId + " ads:" + result.size());
        return result;
    }

    TapAdReq.AdRequest buildRequest(AdRequest request, TapAdConfig config, String requestId) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        TapAdReq.DeviceInfo.Builder deviceInfo = TapAdReq.DeviceInfo.newBuilder()
                .setBrand(nonNull(Build.BRAND))
                .setModel(nonNull(Build.MODEL))
                .setOsVersion(nonNull(Build.VERSION.RELEASE));
        // Protobuf setters reject null with NullPointerException. So the device id is set only
        // when present, and other strings pass through nonNull.
        if (GUIDHelper.INSTANCE.getGuid() != null) {
            deviceInfo.setDeviceId(GUIDHelper.INSTANCE.getGuid());
        }
        TapAdReq.AppInfo.Builder appInfo = TapAdReq.AppInfo.newBuilder()
                .setAppId(String.valueOf(config.mMediaId))
                .setPackageName(context.getPackageName())
                .setAppName(nonNull(config.mMediaName))
                .setChannel(nonNull(config.gameChannel))
                .setAdSlotId(String.valueOf(request.spaceId))
                .setSdkVersion(Constants.Tags.SDK_USER_AGENT)
                .setExtra(nonNull(config.data))
                .setDeviceInfo(deviceInfo);
        // extra1 travels as a key and value pair in the app info's params, and only when the
        // request has one.
        if (request.extra1 != null) {
            appInfo.addParams(TapAdReq.StringPair.newBuilder().setKey("extra1").setValue(request.extra1));
        }
        TapAdReq.Device.Builder device = TapAdReq.Device.newBuilder()
                .setDeviceType(TapAdReq.DeviceType.DeviceType_mobile)
                .setOsType(TapAdReq.OsType.OsType_android)
                .setScreenWidth(dm.widthPixels)
                .setScreenHeight(dm.heightPixels)
                .setAppInfo(appInfo)
                .setOaid(nonNull(OaidManager.getInstance().getOaid()));
        // The Android ID is read only when there is no controller or the controller allows it. A
        // null from Settings becomes an empty string.
        if (config.mCustomController == null || config.mCustomController.isCanUseAndroidId()) {
            device.setAndroidId(nonNull(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)));
        }
        // The IMEI is taken only from the controller and is never read from the device here.
        if (config.mCustomController != null && config.mCustomController.getDevImei() != null) {
            device.setImei(config.mCustomController.getDevImei());
        }
        Pair<TapAdLocation, Long> location = LocationProvider.getInstance().getLocationAndDuration();
        // Location is attached only when the provider has one; the pair's second value is not
        // sent.
        if (location.first != null) {
            device.setLocation(TapAdReq.GeoPoint.newBuilder().setLatitude(location.first.latitude).setLongitude(location.first.longitude));
        }
        TapAdReq.SessionInfo.Builder session = TapAdReq.SessionInfo.newBuilder()
                .setTimestamp(System.currentTimeMillis())
                .setSdkInfo(TapAdReq.SdkInfo.newBuilder()
                        .setSdkName(Constants.Tags.SDK_TAG)
                        .setAppVersion(nonNull(config.mMediaVersion))
                        .setSdkVersion(Constants.Tags.SDK_USER_AGENT)
                        .setPlatform("android")
                        .setLanguage(Locale.getDefault().toString()));
        // The user id goes in as the user name, and only when the request has one.
        if (request.userId != null) {
            session.setUserInfo(TapAdReq.UserInfo.newBuilder().setUserName(request.userId));
        }
        // The slot id is set here and also in the app info, both from request.spaceId.
        return TapAdReq.AdRequest.newBuilder()
                .setRequestId(requestId)
                .setAdSlotId(String.valueOf(request.spaceId))
                .setSession(session)
                .setDevice(device)
                .build();
    }

    /**
     * The ad's extras JSON supplies the starting AdInfo. Protocol fields then overwrite spaceId,
     * trackId, expiry, click URLs, material and interactions, and the app info is merged. Any
     * sub-object or list still null gets an empty default, so callers need no null checks.
     */
    public AdInfo toAdInfo(TapAdResp.Ad ad, int spaceId) throws ApiException {
        AdInfo info;
        try {
            // Empty extras give a fresh AdInfo instead of passing an empty string to Gson.
            info = ad.getExtraParams().length() > 0 ? gson.fromJson(ad.getExtraParams(), AdInfo.class) : new AdInfo();
        } catch (JsonParseException e) {
            throw new ApiException(200, "malformed ad extras: " + e.getMessage());
        }
        info.spaceId = spaceId;
        info.trackId = ad.getAdId();
        // A positive timestamp is taken as an absolute expiry in epoch milliseconds, the unit
        // validCached compares against. Otherwise the default TTL is added: an ad arriving at now
        // = 1,000,000 expires at 1,000,000 + 1,800,000 = 2,800,000.
        info.expireTime = ad.getTimestamp() > 0 ? ad.getTimestamp() : System.currentTimeMillis() + DEFAULT_TTL_MILLIS;
        // Click URLs from the protocol replace any the extras carried.
        info.clickMonitorUrls = new ArrayList<>(ad.getClickUrlsList());

        // The material is always rebuilt from the creative, so any material in the extras is
        // discarded.
        MaterialInfo material = new MaterialInfo();
        TapAdResp.Creative creative = ad.getCreative();
        material.title = creative.getTitle();
        material.description = creative.getDescription();
        // Stores the raw enum number rather than the enum, so unrecognized values survive.
        material.materialType = creative.getMaterialTypeValue();
        for (TapAdResp.Image image : creative.getImageList()) {
            material.imageInfoList.add(toImage(image));
        }
        for (TapAdResp.Video video : creative.getVideoList()) {
            VideoInfo v = new VideoInfo();
            v.videoUrl = video.getVideoUrl();
            v.duration = video.getDuration();
            // A video without a cover gets an empty ImageInfo, so coverImage is never null, though
            // its URL may be.
            v.coverImage = video.hasCover() ? toImage(video.getCover()) : new ImageInfo();
            material.videoInfoList.add(v);
        }
        info.materialInfo = material;

        // The extras' button interaction is saved before it is replaced, so its shake angle and
        // floating-layer flag carry over into the protocol's action.
        InteractionInfo extraBtn = info.btnInteractionInfo;
        info.btnInteractionInfo = toInteraction(ad.getAction(), extraBtn);
        // Without a secondary action, the view interaction is the very same object as the
        // button's, so changing one changes both. With a secondary action, the extras' view
        // interaction supplies its shake angle and flag.
        info.viewInteractionInfo = ad.hasSecondaryAction() ? toInteraction(ad.getSecondaryAction(), info.viewInteractionInfo) : info.btnInteractionInfo;

        // App info from the extras is reused and overwritten only when the protocol carries app
        // info; otherwise a new empty AppInfo is used.
        AppInfo app = info.appInfo != null ? info.appInfo : new AppInfo();
        if (ad.hasAppInfo()) {
            TapAdResp.AppInfo a = ad.getAppInfo();
            app.packageName = a.getPackageName();
            app.appName = a.getAppName();
            app.apkMd5 = a.getMd5();
            app.apkSize = a.getApkSize();
            // Both sizes come from the same APK size field.
            app.appSize = a.getApkSize();
            app.appVersion = a.getAppVersion();
            app.appDeveloper = a.getDeveloper();
            app.appPrivacyPolicy = a.getPrivacyUrl();
            app.appDescUrl = a.getFunctionUrl();
            app.tapScore = a.getRating();
            app.appIconImage = a.hasAppIcon() ? toImage(a.getIcon()) : new ImageInfo();
            // Falls back to the plain icon URL when the icon image is missing or has an empty URL.
            if (app.appIconImage.imageUrl == null || app.appIconImage.imageUrl.length() == 0) {
                app.appIconImage.imageUrl = a.getIconUrl();
            }
            // Protocol APK URLs replace the extras' list instead of adding to it.
            app.apkUrls = new ArrayList<>();
            for (TapAdResp.Tracking item : a.getItemList()) {
                ApkUrlInfo url = new ApkUrlInfo();
                url.url = item.getData();
                // field 2 of an APK URL item: its expiry, read as ApkUrlInfo.expire says
                url.expire = item.getSize();
                app.apkUrls.add(url);
            }
            // Only with app info does the material get a package and icon, and its icon is the
            // final URL after the fallback above.
            material.packageName = a.getPackageName();
            material.iconUrl = app.appIconImage.imageUrl;
        }
        info.appInfo = app;
        // The extras may bring an AppInfo whose list is null; this keeps apkUrls non-null either
        // way.
        if (app.apkUrls == null) {
            app.apkUrls = new ArrayList<>();
        }
        // From here on, each sub-object and list gets an empty default when the extras left it
        // null. For example, renderStyles has all four ints at 0, and logoInfo has status 0.
        if (info.renderStyles == null) {
            info.renderStyles = new RenderStyles();
        }
        if (info.logoInfo == null) {
            info.logoInfo = new LogoInfo();
        }
        if (info.closeButtonInfo == null) {
            info.closeButtonInfo = new CloseButtonInfo();
        }
        if (info.winNoticeUrls == null) {
            info.winNoticeUrls = new ArrayList<>();
        }
        if (info.viewMonitorUrls == null) {
            info.viewMonitorUrls = new ArrayList<>();
        }
        if (info.videoViewMonitorUrls == null) {
            info.videoViewMonitorUrls = new ArrayList<>();
        }
        if (info.highlightTags == null) {
            info.highlightTags = new ArrayList<>();
        }
        if (info.mediaExtraInfoMap == null) {
            info.mediaExtraInfoMap = new java.util.HashMap<>();
        }
        return info;
    }

    /**
     * Runs the call on subscription. A failure that comes after the subscriber left (a splash
     * timeout, a disposed client) is dropped instead of going to RxJava's global error handler.
     */
    static <T> Observable<T> defer(final Callable<T> callable) {
        // Synchronous: the callable runs on the subscribing thread during subscribe, once for each
        // subscriber.
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) {
                try {
                    T value = callable.call();
                    emitter.onNext(value);
                    emitter.onComplete();
                } catch (Throwable t) {
                    emitter.tryOnError(t);
                }
            }
        });
    }

    private static ImageInfo toImage(TapAdResp.Image image) {
        ImageInfo info = new ImageInfo();
        info.imageUrl = image.getImageUrl();
        info.width = image.getImageWidth();
        info.height = image.getImageHeight();
        return info;
    }

    /**
     * The protocol's action; the shake angle and floating-layer switch come from the extras.
     */
    private static InteractionInfo toInteraction(TapAdResp.Action action, InteractionInfo extras) {
        InteractionInfo info = new InteractionInfo();
        info.interactionType = action.getInteractionTypeValue();
        info.landingUrl = action.getLandingUrl();
        info.deeplinkUrl = action.getDeeplinkUrl();
        info.triggerStyle = action.getTriggerStyleValue();
        // Without extras, the angle stays 0 (so extractShakeAngle later yields 30) and the
        // floating-layer flag stays false. Extras with an angle of 45 yield 45.
        if (extras != null) {
            info.shakeAngle = extras.shakeAngle;
            info.floatingLayerDownload = extras.floatingLayerDownload;
        }
        return info;
    }

    /**
     * Protobuf setters reject null, so every optional string goes through here and null becomes
     * the empty string.
     */
    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /**
     * The key is the AdType name, an underscore and the space id. One space kept for two ad types
     * therefore gets two entries, and config is not part of the key.
     */
    private static String cacheKey(AdRequest request, AdType adType) {
        return adType.name() + "_" + request.spaceId;
    }

    /**
     * The ads kept for the space; when none is kept, they are fetched now and their first image
     * downloaded, so the next lookups find them.
     */
    public Observable<List<AdInfo>> loadCachedAds(final AdRequest request, final TapAdConfig config, final AdType adType) {
        return defer(new Callable<List<AdInfo>>() {
            @Override
            public List<AdInfo> call() throws Exception {
                List<AdInfo> cached = validCached(request, adType);
                // Refetches only when no unexpired ad is kept: with two kept ads of which one has
                // expired, the other is returned without a network call. If the fill keeps
                // nothing, the result is an empty list, not an error.
                if (cached.isEmpty()) {
                    fillCache(request, config, adType);
                    cached = validCached(request, adType);
                }
                return cached;
            }
        });
    }

    /**
     * The track ids of kept ads whose image file is downloaded.
     */
    public List<String> getCachedTrackIds(AdRequest request, TapAdConfig config, AdType adType) {
        List<String> ids = new ArrayList<>();
        for (AdInfo info : validCached(request, adType)) {
            // Checks that the file is still on disk, so an ad whose image left the cache folder is
            // skipped even though it is still kept. materialInfo is never null here, because
            // toAdInfo always sets it.
            if (info.materialInfo.imageInfoList.size() > 0 && preloader.isDownloaded(info.materialInfo.imageInfoList.get(0).imageUrl)) {
                ids.add(info.trackId);
            }
        }
        return ids;
    }

    /**
     * Removes a kept ad once it is shown, so it is not shown twice.
     */
    public void consumeCachedAd(String trackId, AdRequest request, TapAdConfig config, AdType adType) {
        List<AdInfo> list = CACHED_ADS.get(cacheKey(request, adType));
        if (list == null) {
            return;
        }
        // A synchronized list's iterator is not itself synchronized, so the whole walk holds the
        // list lock. Every entry with this track id is removed, not only the first.
        synchronized (list) {
            Iterator<AdInfo> it = list.iterator();
            while (it.hasNext()) {
                if (it.next().trackId.equals(trackId)) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Fetches fresh ads for the space and keeps them for the next load.
     */
    public Observable<Boolean> preloadAds(final AdRequest request, final TapAdConfig config, final AdType adType) {
        return defer(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // True when at least one ad was kept. An empty result still replaces, and so
                // clears, what was kept for the key.
                return fillCache(request, config, adType) > 0;
            }
        });
    }

    private int fillCache(AdRequest request, TapAdConfig config, AdType adType) throws Exception {
        List<AdInfo> fetched = fetch(request, config, java.util.UUID.randomUUID().toString());
        List<AdInfo> kept = new ArrayList<>();
        for (AdInfo info : fetched) {
            // Ads without an image are dropped. A failed image download drops only that ad, and
            // the loop goes on.
            if (info.materialInfo.imageInfoList.size() > 0) {
                try {
                    preloader.download(info.materialInfo.imageInfoList.get(0).imageUrl);
                    kept.add(info);
                } catch (Exception e) {
                    TapADLogger.e("splash image download fail " + e);
                }
            }
        }
        List<AdInfo> list = new ArrayList<>(kept);
        // put replaces the whole list, so ads kept from an earlier fill are gone even if they are
        // still valid.
        CACHED_ADS.put(cacheKey(request, adType), java.util.Collections.synchronizedList(list));
        return kept.size();
    }

    private List<AdInfo> validCached(AdRequest request, AdType adType) {
        // Returns a copy, so callers can iterate it without the lock. Expired ads are skipped but
        // stay in the map until a fill replaces the list.
        List<AdInfo> result = new ArrayList<>();
        List<AdInfo> list = CACHED_ADS.get(cacheKey(request, adType));
        if (list == null) {
            return result;
        }
        long now = System.currentTimeMillis();
        synchronized (list) {
            for (AdInfo info : list) {
                // The comparison is strict, so an ad whose expireTime equals now already counts as
                // expired.
                if (info.expireTime > now) {
                    result.add(info);
                }
            }
        }
        return result;
    }
}
