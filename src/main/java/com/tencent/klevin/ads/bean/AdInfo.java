/*
 * Wraps one served ad from the SSP protobuf response along with its parsed creative metadata,
 * local cache paths and tracking behaviour, and can be passed between components as a Parcelable.
 * After construction, parse() reads the JSON creative content into one of the image, video or
 * compression descriptors and derives the creative URL, file name and local path. cacheAd() then
 * downloads that file into the ad cache directory on a background executor and reports the result
 * through an ICachedCallback. The nested SspTracking fills macro placeholders in the ad's tracking
 * or bid-notice URLs and fires them as GET requests, dropping them once the ad has expired.
 * Remote-config lookups for expiry, WebP, streaming and retry interval are made at call time, so
 * their results can change while the ad is alive.
 */
package com.tencent.klevin.ads.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.klevin.KlevinCore;
import com.tencent.klevin.KlevinManager;
import com.tencent.klevin.ads.stat.AdStat;
import com.tencent.klevin.base.log.KlevinLog;
import com.tencent.klevin.base.router.ServiceRouter;
import com.tencent.klevin.core.adtype.AdType;
import com.tencent.klevin.core.adtype.AdTypeMapper;
import com.tencent.klevin.config.RemoteConfig;
import com.tencent.klevin.component.report.AdEventReporter;
import com.tencent.klevin.component.http.HttpCall;
import com.tencent.klevin.component.http.HttpCallback;
import com.tencent.klevin.component.http.HttpClient;
import com.tencent.klevin.component.http.HttpRequest;
import com.tencent.klevin.component.http.HttpRequests;
import com.tencent.klevin.component.http.HttpResponse;
import com.tencent.klevin.component.download.DownloadError;
import com.tencent.klevin.component.download.DownloadListener;
import com.tencent.klevin.component.download.DownloadManager;
import com.tencent.klevin.component.download.DownloadRequest;
import com.tencent.klevin.protocol.sspservice.nano.Sspservice;
import com.tencent.klevin.utils.FileCopyUtils;
import com.tencent.klevin.utils.FileUtils;
import com.tencent.klevin.utils.Md5Utils;
import com.tencent.klevin.utils.NetworkUtils;
import com.tencent.klevin.utils.PriceUtils;
import com.tencent.klevin.utils.TaskExecutor;
import com.tencent.klevin.utils.UiThreadHelper;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The protobuf ad is the source of truth for tracking URLs and app metadata, while the parsed
 * descriptors and cache paths below are derived from it by parse() and are null until that runs.
 */
public class AdInfo implements Parcelable {

    private static final String TAG = "KLEVINSDK_adInfo"; 
    private final String requestId;
    /**
     * Overwritten by both constructors; -1 only describes an instance whose constructor did not
     * assign it.
     */
    private long posId = -1;
    private final Sspservice.Ad ad;
    private AdVideoInfo videoInfo;
    private AdImageInfo imageInfo;
    private AdCompressionInfo compressionInfo;
    private AdICardInfo iCardInfo;
    /**
     * Set by parse() from whichever media descriptor was found; stays null when the creative JSON
     * has none of the known media keys.
     */
    private String creativeUrl;
    /**
     * Last path segment of creativeUrl, used as the file name both for the download and for the
     * cache lookup.
     */
    private String creativeFileName;
    /**
     * Absolute path of creativeFileName inside adCacheDir; whether this file exists is what
     * isCreativeFileExists, checkAdCache and cacheAd treat as cached.
     */
    private String creativeLocalFile;
    /**
     * Wall-clock milliseconds at construction, or restored from the parcel; isExpire() measures
     * age from here.
     */
    private final long loadTime;
    /**
     * Only ever flipped to true by setPresent(); nothing in this class clears it.
     */
    private boolean isPresent;
    /**
     * Set true only by updateCacheMaterial, after a cache hit or a finished download that passed
     * the MD5 check for compression creatives.
     */
    private boolean isCached;
    private String webTemplateUrl;
    private String webTemplate;
    private String endcardTemplateUrl;
    private String endcardTemplate;
    /**
     * Taken from the core singleton when the public constructor runs; writeToParcel does not write
     * it.
     */
    private File adCacheDir;
    private AdStat adStat;
    /**
     * Integer.MIN_VALUE means no win price was set, and trackingImp then falls back to getECPM().
     */
    private int winPrice;

    /**
     * Load time and cache directory are captured here, so expiry counts from construction rather
     * than from parse() or caching.
     */
    public AdInfo(String requestId, long posId, Sspservice.Ad ad) {
        this.requestId = requestId;
        this.posId = posId;
        this.ad = ad;
        isPresent = false;
        isCached = false;
        loadTime = System.currentTimeMillis();
        adCacheDir = KlevinCore.getInstance().getAdCacheDir();
        adStat = new AdStat();
        winPrice = Integer.MIN_VALUE;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or reordering a field in
     * one method but not the other shifts every later read. adCacheDir is not read here and stays
     * null.
     */
    protected AdInfo(Parcel in) {
        requestId = in.readString();
        posId = in.readLong();
        ad = in.readParcelable(Sspservice.Ad.class.getClassLoader());
        videoInfo = in.readParcelable(AdVideoInfo.class.getClassLoader());
        imageInfo = in.readParcelable(AdImageInfo.class.getClassLoader());
        compressionInfo = in.readParcelable(AdCompressionInfo.class.getClassLoader());
        iCardInfo = in.readParcelable(AdICardInfo.class.getClassLoader());
        creativeUrl = in.readString();
        creativeFileName = in.readString();
        creativeLocalFile = in.readString();
        loadTime = in.readLong();
        // Booleans travel as int 1 or 0 because writeToParcel stores them with writeInt.
        isPresent = in.readInt() == 1;
        isCached = in.readInt() == 1;
        webTemplateUrl = in.readString();
        webTemplate = in.readString();
        endcardTemplateUrl = in.readString();
        endcardTemplate = in.readString();
        adStat = in.readParcelable(AdStat.class.getClassLoader());
        winPrice = in.readInt();
    }

    /**
     * Parcelable factory used by the platform to rebuild instances through the Parcel constructor.
     */
    public static final Creator<AdInfo> CREATOR = new Creator<AdInfo>() {
        @Override
        public AdInfo createFromParcel(Parcel in) {
            return new AdInfo(in);
        }

        @Override
        public AdInfo[] newArray(int size) {
            return new AdInfo[size];
        }
    };

    /**
     * Does nothing for a null map and replaces any Accept value already present.
     */
    private static void addDownloadWebPHeader(Map<String, String> headers) {
        if (headers != null) {
            headers.put("Accept", "image/webp");
        }
    }

    /**
     * Adds webp_download as 1 when remote config enables webp_status and 0 otherwise, but only for
     * image creatives; for video or compression the JSON is left without the key.
     */
    private void addWebpDownloadToJSON(JSONObject jsonObject) throws JSONException {
        if ("image".equals(getResType())) {
            RemoteConfig remoteConfig = ServiceRouter.getInstance().getService(RemoteConfig.class);
            jsonObject.put("webp_download",
                    (remoteConfig != null && remoteConfig.isEnabled("webp_status")) ? 1 : 0);
        }
    }

    /**
     * Receives the outcome of one cache attempt: onCached or onFailed as the result, with optional
     * progress before it. Calls can arrive on executor or download-listener threads.
     */
    public interface ICachedCallback {
        void onCached(AdInfo ad);

        void onFailed();

        void onCacheProgressChanged(AdInfo ad, long current, long total);
    }

    /**
     * Lets callers implement only the two outcome methods when they do not need progress.
     */
    public static abstract class SimpleCacheMaterialCallback implements ICachedCallback {

        public void onCacheProgressChanged(AdInfo ad, long current, long total) {
        }
    }

    /**
     * These notify helpers are null-safe, so callers of the download paths may pass no callback.
     */
    private static void notifyCacheAdMaterialSuccess(AdInfo adInfo, ICachedCallback callback) {
        if (callback != null) {
            callback.onCached(adInfo);
        }
    }

    private static void notifyCacheAdMaterialFailed(ICachedCallback callback) {
        if (callback != null) {
            callback.onFailed();
        }
    }

    private static void notifyCacheAdMaterialProgress(AdInfo adInfo, ICachedCallback callback, long
            current, long total) {
        if (callback != null) {
            callback.onCacheProgressChanged(adInfo, current, total);
        }
    }

    /**
     * Every getAdm-based getter below returns null, or 0 for the numeric ones, when either the ad
     * or its adm is missing.
     */
    private Sspservice.Adm getAdm() {
        return ad != null ? ad.adm : null;
    }

    private String getCreativeContent() {
        return (getAdm() != null) ? getAdm().creativeContent : null;
    }

    private Sspservice.Tracking getTracking() {
        return ad != null ? ad.tracking : null;
    }

    /**
     * The tracking URL getters return null when the ad or its tracking block is missing;
     * SspTracking.tracking() treats null and empty arrays alike and sends nothing.
     */
    private String[] getImp_track_urls() {
        return (getTracking() != null) ? getTracking().impTrackUrls : null;
    }

    private String[] getClick_track_urls() {
        return (getTracking() != null) ? getTracking().clickTrackUrls : null;
    }

    public String[] getInstall_track_urls() {
        return (getTracking() != null) ? getTracking().installTrackUrls : null;
    }

    public String[] getDownload_track_urls() {
        return (getTracking() != null) ? getTracking().downloadTrackUrls : null;
    }

    private String[] getClose_track_urls() {
        return (getTracking() != null) ? getTracking().closeTrackUrls : null;
    }

    private String[] getPlay_track_urls() {
        return (getTracking() != null) ? getTracking().playTrackUrls : null;
    }

    private String[] getInteract_ad_track_urls() {
        return (getTracking() != null) ? getTracking().interactAdTrackUrls : null;
    }

    private String[] getImp_end_track_urls() {
        return (getTracking() != null) ? getTracking().impEndTrackUrls : null;
    }

    private String[] getJumpResult_track_urls() {
        return (getTracking() != null) ? getTracking().jumpResultTrackUrls : null;
    }

    /**
     * -1 when there is no ad; trackingImp uses this value as the reported price when no win price
     * was set.
     */
    public int getECPM() {
        return (ad != null) ? ad.price : -1;
    }

    /**
     * Returns an empty string rather than null when there is no ad, so the isEmpty check in
     * sendBidResult skips sending.
     */
    public String getNurl() {
        return (ad != null) ? ad.nurl : "";
    }

    public String getRequestId() {
        return requestId;
    }

    public long getLoadTime() {
        return loadTime;
    }

    public String getCreativeUrl() {
        return creativeUrl;
    }

    public String getCreativeFileName() {
        return creativeFileName;
    }

    public String getCreativeLocalFile() {
        return creativeLocalFile;
    }

    /**
     * Checks image before video before compression; since parse() sets at most one of them, the
     * order only matters if descriptors were set some other way. Returns an empty string before
     * parse() or when no media key was found, and downloadAdMaterial and updateCacheMaterial
     * compare against these exact strings.
     */
    public String getResType() {
        String type = "";
        if (imageInfo != null) {
            type = "image";
        } else if (videoInfo != null) {
            type = "video";
        } else if (compressionInfo != null) {
            type = "compression";
        }
        return type;
    }

    public String getPermissionDescUrl() {
        return (getAdm() != null) ? getAdm().permissionDescUrl : null;
    }

    public String getPrivacyPolicyUrl() {
        return (getAdm() != null) ? getAdm().privacyPolicyUrl : null;
    }

    public String getAppVersion() {
        return (getAdm() != null) ? getAdm().appVersion : null;
    }

    public String getAppUpdateTime() {
        return (getAdm() != null) ? getAdm().appUpdateTime : null;
    }

    public String getAppName() {
        return (getAdm() != null) ? getAdm().appName : null;
    }

    public String getDownloadUrl() {
        return (getAdm() != null) ? getAdm().downloadUrl : null;
    }

    /**
     * Example: URL ending in files/app-1.2.apk?ch=7 gives segment app-1.2.apk?ch=7, '?' at index
     * 11, result app-1.2.apk. The query is cut only when '?' sits after index 1 of the last
     * segment. Returns null when there is no URL.
     */
    public String getDownloadFileName() {
        String downloadUrl = getDownloadUrl();
        if (!TextUtils.isEmpty(downloadUrl)) {
            String str = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
            return str.indexOf("?") > 1 ? str.substring(0, str.indexOf("?")) : str;
        }
        return null;
    }

    public String getAppPackageName() {
        return (getAdm() != null) ? getAdm().packageName : null;
    }

    public String getDeepLinkUrl() {
        return (getAdm() != null) ? getAdm().deepLinkUrl : null;
    }

    public String getCreativeId() {
        return (getAdm() != null) ? getAdm().creativeId : null;
    }

    public String getDeveloper() {
        return (getAdm() != null) ? getAdm().developer : null;
    }

    public String getAppIconUrl() {
        return (getAdm() != null) ? getAdm().appIconUrl : null;
    }

    public String getApkMd5() {
        return (getAdm() != null) ? getAdm().apkMd5 : null;
    }

    public String getLandingPage() {
        return (getAdm() != null) ? getAdm().landingPage : null;
    }

    public int getDeliveryType() {
        return (getAdm() != null) ? getAdm().deliveryType : 0;
    }

    /**
     * The template id feeds AdTypeMapper.fromTemplate for report types and the per-template
     * disable_stream_video lookup; 0 when there is no adm.
     */
    public long getTemplate() {
        return (getAdm() != null) ? getAdm().template : 0;
    }

    public int getPromotedType() {
        return (getAdm() != null) ? getAdm().promotedType : 0;
    }

    /**
     * Non-null only for video creatives that carry cover info.
     */
    public String getCoverInfoUrl() {
        String coverUrl = null;
        if (videoInfo != null) {
            AdVideoInfo.CoverInfo coverInfo = videoInfo.getCoverInfo();
            if (coverInfo != null) {
                coverUrl = coverInfo.getUrl();
            }
        }
        return coverUrl;
    }

    /**
     * Must run before any cache method, since it fills creativeUrl, creativeFileName and
     * creativeLocalFile from the adm's JSON creative content.
     */
    public boolean parse() {

        String creativeData = getCreativeContent();
        // Without adm or creative content nothing is set and the result is false.
        if (creativeData == null) {
            return false;
        }

        try {

            JSONObject jsonObject = new JSONObject(creativeData);
            // Only the first media key present is used, in the order image, video, compression; a
            // JSON holding both image and video yields an image creative.
            if (jsonObject.has("image")) {
                imageInfo = new AdImageInfo(jsonObject.getJSONObject("image"));
                creativeUrl = imageInfo.getUrl();
            } else if (jsonObject.has("video")) {
                videoInfo = new AdVideoInfo(jsonObject.getJSONObject("video"));
                creativeUrl = videoInfo.getUrl();
            } else if (jsonObject.has("compression")) {
                compressionInfo = new AdCompressionInfo(
                        jsonObject.getJSONObject("compression"));
                creativeUrl = compressionInfo.getUrl();
            }
            // The icard block is parsed independently of the media type and feeds
            // cacheICardMaterial.
            if (jsonObject.has("icard")) {
                iCardInfo = new AdICardInfo(jsonObject.getJSONObject("icard"));
            }
            // Example: creativeUrl ending in path/clip.mp4 gives clip.mp4 and the path
            // adCacheDir/clip.mp4. A URL with no '/' gives lastIndexOf -1 plus 1 equals 0, so the
            // whole URL becomes the name.
            if (creativeUrl != null) {
                creativeFileName = creativeUrl.substring(creativeUrl.lastIndexOf("/") + 1);
                creativeLocalFile = new File(adCacheDir, creativeFileName).getAbsolutePath();
            }
            // Also returns true when none of the media keys were present, so true does not
            // guarantee that creativeUrl is set.
            return true;
        } catch (JSONException e) {
            KlevinLog.warn(TAG, "parse ad exception: " + e.getMessage());
            e.printStackTrace();
        }
        return false;
    }

    /**
     * urlParams must be a non-null, mutable map: sendBidResult writes the common macros into it
     * directly, so the caller's map is changed.
     */
    public void sendBidResult(int eventType, Map<String, Object> urlParams) {
        SspTracking tracking = new SspTracking(eventType, this, urlParams);
        tracking.sendBidResult();
    }

    /**
     * Impression tracking runs on the TaskExecutor with any Throwable reported; every other event
     * builds its URLs on the caller's thread, though the HTTP requests themselves are enqueued
     * asynchronously. In both cases the caller's map gains the default and common macros.
     */
    public void trackingEvent(int eventType, Map<String, Object> urlParams) {
        SspTracking tracking = new SspTracking(eventType, this, urlParams);
        if (eventType == SspTracking.EVENT_TRACKING_IMP) {
            TaskExecutor.getInstance().execute(new Runnable() {

                @Override
                public void run() {
                    try {
                        tracking.tracking();
                    } catch (Throwable e) {
                        KlevinManager.reportException(e);
                    }
                }
            });
        } else {
            tracking.tracking();
        }
    }

    /**
     * Expiry is in seconds. When remote config exists, its ad_expire_time replaces the 3-hour
     * default entirely.
     */
    public boolean isExpire() {
        RemoteConfig remoteConfig = ServiceRouter.getInstance().getService(RemoteConfig.class);
        long expireTime = 3 * 60 * 60;  // 默认3小时
        if (remoteConfig != null) {
            expireTime = remoteConfig.getLong("ad_expire_time");
        }
        long nowTime = System.currentTimeMillis();
        // Integer division truncates: with the default of 10800 s, an age of 10,799,999 ms gives
        // 10799 s and the ad is not expired, while 10,800,000 ms gives 10800 s and it is.
        return ((nowTime - getLoadTime()) / 1000) >= expireTime;
    }

    /**
     * Returns false when remote config is unavailable; otherwise it returns the inverse of the
     * per-template disable_stream_video flag.
     */
    public boolean enablePlayWithDownload() {
        // 是否开启边下边播
        boolean disablePlay = true;
        RemoteConfig remoteConfig = ServiceRouter.getInstance().getService(RemoteConfig.class);
        if (remoteConfig != null) {
            disablePlay = remoteConfig.isEnabled("disable_stream_video", getTemplate());
        }

        return !disablePlay;
    }

    /**
     * 素材下载是否完成
     */
    public boolean isCreativeFileExists() {
        return FileUtils.exists(creativeLocalFile);
    }

    /**
     * 暂停当前素材的下载
     */
    public void pauseVideoMaterialDownload() {
        // creativeUrl is the key downloadAdMaterial passes to DownloadManager.start, so this
        // targets that same task.
        DownloadManager.getInstance().pause(creativeUrl);
    }

    public boolean isPresent() {
        return this.isPresent;
    }

    public void setPresent() {
        this.isPresent = true;
    }

    public boolean isCached() {
        return this.isCached;
    }

    public long getPosId() {
        return this.posId;
    }

    /**
     * Builds a fresh Position on every call with adCount 1 and this ad's posId, used only as
     * report context.
     */
    public Sspservice.Position getPosition() {
        Sspservice.Position position = new Sspservice.Position();
        position.adCount = 1;
        position.posId = this.posId;
        return position;
    }

    public AdStat getAdStat() {
        return adStat;
    }

    public void setWinPrice(int winPrice) {
        this.winPrice = winPrice;
    }

    public int getWinPrice() {
        return winPrice;
    }

    /**
     * Fails at once on the caller's thread when there is no icard or icon URL. Otherwise the local
     * icon path is stored on iCardInfo before the background task starts, so it is visible even if
     * the download later fails.
     */
    public void cacheICardMaterial(ICachedCallback callback) {
        if (iCardInfo == null || TextUtils.isEmpty(iCardInfo.getIconUrl())) {
            notifyCacheAdMaterialFailed(callback);
            return;
        }

        final String localIconPath = getIconLocalFilePath(adCacheDir, iCardInfo);
        if (TextUtils.isEmpty(localIconPath)) {
            KlevinLog.warn(TAG, "cache icard material failed, failed to get local icon path");
            notifyCacheAdMaterialFailed(callback);
            return;
        }
        iCardInfo.setLocalIconFilePath(localIconPath);

        // The WebP Accept header is sent only when remote config enables webp_status; otherwise
        // headers stay null.
        Map<String, String> headers = null;
        RemoteConfig remoteConfig = ServiceRouter.getInstance().getService(RemoteConfig.class);
        if (remoteConfig != null && remoteConfig.isEnabled("webp_status")) {
            headers = new HashMap<>(1);
            addDownloadWebPHeader(headers);
        }
        // A final copy is needed so the anonymous Runnable can capture the conditionally assigned
        // map.
        final Map finalHeaders = headers;

        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    File localFile = new File(localIconPath);
                    // An existing file counts as cached without any size or checksum check.
                    if (localFile.exists()) {
                        notifyCacheAdMaterialSuccess(AdInfo.this, callback);
                    } else {
                        downloadFile(AdInfo.this, iCardInfo.getIconUrl(), localFile, finalHeaders,
                                new SimpleCacheMaterialCallback() {
                                    @Override
                                    public void onCached(AdInfo ad) {
                                        KlevinLog.info(TAG, "cacheICard icon success");
                                        notifyCacheAdMaterialSuccess(ad, callback);
                                    }

                                    @Override
                                    public void onFailed() {
                                        KlevinLog.info(TAG, "cacheICard icon failed");
                                        notifyCacheAdMaterialFailed(callback);
                                    }
                                });
                    }
                } catch (Throwable e) {
                    KlevinManager.reportException(e);
                }
            }
        });
    }

    /**
     * Names the cached icon by the MD5 of its full URL plus the original extension, so the same
     * icon URL always maps to the same file.
     */
    private static String getIconLocalFilePath(File adCacheDir, AdICardInfo
            iCardInfo) {
        if (iCardInfo == null) {
            return null;
        }
        String iconUrl = iCardInfo.getIconUrl();
        if (TextUtils.isEmpty(iconUrl)) {
            return null;
        }

        String iconFileName = Md5Utils.md5(iconUrl);
        String originIconFileName = iconUrl.substring(iconUrl.lastIndexOf("/") + 1);
        // Example: icon URL ending in img/logo.png gives md5(url) plus .png. A last segment with
        // no dot uses the whole segment as the suffix, so logo becomes md5(url) plus .logo.
        String iconSuffix = originIconFileName.substring(originIconFileName.lastIndexOf(".") + 1);
        iconFileName = iconFileName + "." + iconSuffix;

        File localFile = new File(adCacheDir, iconFileName);
        return localFile.getAbsolutePath();
    }

    /**
     * Fails straight away on an empty URL or null target; otherwise the download is keyed by the
     * URL and written as localFile's name into its parent directory.
     */
    private static void downloadFile(AdInfo adInfo, String url, final File localFile,
            Map<String, String> headers, ICachedCallback callback) {

        if (TextUtils.isEmpty(url) || localFile == null) {
            notifyCacheAdMaterialFailed(callback);
            return;
        }
        String fileName = localFile.getName();
        DownloadRequest request = new DownloadRequest.Builder()
                .url(url)
                .fileName(fileName)
                .dir(localFile.getParentFile())
                .headers(headers)
                .build();
        DownloadListener listener = new DownloadListener() {
            @Override
            public void onCompleted(boolean callbackByPendingTask) {
                super.onCompleted(callbackByPendingTask);
                // Success is judged by the file being on disk after completion rather than by the
                // completion event alone.
                if (localFile.exists()) {
                    notifyCacheAdMaterialSuccess(adInfo, callback);
                } else {
                    notifyCacheAdMaterialFailed(callback);
                }
            }

            @Override
            public void onFailed(DownloadError error, boolean callbackByPendingTask) {
                super.onFailed(error, callbackByPendingTask);
                notifyCacheAdMaterialFailed(callback);
            }
        };
        DownloadManager.getInstance().start(request, url, listener);
    }

    /**
     * One instance serves one event: it holds the caller's macro map, the event type and its own
     * retry interval, which later retries reuse and change.
     */
    public static class SspTracking {

        public static final String ADN_ID = "_ADN_ID_";

        /**
         * These tokens are matched literally by replaceMacro; callers supply values keyed by these
         * strings, and the per-event helpers fill defaults only for keys the caller left out.
         */
        public static final String MACRO_CLIENT_TIME = "{CLIENT_TIME}";
        public static final String MACRO_NETWORK = "{NETWORK}";
        public static final String MACRO_IMP_EVENT_TYPE = "{IMP_EVENT_TYPE}";
        public static final String MACRO_SKIP_EVENT_TYPE = "{SKIP_EVENT_TYPE}";
        public static final String MACRO_CLICK_EVENT_TYPE = "{CLICK_EVENT_TYPE}";
        public static final String MACRO_PLAY_EVENT_TYPE = "{PLAY_EVENT_TYPE}";
        public static final String MACRO_DOWNLOAD_EVENT_TYPE = "{DOWNLOAD_EVENT_TYPE}";
        public static final String MACRO_INSTALL_EVENT_TYPE = "{INSTALL_EVENT_TYPE}";
        public static final String MACRO_DOWNLOAD_SCENE_TYPE = "{DOWNLOAD_SCENE_TYPE}";
        public static final String MACRO_JUMP_RESULT = "__JUMP_RESULT__";
        public static final String MACRO_JUMP_DELIVERY_TYPE = "__DELIVERY_TYPE__";

        public static final String MACRO_EVENT_TYPE = "{EVENT_TYPE}";
        public static final String MACRO_EVENT_PARAM = "{EVENT_PARAM}";
        public static final String MACRO_SCENE_ID = "{SCENE_ID}";
        public static final String MACRO_AD_WIDTH = "{AD_WIDTH}";
        public static final String MACRO_AD_HEIGHT = "{AD_HEIGHT}";
        public static final String MACRO_PLAY_DURATION = "{PLAY_DURATION}";
        public static final String MACRO_IMP_DURATION = "{IMP_DURATION}";
        public static final String MACRO_AD_REWARD_TRIGGER = "{AD_REWARD_TRIGGER}";
        public static final String WIN_CODE = "_WIN_CODE_";
        public static final String WIN_PRICE = "{WIN_PRICE}";
        public static final String WINNER_BID_PRICE = "_WINNER_BID_PRICE_";
        public static final String MACRO_AD_VIDEO_REMAIN = "{AD_VIDEO_REMAIN}";

        /**
         * Bid result codes are not handled by tracking()'s switch, which falls to default with no
         * URLs; they go through sendBidResult with the ad's nurl instead.
         */
        public static final int EVENT_BIDDING_SUCCESS = 9;
        public static final int EVENT_BIDDING_FAILED = 10;

        /**
         * Each event code selects one tracking URL array in tracking(), and some also get default
         * macro values.
         */
        public static final int EVENT_TRACKING_IMP = 1;
        public static final int EVENT_TRACKING_CLICK = 2;
        public static final int EVENT_TRACKING_DOWNLOAD = 3;
        public static final int EVENT_TRACKING_INSTALL = 4;
        public static final int EVENT_TRACKING_CLOSE = 5;
        public static final int EVENT_TRACKING_PLAY = 6;
        public static final int EVENT_TRACKING_INTERACT_AD = 7;
        public static final int EVENT_TRACKING_IMPEND = 8;
        public static final int EVENT_TRACKING_JUMP = 11;

        // 上报失败重试时长（秒），上报间隔成倍增加
        private int reportInterval = 30;
        private AdInfo adInfo;
        private Map<String, Object> params;
        private int event;

        /**
         * When remote config is present, ssp_report_interval replaces the 30-second default; a
         * value of zero or less turns off delayed retries in trackingUrl.
         */
        SspTracking(int event, AdInfo adInfo, Map<String, Object> params) {
            this.event = event;
            this.adInfo = adInfo;
            this.params = params;

            RemoteConfig remoteConfig =
                    ServiceRouter.getInstance().getService(RemoteConfig.class);
            if (remoteConfig != null) {
                reportInterval = remoteConfig.getInt("ssp_report_interval");
            }
        }

        /**
         * Every occurrence of each key is replaced literally, with values turned into text by
         * String.valueOf, so a null value becomes the text null. Example: a URL with
         * t={CLIENT_TIME} and params CLIENT_TIME equal to 12345 becomes t=12345. Tokens with no
         * matching key stay in the URL unchanged.
         */
        private String replaceMacro(String url, Map<String, Object> params) {
            for (String key : params.keySet()) {
                String value = String.valueOf(params.get(key));
                url = url.replace(key, value);
            }
            return url;
        }

        /**
         * CLIENT_TIME is always overwritten, even if the caller set it. If reading the network
         * type throws, NETWORK is not added and its token stays literal in the URL.
         */
        private void trackingCommon(Map<String, Object> params) {
            params.put(MACRO_CLIENT_TIME, System.currentTimeMillis());
            try {
                String networkType = NetworkUtils.getNetworkType(KlevinCore.getInstance().getContext());
                params.put(MACRO_NETWORK, networkType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Caller-supplied values take priority; only missing keys get defaults.
         */
        private void trackingImp(Map<String, Object> params) {
            if (!params.containsKey(MACRO_IMP_EVENT_TYPE)) {
                params.put(MACRO_IMP_EVENT_TYPE, "ad_imp");
            }
            if (!params.containsKey(MACRO_AD_WIDTH)) {
                params.put(MACRO_AD_WIDTH, -1);
            }
            if (!params.containsKey(MACRO_AD_HEIGHT)) {
                params.put(MACRO_AD_HEIGHT, -1);
            }
            // Example: win price unset and ECPM 150 gives formatPrice(150, requestId); after
            // setWinPrice(120) it gives formatPrice(120, requestId).
            if (!params.containsKey(WIN_PRICE)) {
                int price = (adInfo.getWinPrice() == Integer.MIN_VALUE)
                        ? adInfo.getECPM() : adInfo.getWinPrice();
                params.put(WIN_PRICE, PriceUtils.formatPrice(price, adInfo.getRequestId()));
            }
        }

        private void trackingImpEnd(Map<String, Object> params) {
            if (!params.containsKey(MACRO_PLAY_DURATION)) {
                params.put(MACRO_PLAY_DURATION, 0);
            }
        }

        private void trackingClick(Map<String, Object> params) {
            if (!params.containsKey(MACRO_CLICK_EVENT_TYPE)) {
                params.put(MACRO_CLICK_EVENT_TYPE, "ad_click");
            }
            if (!params.containsKey(MACRO_PLAY_DURATION)) {
                params.put(MACRO_PLAY_DURATION, 0);
            }
        }

        private void trackingClose(Map<String, Object> params) {
            if (!params.containsKey(MACRO_PLAY_DURATION)) {
                params.put(MACRO_PLAY_DURATION, 0);
            }
            if (!params.containsKey(MACRO_AD_VIDEO_REMAIN)) {
                params.put(MACRO_AD_VIDEO_REMAIN, 0);
            }
        }

        private void trackingDownload(Map<String, Object> params) {
            if (!params.containsKey(MACRO_DOWNLOAD_SCENE_TYPE)) {
                params.put(MACRO_DOWNLOAD_SCENE_TYPE, "ad_download");
            }
        }

        /**
         * Sends to the single bid-notice URL with only the common macros added; like every send,
         * it is still dropped by trackingUrl once the ad has expired.
         */
        public void sendBidResult() {
            if (adInfo == null || TextUtils.isEmpty(adInfo.getNurl())) {
                return;
            }

            String url = adInfo.getNurl();
            trackingCommon(params);
            url = replaceMacro(url, params);
            trackingUrl(url);
        }

        public void tracking() {
            // Created lazily so callers may pass null; bid results have no such fallback.
            if (params == null) {
                params = new HashMap<>(4);
            }

            String[] urls = null;
            switch (event) {
                case EVENT_TRACKING_IMP:
                    urls = adInfo.getImp_track_urls();
                    trackingImp(params);
                    break;
                case EVENT_TRACKING_CLICK:
                    urls = adInfo.getClick_track_urls();
                    trackingClick(params);
                    break;
                case EVENT_TRACKING_DOWNLOAD:
                    urls = adInfo.getDownload_track_urls();
                    trackingDownload(params);
                    break;
                case EVENT_TRACKING_INSTALL:
                    urls = adInfo.getInstall_track_urls();
                    break;
                case EVENT_TRACKING_CLOSE:
                    urls = adInfo.getClose_track_urls();
                    trackingClose(params);
                    break;
                case EVENT_TRACKING_PLAY:
                    urls = adInfo.getPlay_track_urls();
                    break;
                case EVENT_TRACKING_INTERACT_AD:
                    urls = adInfo.getInteract_ad_track_urls();
                    break;
                case EVENT_TRACKING_IMPEND:
                    urls = adInfo.getImp_end_track_urls();
                    trackingImpEnd(params);
                    break;
                case EVENT_TRACKING_JUMP:
                    urls = adInfo.getJumpResult_track_urls();
                    break;
                default:
                    break;
            }

            // Returns before trackingCommon, so an event with no URLs adds no common macros to the
            // caller's map.
            if (urls == null || urls.length == 0) {
                return;
            }

            // Applied after the event defaults, so every URL sent in this call shares one client
            // timestamp.
            trackingCommon(params);

            for (String url : urls) {
                url = replaceMacro(url, params);
                trackingUrl(url);
            }
        }

        /**
         * Sends one already expanded URL asynchronously and reports its success or failure;
         * expired ads are only logged.
         */
        public void trackingUrl(final String url) {
            if (adInfo.isExpire()) {
                KlevinLog.error(TAG, "sendRequest expire: " + url);
                return;
            }

            try {
                KlevinLog.error(TAG, "sendRequest:" + url);
                HttpRequest request = new HttpRequest.Builder().url(url).get().build();
                // Five retries are set on the request for the HTTP layer; this is separate from
                // the delayed re-tracking below.
                HttpRequests.setRetryCount(request, 5);
                HttpClient.newCall(request).enqueue(new HttpCallback() {
                    @Override
                    public void onFailure(HttpCall call, IOException e) {
                        KlevinLog.warn(TAG, "上报失败: " + e.toString());
                        // Only I/O failures get the delayed retry; they are reported with code -1.
                        reportTracking(-1, e.getMessage(), url);
                        // 上报失败执行重试逻辑
                        if (reportInterval > 0) {
                            // The retry re-runs tracking(), which rebuilds and sends this event's
                            // URLs again after reportInterval seconds. The interval then doubles
                            // for this instance: with the 30-second default, waits go 30, 60, 120
                            // s.
                            UiThreadHelper.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        trackingUrl(url);
                                    } catch (Throwable e) {
                                        KlevinManager.reportException(e);
                                    }
                                }
                            }, reportInterval * 1000);
                            reportInterval = reportInterval * 2;
                        }
                    }

                    @Override
                    public void onResponse(HttpCall call, HttpResponse response) {
                        // A response that is not successful is reported with its status code and
                        // message and is not retried.
                        if (response.isSuccessful()) {
                            // 上报成功
                            KlevinLog.verbose(TAG, "上报成功");
                            reportTracking(0, "", url);
                            return;
                        }

                        KlevinLog.warn(TAG, "上报失败：" + response.code());
                        reportTracking(response.code(), response.message(), url);
                    }
                });
            } catch (Exception e) {
                KlevinLog.warn(TAG, "catch url:" + url + " Error: " + e.toString());
            }
        }

        /**
         * Derives the report type from the ad's template and sends the URL as context with the
         * given result code.
         */
        private void reportTracking(int error_code, String error_msg, String url) {
            AdEventReporter.report(AdTypeMapper.toReportType(AdTypeMapper.fromTemplate(adInfo.getTemplate())),
                    adInfo.getRequestId(),
                    "tracking",
                    error_code,
                    error_msg,
                    "",
                    4,
                    url,
                    "error",
                    adInfo.getPosition(),
                    0);
        }
    }

    /**
     * fileSize arrives already in KB from updateCacheMaterial; hit_cache tells a cache hit from a
     * fresh download, and the WebP flag is added for image creatives only.
     */
    private void reportMaterialSuccess(long fileSize, int duration, boolean hasCache) {
        String extMsg = "";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("template", getTemplate());
            jsonObject.put("materital_type", getResType());
            jsonObject.put("material_size", fileSize);
            jsonObject.put("hit_cache", hasCache ? 1 : 0);
            addWebpDownloadToJSON(jsonObject);
            extMsg = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        int actionType = AdTypeMapper.toReportType(AdTypeMapper.fromTemplate(getTemplate()));

        AdEventReporter.reportResult(actionType,
                getRequestId(),
                "meterial_success",
                0, "",
                extMsg,
                0, "",
                "success",
                getPosition(),
                duration);
    }

    /**
     * Only checks whether the creative file exists; it neither downloads nor sets isCached. The
     * callback is called directly, so it must be non-null. A null creativeLocalFile makes the File
     * constructor throw, which ends in onFailed.
     */
    public void checkAdCache(final ICachedCallback cachedCallback) {

        TaskExecutor.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                try {
                    try {
                        File creativeLocalFile = new File(AdInfo.this.creativeLocalFile);
                        if (creativeLocalFile.exists()) {
                            cachedCallback.onCached(AdInfo.this);
                        } else {
                            cachedCallback.onFailed();
                        }
                    } catch (Exception e) {
                        cachedCallback.onFailed();
                    }

                    return;
                } catch (Throwable e) {
                    KlevinManager.reportException(e);
                }
            }
        });
    }

    /**
     * A cache hit goes to updateCacheMaterial with fromCache true and duration 0; a miss starts a
     * download for the template's ad type. The callback must be non-null because
     * updateCacheMaterial calls it directly. Any Exception, including a null creativeLocalFile,
     * ends in the failure callback.
     */
    public void cacheAd(final ICachedCallback cachedCallback) {
        KlevinLog.info(TAG, "start cache ad material");
        TaskExecutor.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                try {
                    try {
                        File file = new File(AdInfo.this.creativeLocalFile);
                        if (file.exists()) {
                            KlevinLog.info(TAG, "ad material exists");
                            updateCacheMaterial(cachedCallback, file.length(), true, 0);
                        } else {
                            AdType adType = AdTypeMapper.fromTemplate(AdInfo.this.getTemplate());
                            downloadAdMaterial(adType, cachedCallback);
                        }
                    } catch (Exception e) {
                        notifyCacheAdMaterialFailed(cachedCallback);
                    }

                } catch (Throwable e) {
                    KlevinManager.reportException(e);
                }
            }
        });
    }

    /**
     * The download's completion is handled by ResDownloadCallbackAdapter, which leads to
     * updateCacheMaterial on success; the meterial_request start event is reported right after the
     * task is handed to DownloadManager.
     */
    private void downloadAdMaterial(AdType adType, ICachedCallback cachedCallback) {
        final DownloadRequest.Builder
                request = new DownloadRequest.Builder().url(creativeUrl).fileName(
                creativeFileName).dir(adCacheDir);
        // Video is requested without range support; images get the WebP Accept header when remote
        // config enables webp_status.
        if (getResType() == "video") {
            request.supportRange(false);
        } else if (getResType() == "image") {
            RemoteConfig remoteConfig = ServiceRouter.getInstance().getService(RemoteConfig.class);
            if (remoteConfig != null && remoteConfig.isEnabled("webp_status")) {
                Map<String, String> headers = new HashMap<>(1);
                addDownloadWebPHeader(headers);
                request.headers(headers);
            }
        }

        DownloadRequest downloadRequest = request.build();
        ResDownloadCallbackAdapter adapter =
                new ResDownloadCallbackAdapter(downloadRequest, adType, cachedCallback);
        // One retry: the first failure restarts the download, and the second reports meterial_fail
        // and notifies the callback.
        adapter.setMaxRetryCount(1);
        DownloadManager.getInstance().start(downloadRequest, creativeUrl, adapter);

        String extMsg = "";
        try {
            JSONObject jsonObject = new JSONObject();
            addWebpDownloadToJSON(jsonObject);
            extMsg = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        int actionType = AdTypeMapper.toReportType(adType);
        AdEventReporter.report(actionType,
                getRequestId(),
                "meterial_request",
                0, "",
                extMsg,
                0,
                "",
                "start",
                getPosition(),
                0);
    }

    /**
     * Compression creatives must match the MD5 from the creative JSON before they count as cached.
     * A mismatch deletes the file; a cached file is then downloaded afresh, whose completion comes
     * back here, while a mismatch after a fresh download fails.
     */
    private void updateCacheMaterial(ICachedCallback cachedCallback, long fileSize,
            boolean fromCache, int duration) {
        if (getResType().equals("compression")) {
            String md5Str = Md5Utils.md5(new File(creativeLocalFile));
            if (!compressionInfo.getMd5().equals(md5Str)) {
                FileUtils.delete(creativeLocalFile);
                if (!fromCache) {
                    cachedCallback.onFailed();
                    return;
                }
                downloadAdMaterial(AdTypeMapper.fromTemplate(getTemplate()), cachedCallback);
                return;
            }
            try {
                // The verified archive is copied into the compression directory under its MD5
                // name; if the copy throws, file_access is reported and the callback gets onFailed
                // without isCached being set.
                File compressFile = new File(KlevinCore.getInstance().getCompressionDir(),
                        compressionInfo.getMd5());
                FileCopyUtils.copy(creativeLocalFile, compressFile.getAbsolutePath(), true);
            } catch (Exception e) {
                int actionType = AdTypeMapper.toReportType(AdTypeMapper.fromTemplate(getTemplate()));
                AdEventReporter.reportResult(actionType,
                        getRequestId(),
                        "file_access",
                        0,
                        e.toString(),
                        "",
                        0,
                        "",
                        "error",
                        getPosition(),
                        0);
                cachedCallback.onFailed();
                return;
            }
        }
        // Example: 2,048,000 bytes is reported as 2000 KB.
        this.isCached = true;
        reportMaterialSuccess(fileSize / 1024, duration, fromCache);
        cachedCallback.onCached(this);
    }

    /**
     * Adapts download events for one creative download to the cache callback, timing the download
     * and retrying on failure.
     */
    private class ResDownloadCallbackAdapter extends DownloadListener {

        /**
         * startTime is set at construction and downloadTime at onStarted; durations are measured
         * from onStarted when it fired, else from construction.
         */
        private long startTime = 0;
        private long downloadTime = 0;
        private DownloadRequest downloadRequest;
        private AdType adType;
        private AtomicInteger retryCount = new AtomicInteger(0);
        private ICachedCallback callback;
        private int maxRetryCount = 1; // 默认重试1次

        private ResDownloadCallbackAdapter(DownloadRequest request, AdType type,
                ICachedCallback callback) {
            this.downloadRequest = request;
            this.startTime = System.currentTimeMillis();
            this.adType = type;
            this.callback = callback;
        }

        private void setMaxRetryCount(int maxRetryCount) {
            this.maxRetryCount = maxRetryCount;
        }

        /**
         * Restarts with the same request and this same listener, so retryCount and the timing
         * fields carry over between attempts.
         */
        private void retryDownload() {
            KlevinLog.info(TAG, "retryDownload ad material");
            DownloadManager.getInstance()
                    .start(downloadRequest, downloadRequest.getUrl(), this);
        }

        @Override
        public void onCompleted(boolean callbackByPendingTask) {
            super.onCompleted(callbackByPendingTask);
            KlevinLog.info(TAG, "素材下载成功: isPendingTaskCalled : " + callbackByPendingTask);
            long endTime = System.currentTimeMillis();
            // Example: constructed at 1000 ms, started at 1200 ms, completed at 4200 ms gives a
            // duration of 3000 ms.
            int duration = (int) (endTime - (downloadTime == 0 ? startTime : downloadTime));
            File file;
            long fileLength = 0;
            if (isCreativeFileExists()) {
                file = creativeLocalFile != null ? new File(creativeLocalFile) : null;
                fileLength = file != null ? file.length() : 0;
                KlevinLog.debug(TAG, "素材下载成功,素材大小:" + (fileLength / 1024) + "KB");
                updateCacheMaterial(callback, fileLength, false, duration);
            } else {
                notifyCacheAdMaterialFailed(callback);
            }
        }

        @Override
        public void onFailed(DownloadError error, boolean callbackByPendingTask) {
            super.onFailed(error, callbackByPendingTask);
            KlevinLog.error(TAG, "download ad material failed");
            // getAndIncrement compares the count before the increment: with maxRetryCount 1, the
            // first failure sees 0 and retries, and the second sees 1 and goes on to report.
            if (retryCount.getAndIncrement() < maxRetryCount) {
                KlevinLog.info(TAG, "download failed, retry++");
                retryDownload();
                return;
            }

            String extMsg = "";
            long endTime = System.currentTimeMillis();
            int duration = (int) (endTime - (downloadTime == 0 ? startTime : downloadTime));
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("template", getTemplate());
                jsonObject.put("materital_type", getResType());
                addWebpDownloadToJSON(jsonObject);
                extMsg = jsonObject.toString();

                KlevinLog.debug(TAG, "下载失败，发生异常:" + error.getMessage());
                int actionType = AdTypeMapper.toReportType(adType);
                AdEventReporter.reportResult(actionType,
                        getRequestId(),
                        "meterial_fail",
                        error.getCode(),
                        error.getMessage(),
                        extMsg,
                        0,
                        "",
                        "error",
                        getPosition(),
                        duration);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Runs after the report attempt even if building or sending the report threw.
            notifyCacheAdMaterialFailed(callback);
        }

        @Override
        public void onProgress(long downloadSize, long totalSize, int downloadSpeed_KB) {
            super.onProgress(downloadSize, totalSize, downloadSpeed_KB);
            // Forwards raw byte counts; the speed argument is not passed on.
            notifyCacheAdMaterialProgress(AdInfo.this, callback, downloadSize, totalSize);
        }

        @Override
        public void onStarted() {
            super.onStarted();
            downloadTime = System.currentTimeMillis();
        }
    }

    /**
     * No file descriptors are written, so there are no special contents to flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the Parcel constructor exactly; adCacheDir is not written.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(requestId);
        parcel.writeLong(posId);
        parcel.writeParcelable(ad, i);
        parcel.writeParcelable(videoInfo, i);
        parcel.writeParcelable(imageInfo, i);
        parcel.writeParcelable(compressionInfo, i);
        parcel.writeParcelable(iCardInfo, i);
        parcel.writeString(creativeUrl);
        parcel.writeString(creativeFileName);
        parcel.writeString(creativeLocalFile);
        parcel.writeLong(loadTime);
        parcel.writeInt(isPresent ? 1 : 0);
        parcel.writeInt(isCached ? 1 : 0);
        parcel.writeString(webTemplateUrl);
        parcel.writeString(webTemplate);
        parcel.writeString(endcardTemplateUrl);
        parcel.writeString(endcardTemplate);
        parcel.writeParcelable(adStat, i);
        parcel.writeInt(winPrice);
    }

    public AdVideoInfo getVideoInfo() {
        return videoInfo;
    }

    public AdImageInfo getImageInfo() {
        return imageInfo;
    }

    public AdCompressionInfo getCompressionInfo() {
        return compressionInfo;
    }

    public AdICardInfo getICardInfo() {
        return iCardInfo;
    }

    /**
     * The web and endcard template values are only stored, exposed and parcelled here; nothing in
     * this class reads them.
     */
    public void setWebTemplateUrl(String webTemplateUrl) {
        this.webTemplateUrl = webTemplateUrl;
    }

    public String getWebTemplateUrl() {
        return this.webTemplateUrl;
    }

    public void setWebTemplate(String webTemplate) {
        this.webTemplate = webTemplate;
    }

    public String getWebTemplate() {
        return this.webTemplate;
    }

    public void setEndcardTemplateUrl(String endcardTemplateUrl) {
        this.endcardTemplateUrl = endcardTemplateUrl;
    }

    public String getEndcardTemplateUrl() {
        return this.endcardTemplateUrl;
    }

    public void setEndcardTemplate(String endcardTemplate) {
        this.endcardTemplate = endcardTemplate;
    }

    public String getEndcardTemplate() {
        return this.endcardTemplate;
    }

}
