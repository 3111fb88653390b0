/*
 * Initializes the Tap ad SDK once per process and provides shared helpers that Tap adapters use to
 * build requests and report load results. A single lazily created instance holds the sInited flag
 * and an optional custom controller. initSDK hands the work to runOnMainThread; the posted code
 * checks the media id, name and secret key in the server extras, builds a TapAdConfig and calls
 * TapAdSdk.init, and after one success every later call reports success at once. Adapters then
 * read the space id, build an AdRequest from local extras, and pass the loaded ad either to a
 * bidding listener as a priced result or to the plain load listener.
 */
package com.anythink.network.tap;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingListenerExt;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATCustomLoadListener;
import com.anythink.core.api.ATCustomLoadListenerExt;
import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.BaseAd;
import com.anythink.core.api.MediationInitCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.disklrucache.DiskLruCache;
import com.bumptech.glide.gifdecoder.GifHeader;
import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.TapAdConfig;
import com.tapsdk.tapad.TapAdCustomController;
import com.tapsdk.tapad.TapAdSdk;

import java.util.HashMap;
import java.util.Map;

public class TapATInitManager extends ATInitMediation {
    /**
     * The instance is created with double-checked locking, and volatile makes the fully built
     * instance visible to threads that see it through the unsynchronized null check.
     */
    private volatile static TapATInitManager sInstance;
    public final static String ORIENTATION_KEY ="orientation";

    /**
     * This becomes true only after TapAdSdk.init returns without throwing. Once it is true,
     * initTapSdk skips validation and configuration and calls onSuccess directly.
     */
    private volatile boolean sInited = false;
    /**
     * This stays null unless setTapAdCustomController is called. It is read only while an
     * initialization actually runs, so it must be set before the first successful init.
     */
    private TapAdCustomController mCustomController;
    private static final String SPACE_ID_KEY = "space_id";
    private static final String MEDIA_ID_KEY = "media_id";
    private static final String MEDIA_NAME_KEY = "media_name";
    private static final String MEDIA_SECRET_KEY_KEY = "media_secret_key";

    public static TapATInitManager getInstance() {
        if (sInstance == null) {
            synchronized (TapATInitManager.class) {
                if (sInstance == null) {
                    sInstance = new TapATInitManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * The lock covers only handing the Runnable to runOnMainThread. The sInited check and
     * TapAdSdk.init run inside that Runnable.
     */
    @Override
    public synchronized void initSDK(final Context context, final Map<String, Object> serviceExtras, final MediationInitCallback callback){
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                initTapSdk(context, serviceExtras, callback);
            }
        });
    }

    /**
     * On every path a non-null callback gets exactly one onSuccess or onFail. A failed attempt
     * leaves sInited false, so the next call tries again.
     */
    private void initTapSdk(final Context context,final Map<String, Object> serviceExtras,final MediationInitCallback callback){
        if (sInited) {
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }

        if(serviceExtras ==null){
            if (callback != null) {
                callback.onFail("Tap initialization failed, serviceExtras is null.");
            }
            return;
        }

        int mediaId = getIntFromMap(serviceExtras, MEDIA_ID_KEY);
        String mediaName = getStringFromMap(serviceExtras, MEDIA_NAME_KEY);
        String mediaKey = getStringFromMap(serviceExtras, MEDIA_SECRET_KEY_KEY);

        // A mediaId of 0 counts as not configured, as does an empty name or key. For example,
        // mediaId 0 with a valid name and key still fails here.
        if (mediaId==0 || TextUtils.isEmpty(mediaName) || TextUtils.isEmpty(mediaKey)) {
            if (callback != null) {
                // the secret key itself is never put into the message
                String errorMsg = "Tap initialization parameter error. mediaId: " + mediaId + " mediaName: " + mediaName +" mediaKey: "+ (TextUtils.isEmpty(mediaKey) ? mediaKey : "***");
                callback.onFail(errorMsg);
                Log.e("TapATInitManager", errorMsg);
            }
            return;
        }

        // The media version and the game channel are fixed strings and are not read from the
        // extras.
        TapAdConfig.Builder builder = new TapAdConfig.Builder()
                .withMediaId(mediaId)               // 您的应用Id
                .withMediaName(mediaName)           // 您的应用名称
                .withMediaKey(mediaKey)             // 您的密钥
                .withMediaVersion("1")              // 游戏版本
                .withGameChannel("TopOn");          // 版本渠道
        // A controller set from outside takes precedence. Otherwise a default controller supplies
        // the OAID from the mediation SDK's preferences.
        if (mCustomController != null) {
            builder.withCustomController(mCustomController);
        } else {
            TapAdCustomController controller = new TapAdCustomController() {
                // After the first non-empty read, the OAID is kept in this field; while it is
                // still empty, every call reads SharedPreferences again.
                String oaid;

                @Override
                public final String getDevOaid() {
                    if (TextUtils.isEmpty(oaid)) {
                        // getStringFromSP returns null for a null context and "" when the key is
                        // absent, so an empty result is not kept and the next call retries.
                        oaid = getStringFromSP(context, "anythink_sdk", "oaid", "");
                    }
                    return oaid;
                }
            };
            builder.withCustomController(controller);
        }
        // The SDK's debug output follows the mediation SDK's network log debug switch.
        builder.enableDebug(ATSDK.isNetworkLogDebug());
        try {
            TapAdSdk.init(context, builder.build());
            // This is set only after init returns normally. The catch below resets it to false, so
            // a thrown exception leaves initialization open to retry.
            sInited = true;
            if (callback != null) {
                callback.onSuccess();
            }
        }catch (Exception e){
            sInited = false;
            Log.e("TapATInitManager","initSDK() failed: " + e.getMessage());
            if (callback != null) {
                callback.onFail("Tap initSDK() failed: " + e.getMessage());
            }
        }
    }

    /**
     * Returns null for a null context but returns defaultValue when the preferences lookup throws
     * an Exception or an Error, so callers may get either one.
     */
    public String getStringFromSP(Context context, String name, String key, String defaultValue) {
        if (context == null) {
            return null;
        }
        try {
            SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            return sp.getString(key, defaultValue);
        } catch (Exception | Error ignored) {
        }
        return defaultValue;
    }

    @Override
    public String getNetworkName() {
        return "TapADN";
    }

    @Override
    public String getNetworkVersion() {
        return "3.16.3.21";
    }

    /**
     * Every dependency starts as false. For Glide, gifdecoder and DiskLruCache, the entry turns
     * true only when the class literal resolves; a missing class throws, and the catch leaves the
     * entry false.
     */
    @Override
    public Map<String, Boolean> getPluginClassStatus() {
        Map<String, Boolean> status = new HashMap<>();

        status.put("rxjava-*.jar", false);
        status.put("rxandroid-*.jar", false);
        status.put("okhttp-*.jar", false);
        status.put("okio-*.jar", false);
        status.put("glide-*.aar", false);
        status.put("gifdecoder-*.jar", false);
        status.put("disklrucache-*.jar", false);

        try {
            Class clazz = Glide.class;
            status.put("glide-*.aar", true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            Class clazz = GifHeader.class;
            status.put("gifdecoder-*.jar", true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            Class clazz = DiskLruCache.class;
            status.put("disklrucache-*.jar", true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            status.put("rxjava-*.jar", true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            status.put("rxandroid-*.jar", true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            status.put("okhttp-*.jar", true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            status.put("okio-*.jar", true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return status;
    }

    @Override
    public String getNetworkSDKClass() {
        return "com.tapsdk.tapad.TapAdSdk";
    }

    @Override
    public String getAdapterVersion() {
        return "UA_6.2.79";
    }

    /**
     * Takes effect only if it is called before the first successful initSDK, because later calls
     * return early without building a config.
     */
    public void setTapAdCustomController(TapAdCustomController customController) {
        mCustomController = customController;
    }

    /**
     * Adapters treat a result of 0 as a missing space id and fail the load.
     */
    public int getSpaceId(Map<String, Object> serverExtras) {
        int spaceId = getIntFromMap(serverExtras, SPACE_ID_KEY);
        return spaceId;
    }

    /**
     * Each optional field is applied only when present. Empty strings are skipped, and -1 marks a
     * missing reward amount or size. The express view size needs both values: key_width 600 with
     * no key_height leaves the size unset.
     */
    public AdRequest getAdRequest(int spaceId, Map<String, Object> localExtras) {
        AdRequest.Builder builder = new AdRequest.Builder()
                .withSpaceId(spaceId);
        if (localExtras != null) {
            String userData = getStringFromMap(localExtras, "user_custom_data");
            String userId = getStringFromMap(localExtras, "user_id");
            String rewardName = getStringFromMap(localExtras, "reward_name");
            int rewardAmount = getIntFromMap(localExtras, "reward_amount", -1);

            int width = getIntFromMap(localExtras, "key_width", -1);
            int height = getIntFromMap(localExtras, "key_height", -1);

            if (!TextUtils.isEmpty(userData)) {
                builder.withExtra1(userData);
            }
            if (!TextUtils.isEmpty(rewardName)) {
                builder.withRewordName(rewardName);
            }
            if (!TextUtils.isEmpty(userId)) {
                builder.withUserId(userId);
            }
            if (rewardAmount != -1) {
                builder.withRewordAmount(rewardAmount);
            }
            if (width != -1 && height != -1) {
                builder.withExpressViewAcceptedSize(width, height);
            }
        }
        return builder.build();
    }

    /**
     * In bidding mode, bid_type 0 reports success: bid_price 150 becomes 150 RMB cents, with the
     * current time in milliseconds as a string, a TapATBiddingNotice wrapping object, and the
     * first ad if there is one. bid_type 1 (cpc), and any other value including a missing one,
     * reports a failure with a null ad. Outside bidding, the ads varargs go to onAdCacheLoaded
     * unchanged.
     */
    public void handleAdLoadedCallback(boolean isBidding, Object object, Map<String, Object> map, ATBiddingListener listener, ATCustomLoadListener loadListener, BaseAd... ads) {
        if (isBidding) {
            BaseAd ad = (ads != null && ads.length > 0) ? ads[0] : null;

            int bidType = getIntFromMap(map, "bid_type", -1);
            int bidPrice = getIntFromMap(map, "bid_price", 0);

            // With no bidding listener, nothing is reported at all, even for a valid bid.
            if (listener == null) {
                return;
            }

            if (bidType == 0) {
                listener.onC2SBiddingResultWithCache(ATBiddingResult.success(bidPrice, System.currentTimeMillis()+"", new TapATBiddingNotice(object), ATAdConst.CURRENCY.RMB_CENT), ad);
            } else if (bidType == 1) {//cpc
                listener.onC2SBiddingResultWithCache(ATBiddingResult.fail("cpc bid type"), null);
            } else {
                listener.onC2SBiddingResultWithCache(ATBiddingResult.fail("bid type error, bidType: " + bidType), null);
            }
        } else {
            if (loadListener != null) {
                loadListener.onAdCacheLoaded(ads);
            }
        }
    }

    /**
     * Uses the same bid_type and bid_price decision as handleAdLoadedCallback, but reports through
     * the data-loaded extension callbacks and sends no bidding notice. Listeners that don't
     * implement the Ext interfaces receive nothing.
     */
    public void handleAdDataLoadedCallback(boolean isBidding, Map<String, Object> map, ATBiddingListener listener, ATCustomLoadListener loadListener, BaseAd... ads) {
        if (isBidding) {
            BaseAd ad = (ads != null && ads.length > 0) ? ads[0] : null;

            int bidType = getIntFromMap(map, "bid_type", -1);
            int bidPrice = getIntFromMap(map, "bid_price", 0);

            if (!(listener instanceof ATBiddingListenerExt)) {
                return;
            }

            if (bidType == 0) {
                ((ATBiddingListenerExt) listener).onC2SBiddingResultWithData(ATBiddingResult.success(bidPrice, System.currentTimeMillis()+"", null, ATAdConst.CURRENCY.RMB_CENT), ad);
            } else if (bidType == 1) {//cpc
                ((ATBiddingListenerExt) listener).onC2SBiddingResultWithData(ATBiddingResult.fail("cpc bid type"), null);
            } else {
                ((ATBiddingListenerExt) listener).onC2SBiddingResultWithData(ATBiddingResult.fail("bid type error, bidType: " + bidType), null);
            }
        } else {
            if (loadListener instanceof ATCustomLoadListenerExt) {
                ((ATCustomLoadListenerExt) loadListener).onAdDataLoadedWithAds(ads);
            }
        }
    }
}
