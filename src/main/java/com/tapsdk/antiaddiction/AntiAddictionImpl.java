/*
 * Tracks one logged-in user's right to play and reports each decision to an AntiAddictionCallback
 * on the main thread. init builds one OkHttp client, whose interceptor turns error answers into
 * AntiServerException and records whether the server is down, and registers the identity and
 * anti-addiction Retrofit services with Skynet. login checks play through the server, or through
 * checkPlayLocally for the stand-alone token, and stores the result code and remaining seconds.
 * enterGame and leaveGame then run a play clock on elapsed real time, post a time-up task on the
 * main handler, and either submit the played seconds or count them on the device. logout and
 * switchAccount clear the user fields.
 */
package com.tapsdk.antiaddiction;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tapsdk.antiaddiction.config.AntiAddictionFunctionConfig;
import com.tapsdk.antiaddiction.entities.ChildProtectedConfig;
import com.tapsdk.antiaddiction.entities.CheckPlayResult;
import com.tapsdk.antiaddiction.entities.CommonConfig;
import com.tapsdk.antiaddiction.entities.StandAloneConfig;
import com.tapsdk.antiaddiction.entities.TwoTuple;
import com.tapsdk.antiaddiction.entities.response.CheckPayResult;
import com.tapsdk.antiaddiction.entities.response.IdentifyState;
import com.tapsdk.antiaddiction.entities.response.SubmitPayResult;
import com.tapsdk.antiaddiction.models.IdentifyModel;
import com.tapsdk.antiaddiction.models.PaymentModel;
import com.tapsdk.antiaddiction.rest.api.AntiAddictionApi;
import com.tapsdk.antiaddiction.settings.AntiAddictionSettings;
import com.tapsdk.antiaddiction.skynet.NetServerErrorChecker;
import com.tapsdk.antiaddiction.skynet.Skynet;
import com.tapsdk.antiaddiction.skynet.exceptions.AntiServerException;
import com.tapsdk.antiaddiction.skynet.retrofit2.adapter.converter.gson.GsonConverterFactory;
import com.tapsdk.antiaddiction.utils.AntiAddictionLogger;
import com.tds.common.net.util.HostReplaceUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The anti-addiction core: the user's identity state, play check and play time, and payment limits,
 * asked of the anti-addiction server (or, in stand-alone mode, worked out on the device). Results
 * reach the AntiAddictionCallback on the main thread: 500 may play, 1030 outside the allowed hours,
 * 1050 play time used up, 1001 account switched.
 */
public class AntiAddictionImpl implements IAntiAddiction {
    public static boolean runInFakeEnvironment = false;

    /**
     * Token that marks a stand-alone user: login and leaveGame then work on the device instead of
     * calling the server, and the cached identity check answers from the cache.
     */
    static final String STANDALONE_TOKEN = "standalone_anti_addiction_token";

    /**
     * Main-looper handler for timeUp, so an automatic leaveGame runs on the main thread like the
     * callbacks.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final IdentifyModel identifyModel = new IdentifyModel();
    private final PaymentModel paymentModel = new PaymentModel();

    private Context context;
    private Config config;
    private String clientId = "";
    private AntiAddictionCallback callback;
    private boolean initialized = false;
    /**
     * Set by checkServerAnswer: true after a connection failure or a 5xx status, false after a
     * successful response; checkIfStartStandAloneMode reads it.
     */
    private boolean serverDown = false;
    private boolean standalone = false;
    private String unityVersion = "";

    private String userId;
    private String token = "";
    /**
     * -1 when no user is logged in; checkPlayLocally lets a value of 18 or more play without
     * limits.
     */
    private int ageLimit = -1;
    /**
     * Code of the last play result; only 500 lets canPlay and enterGame go ahead, and it is 0
     * before any result.
     */
    private int lastCode = 0;
    /** Seconds the user may still play, -1 without a limit. */
    private int remainTime = -1;
    /**
     * elapsedRealtime when the game was entered, or 0 when not playing, so a nonzero value also
     * marks a running session.
     */
    private long enterGameAt = 0;
    /** Stand-alone seconds played, keyed by user and day. */
    private final Map<String, Long> standalonePlayed = new HashMap<>();
    /**
     * Posted by enterGame after remainTime seconds; leaving the game this way submits or counts
     * the played time, and in stand-alone mode reports 1050.
     */
    private final Runnable timeUp = new Runnable() {
        @Override
        public void run() {
            leaveGame();
        }
    };

    @Override
    @Deprecated
    public void init(Context context, String clientId, AntiAddictionFunctionConfig functionConfig, AntiAddictionCallback callback) {
        // Forwards to the Config form with only the client id set.
        init(context, new Config.Builder().withClientId(clientId).build(), callback);
    }

    @Override
    public void init(Context context, Config config, AntiAddictionCallback callback) {
        this.context = context.getApplicationContext();
        this.config = config;
        this.clientId = config.clientId;
        this.callback = callback;
        // One client serves both services; the server-answer interceptor runs first, and the
        // logging interceptor logs full bodies only when the app is debuggable.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        return checkServerAnswer(chain);
                    }
                })
                .addInterceptor(new HttpLoggingInterceptor().setLevel((this.context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                        ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE))
                .build();
        // Registered under the Skynet keys by which services are looked up later; api() fetches
        // the anti-addiction one by its key.
        Skynet.getInstance().registerRetrofit(Skynet.RETROFIT_FOR_IDENTIFY, retrofit(BuildConfig.IDENTIFICATION_HOST, client));
        Skynet.getInstance().registerRetrofit(Skynet.RETROFIT_FOR_ANTI_ADDICTION, retrofit(BuildConfig.ANTI_ADDICTION_HOST, client));
        // Set only after both services are registered, since login refuses to run until it is
        // true.
        initialized = true;
    }

    private static Retrofit retrofit(String host, OkHttpClient client) {
        // HostReplaceUtil may swap the host, and a trailing slash is added because Retrofit
        // rejects base URLs that do not end in '/'; calls come back as RxJava Observables.
        String baseUrl = HostReplaceUtil.getInstance().getReplacedHost(host);
        return new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(Collections.singletonList(new NetServerErrorChecker())))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * An error status becomes an AntiServerException with the server's message; an unreachable
     * server one with status -1.
     */
    private Response checkServerAnswer(Interceptor.Chain chain) {
        Response response;
        try {
            response = chain.proceed(chain.request());
        } catch (IOException e) {
            serverDown = true;
            throw new AntiServerException(-1, "Server down", -1);
        }
        if (response.isSuccessful()) {
            serverDown = false;
            return response;
        }
        // Only 5xx counts as down; a 401, for example, leaves serverDown false, so client errors
        // never open stand-alone mode.
        serverDown = response.code() >= 500;
        String msg = "";
        int code = response.code();
        try {
            // A JSON body's "msg" and "code" fields supply the message and override the HTTP code;
            // a missing or unparsable body keeps the HTTP code and an empty message.
            JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
            if (body.has("msg")) msg = body.get("msg").getAsString();
            if (body.has("code")) code = body.get("code").getAsInt();
        } catch (Exception ignore) {
        } finally {
            // Closed in finally so the connection is released even when parsing fails.
            response.close();
        }
        throw new AntiServerException(response.code(), msg, code);
    }

    @Override
    public boolean initialized() {
        return initialized;
    }

    /**
     * The int is the user's age band (0, 8, 16, 18).
     */
    @Override
    public void login(final String userId, final String userToken, final int ageLimit, final AntiAddictionLoginCallback loginCallback) {
        // Without init there are no services, so the error is reported at once on the caller's
        // thread.
        if (!initialized) {
            loginCallback.onError(new IllegalStateException("AntiAddictionKit is not initialized"));
            return;
        }
        // Ends the previous user's session first, so its time is submitted or counted under the
        // old user and token before those fields change.
        leaveGame();
        this.userId = userId;
        // A null token becomes empty, so the later equals checks and submissions never see null.
        this.token = userToken == null ? "" : userToken;
        this.ageLimit = ageLimit;
        // Cached so that checkStandaloneCacheAndFetchUserIdentifyState can answer this user from
        // the device later.
        AntiAddictionSettings.getInstance().cacheUserInfo(context, userId, this.token, ageLimit);
        // Stand-alone users are checked against the device clock at login time, others by the
        // server; either result is handled on the main thread.
        Observable<CheckPlayResult> check = STANDALONE_TOKEN.equals(token)
                ? Observable.just(checkPlayLocally(Calendar.getInstance()))
                : api().checkPlay(clientId, token);
        check.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CheckPlayResult>() {
                    @Override
                    public void call(CheckPlayResult result) {
                        // Login success is reported before the play result, so the caller learns
                        // of the login before receiving the 500, 1030 or 1050 code.
                        loginCallback.onSuccess();
                        onPlayResult(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        AntiAddictionLogger.e("login: " + throwable.getMessage());
                        loginCallback.onError(throwable);
                    }
                });
    }

    private void onPlayResult(CheckPlayResult result) {
        // Stores the code and remaining seconds that canPlay, enterGame and currentUserRemainTime
        // depend on; the callback gets null title or description as empty text.
        lastCode = result.code;
        remainTime = result.remainTime;
        Map<String, Object> extra = new HashMap<>();
        extra.put("title", result.title == null ? "" : result.title);
        extra.put("description", result.description == null ? "" : result.description);
        extra.put("remaining_time", result.remainTime);
        extra.put("restrict_type", result.restrictType);
        notifyCallback(result.code, extra);
    }

    private void notifyCallback(int code, Map<String, Object> extra) {
        if (callback != null) {
            callback.onCallback(code, extra);
        }
    }

    /**
     * Stand-alone rule with the device clock: adults play freely; minors only on Friday, Saturday,
     * Sunday or a holiday of the common config, within its hours, for its daily seconds.
     */
    CheckPlayResult checkPlayLocally(Calendar now) {
        // For example, a minor on a Saturday at 20:30 (73800 s), with hours 20:00 to 21:00,
        // holidayTime 3600 and 600 s already played today: remain = min(75600 - 73800, 3600 - 600)
        // = 1800, giving code 500.
        CheckPlayResult result = new CheckPlayResult();
        if (ageLimit >= 18) {
            result.code = 500;
            result.remainTime = -1;
            return result;
        }
        CommonConfig commonConfig = AntiAddictionSettings.getInstance().getCommonConfig();
        // A missing child config falls back to a default-built ChildProtectedConfig.
        ChildProtectedConfig child = commonConfig.childProtectedConfig != null ? commonConfig.childProtectedConfig : new ChildProtectedConfig();
        // Locale.US keeps the digits as yyyy-MM-dd whatever the device language, so holiday
        // entries and the standalonePlayed keys compare reliably.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now.getTime());
        int weekDay = now.get(Calendar.DAY_OF_WEEK);
        boolean allowedDay = weekDay == Calendar.FRIDAY || weekDay == Calendar.SATURDAY || weekDay == Calendar.SUNDAY
                || (commonConfig.holidayList != null && commonConfig.holidayList.contains(day));
        int second = now.get(Calendar.HOUR_OF_DAY) * 3600 + now.get(Calendar.MINUTE) * 60 + now.get(Calendar.SECOND);
        int start = secondsOfDay(child.shareTimeStart);
        int end = secondsOfDay(child.shareTimeEnd);
        // The end hour is exclusive: at exactly shareTimeEnd, play is refused with 1030.
        if (!allowedDay || second < start || second >= end) {
            result.code = 1030;
            result.restrictType = 1;
            result.title = "健康游戏提示";
            result.description = "当前时段无法游戏";
            return result;
        }
        Long played = standalonePlayed.get(userId + "_" + day);
        // The lesser of the time until the window closes and the unused daily allowance, never
        // below 0; 0 means code 1050, time used up.
        int remain = (int) Math.max(0, Math.min(end - second, child.holidayTime - (played == null ? 0 : played)));
        result.code = remain > 0 ? 500 : 1050;
        result.restrictType = 2;
        result.remainTime = remain;
        return result;
    }

    private static int secondsOfDay(String hhmm) {
        // Turns "HH:mm" into seconds since midnight, so "20:00" gives 72000; any seconds part
        // after a second colon is ignored.
        String[] parts = hhmm.split(":");
        return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60;
    }

    @Override
    public void setAntiAddictionCallback(AntiAddictionCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean canPlay() {
        // A 500 alone is not enough for a limited user: with remainTime 300 and 300 seconds
        // already in game, currentUserRemainTime is 0 and canPlay is false.
        return lastCode == 500 && (remainTime < 0 || currentUserRemainTime() > 0);
    }

    /**
     * Starts the play clock; when a minor's time runs out the play time goes to the server, whose
     * answer (1050 or 1030) reaches the callback.
     */
    @Override
    public void enterGame() {
        // Ignored without a user, without a 500 result, or while the clock already runs, so a
        // second call does not restart the clock.
        if (userId == null || lastCode != 500 || enterGameAt != 0) {
            return;
        }
        enterGameAt = SystemClock.elapsedRealtime();
        if (remainTime >= 0) {
            // The delay is the remaining time at entry; 1800 s, for example, schedules timeUp 30
            // minutes later.
            mainHandler.postDelayed(timeUp, remainTime * 1000L);
        }
    }

    @Override
    public void leaveGame() {
        // Does nothing unless the clock runs, so login, logout and timeUp can all call it freely.
        if (enterGameAt == 0) {
            return;
        }
        // Cancels a pending time-up so that it cannot fire after this session has ended.
        mainHandler.removeCallbacks(timeUp);
        // Counts whole seconds only, so 95.7 s of play counts as 95.
        long seconds = (SystemClock.elapsedRealtime() - enterGameAt) / 1000;
        enterGameAt = 0;
        if (remainTime >= 0) {
            // Reduced on the device right away, so canPlay and currentUserRemainTime reflect the
            // time used before any server answer.
            remainTime = (int) Math.max(0, remainTime - seconds);
        }
        if (STANDALONE_TOKEN.equals(token)) {
            String key = userId + "_" + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().getTime());
            Long played = standalonePlayed.get(key);
            standalonePlayed.put(key, (played == null ? 0 : played) + seconds);
            // Stand-alone play has no server to answer, so 1050 is reported here once the
            // allowance reaches 0.
            if (remainTime == 0) {
                CheckPlayResult result = new CheckPlayResult();
                result.code = 1050;
                result.restrictType = 2;
                onPlayResult(result);
            }
            return;
        }
        // Token captured now, so a reply that arrives after a logout or another login is not
        // applied to the new user; a reply with an unchanged code is not reported again.
        final String playToken = token;
        api().submitPlayTime(clientId, playToken, seconds).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CheckPlayResult>() {
                    @Override
                    public void call(CheckPlayResult result) {
                        if (playToken.equals(token) && result.code != lastCode) {
                            onPlayResult(result);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        AntiAddictionLogger.e("play time: " + throwable.getMessage());
                    }
                });
    }

    @Override
    public int currentUserRemainTime() {
        // An unlimited value (-1), or one read outside a game, is returned as stored; in game,
        // elapsed seconds are subtracted, so 1800 stored after 600 s in game gives 1200.
        if (remainTime < 0 || enterGameAt == 0) {
            return remainTime;
        }
        return (int) Math.max(0, remainTime - (SystemClock.elapsedRealtime() - enterGameAt) / 1000);
    }

    @Override
    public int currentAgeLimit() {
        // -1 when no user is logged in, whatever ageLimit holds.
        return userId == null ? -1 : ageLimit;
    }

    @Override
    public void fetchUserIdentifyState(String userId, String userToken, final Callback<IdentifyState> callback) {
        deliver(identifyModel.inquireIdentifyState(clientId, userId), callback);
    }

    @Override
    public void checkPayLimit(long cost, Callback<CheckPayResult> callback) {
        // The payment model is given the user id and token, so without a user the error is
        // reported at once on the caller's thread.
        if (userId == null) {
            callback.onError(new IllegalStateException("no user logged in"));
            return;
        }
        deliver(paymentModel.checkPay(cost, userId, clientId, token), callback);
    }

    @Override
    public boolean needStrict() {
        return userId != null;
    }

    @Override
    public void submitPayResult(long cost, Callback<SubmitPayResult> callback) {
        if (userId == null) {
            callback.onError(new IllegalStateException("no user logged in"));
            return;
        }
        deliver(paymentModel.paySuccess(cost, userId, clientId, token), callback);
    }

    /**
     * Runs the request on the io scheduler and hands either the result or the error to the
     * callback on the main thread; used by the identity and payment calls.
     */
    private <T> void deliver(Observable<T> observable, final Callback<T> callback) {
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<T>() {
                    @Override
                    public void call(T result) {
                        callback.onSuccess(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callback.onError(throwable);
                    }
                });
    }

    @Override
    public void logout() {
        // Ends the session first, so the time is submitted with the old token, then resets the
        // fields to their no-user values; canPlay stays false until the next login.
        leaveGame();
        userId = null;
        token = "";
        ageLimit = -1;
        lastCode = 0;
        remainTime = -1;
    }

    @Override
    public boolean showSwitchAccount() {
        return config != null && config.showSwitchAccount;
    }

    @Override
    public void switchAccount() {
        // Cleared before 1001 is sent, so the callback already sees no user.
        logout();
        notifyCallback(1001, null);
    }

    @Override
    public void checkIfUseLocalAuthIdentifier(Callback<Boolean> callback) {
        callback.onSuccess(useLocalAuthIdentifier());
    }

    @Override
    public boolean isStandalone() {
        return standalone;
    }

    /**
     * In stand-alone mode a user cached with the stand-alone token is answered from the cache;
     * otherwise the server is asked.
     */
    @Override
    public void checkStandaloneCacheAndFetchUserIdentifyState(String clientId, String userId, Callback<IdentifyState> callback) {
        // Answered from the cache only in stand-alone mode and only for a user cached with the
        // stand-alone token; the result then has identifyState 0 and the cached age band, with no
        // request made.
        TwoTuple<String, Integer> cached = AntiAddictionSettings.getInstance().getCachedUserInfo(context, userId);
        if (standalone && cached != null && STANDALONE_TOKEN.equals(cached.firstParam)) {
            IdentifyState state = new IdentifyState();
            state.identifyState = 0;
            state.antiAddictionToken = cached.firstParam;
            state.ageLimit = cached.secondParam;
            callback.onSuccess(state);
            return;
        }
        deliver(identifyModel.inquireIdentifyState(clientId, userId), callback);
    }

    /**
     * Stand-alone mode starts when the server is down and its config allows the mode.
     */
    @Override
    public void checkIfStartStandAloneMode(Callback<Boolean> callback) {
        StandAloneConfig standAloneConfig = AntiAddictionSettings.getInstance().getStandAloneConfig();
        // Recomputed from the latest server state on each call, so it turns off again once a
        // successful request has cleared serverDown.
        standalone = serverDown && standAloneConfig != null && standAloneConfig.standAloneMode == 1;
        callback.onSuccess(standalone);
    }

    @Override
    public boolean useLocalAuthIdentifier() {
        StandAloneConfig standAloneConfig = AntiAddictionSettings.getInstance().getStandAloneConfig();
        // Without a stand-alone config the local identifier is used; with one, only when its flag
        // is 1.
        return standAloneConfig == null || standAloneConfig.useLocalAuthIdentifier == 1;
    }

    @Override
    public String currentToken() {
        return token;
    }

    @Override
    public void setUnityVersion(String unityVersion) {
        this.unityVersion = unityVersion;
    }

    private static AntiAddictionApi api() {
        // Looked up from Skynet on each call, by the key that init registered.
        return Skynet.getService(Skynet.RETROFIT_FOR_ANTI_ADDICTION, AntiAddictionApi.class);
    }
}
