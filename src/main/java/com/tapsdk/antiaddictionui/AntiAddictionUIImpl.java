/*
 * Drives the game-side anti-addiction flow on top of AntiAddictionKit: initialisation registers a
 * signed HTTP client with Skynet, startup fetches the common config, and the result decides which
 * real-name, authorization or reminder dialog is shown. Each dialog's success path ends in
 * tryLoginAntiAddiction. Kit result codes reach the game through the wrapper built in
 * makeAntiAddictionCallback, which remaps some codes and shows reminders. The methods share a weak
 * reference to the latest activity, the current user identifier and several flags. init must run
 * before startup, and setRndEnvironment must run before init for its base URL to take effect.
 */
package com.tapsdk.antiaddictionui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tapsdk.antiaddiction.AntiAddictionCallback;
import com.tapsdk.antiaddiction.AntiAddictionKit;
import com.tapsdk.antiaddiction.AntiAddictionLoginCallback;
import com.tapsdk.antiaddiction.Config;
import com.tapsdk.antiaddiction.config.AntiAddictionFunctionConfig;
import com.tapsdk.antiaddiction.entities.TwoTuple;
import com.tapsdk.antiaddiction.entities.response.CheckPayResult;
import com.tapsdk.antiaddiction.entities.response.IdentifyState;
import com.tapsdk.antiaddiction.entities.response.SubmitPayResult;
import com.tapsdk.antiaddiction.models.ConfigModel;
import com.tapsdk.antiaddiction.models.IdentifyModel;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.tapsdk.antiaddiction.settings.AntiAddictionSettings;
import com.tapsdk.antiaddiction.skynet.NetServerErrorChecker;
import com.tapsdk.antiaddiction.skynet.Skynet;
import com.tapsdk.antiaddiction.skynet.exceptions.AntiServerException;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import com.tapsdk.antiaddiction.skynet.retrofit2.adapter.converter.gson.GsonConverterFactory;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import com.tapsdk.antiaddiction.utils.AntiAddictionLogger;
import com.tapsdk.antiaddiction.utils.FileUtils;
import com.tapsdk.antiaddictionui.model.TapTapModel;
import com.tapsdk.antiaddictionui.utils.ActivityUtils;
import com.tapsdk.antiaddictionui.utils.ToastUtils;
import com.tapsdk.antiaddictionui.widget.AntiAlertDialog;
import com.tapsdk.antiaddictionui.widget.AntiToastManager;
import com.tapsdk.antiaddictionui.widget.DialogGameHealthReminder;
import com.tapsdk.antiaddictionui.widget.DialogGameRealName;
import com.tapsdk.antiaddictionui.widget.DialogTapAuthorization;
import com.tapsdk.antiaddictionui.widget.FloatingWindow;
import com.tapsdk.antiaddictionui.widget.SandboxAuthIdentityFragment;
import com.tapsdk.antiaddictionui.widget.TapAuthorizationService;
import com.taptap.sdk.AccessToken;
import com.taptap.sdk.TapLoginHelper;
import com.tds.common.net.util.HostReplaceUtil;
import com.tds.common.widgets.toast.TapToastManager;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;

/**
 * 显示对应的页面
 */
public class AntiAddictionUIImpl implements IAntiAddictionUI {

    /**
     * Loads the common config for startup; one instance is reused across every startup call.
     */
    private final ConfigModel configModel = new ConfigModel();
    /**
     * Set once by either init overload and never cleared, so any later init call returns at once.
     */
    private boolean initialized = false;
    private String clientId = "";
    private boolean useMock = false;
    /**
     * Read only inside initSkynet when the Retrofit base URL is chosen, so changing it after init
     * has no effect on requests.
     */
    private boolean isRND = false;
    /**
     * Holds the in-flight config fetch so a new startup call can cancel the previous one before
     * subscribing again.
     */
    private Subscription startUpSubscription;
    private AntiAddictionUICallback mAntiAddictionUICallback;
    /**
     * Identifier of the user from the latest startup call, used by reminders raised later from kit
     * callbacks and by the pay-limit reminder.
     */
    private String currentUserIdentifier = "";
    /**
     * Records a code 500 that arrived while needStrict was false; the reminder dialog's enterGame
     * button consumes it and clears it.
     */
    private boolean noticeGameCanPlay = false;
    /**
     * Becomes true only when code 500 is forwarded to the game, either directly in strict mode or
     * through the reminder's enterGame button, and is never reset.
     */
    private boolean isReady = false;
    /**
     * Set when real-name authorization succeeds through the authorization dialog or service, so a
     * success toast appears once after the kit's next code 500 (strict) or 1050/1030/1095 result.
     */
    private boolean isFirstUseTapRealName = false;

    /**
     * Kept weak so the class does not hold a destroyed activity alive; every entry point replaces
     * it when a different activity is passed, and readers must allow get() to return null.
     */
    WeakReference<Activity> currentActivityWeakReference = null;

    public AntiAddictionUIImpl() {
    }

    @Override
    public boolean isInitialized() {
        return this.initialized;
    }

    @Override
    @Deprecated
    public void init(Activity activity, String clientId, AntiAddictionFunctionConfig functionConfig, AntiAddictionUICallback callback) {
        // Repeated calls are ignored, so the callback and client id from the first successful init
        // stay in effect.
        if (initialized) return;
        this.clientId = clientId;
        mAntiAddictionUICallback = callback;

        // The HTTP client is registered before the kit is initialised, so the Retrofit instance
        // exists by the time the kit can issue requests.
        initSkynet(activity);

        if (currentActivityWeakReference == null || currentActivityWeakReference.get() != activity) {
            currentActivityWeakReference = new WeakReference<>(activity);
        }
        if (!AntiAddictionKit.initialized()) {
            // The kit is initialised only once per process, even if this UI layer is created
            // again.
            AntiAddictionKit.init(activity, clientId, functionConfig, makeAntiAddictionCallback(callback));
        }
        initialized = true;
        AntiAddictionLogger.d("init success");
    }

    /**
     * Configuration given to the non-deprecated init; its clientId is also copied into the
     * clientId field.
     */
    private Config config;

    @Override
    public void init(Activity activity, Config config, AntiAddictionUICallback callback) {
        // The callback is attached after init returns, and this happens even when init returned
        // early because the class was already initialised.
        init(activity, config);
        setAntiAddictionCallback(callback);
    }

    @Override
    public void init(Activity activity, Config config) {
        if (initialized) {
            return;
        }
        if (config == null) {
            throw new RuntimeException("AntiAddiction init fail(config can't be null)");
        }
        this.clientId = config.clientId;
        this.config = config;

        // 在 SDK 初始化阶段主动添加 TapLogin 权限需求
        TapLoginHelper.appendPermission("compliance");

        initSkynet(activity);

        if (currentActivityWeakReference == null || currentActivityWeakReference.get() != activity) {
            currentActivityWeakReference = new WeakReference<>(activity);
        }
        if (!AntiAddictionKit.initialized()) {
            // The kit starts without a callback; setAntiAddictionCallback installs the wrapped one
            // afterwards.
            AntiAddictionKit.init(activity, config, null);
        }
        initialized = true;
        AntiAddictionLogger.d("init success");
    }

    @Override
    public void setAntiAddictionCallback(AntiAddictionUICallback callback) {
        mAntiAddictionUICallback = callback;
        // Replaces the kit's callback with a fresh wrapper; passing null yields a null wrapper
        // from makeAntiAddictionCallback.
        AntiAddictionKit.setAntiAddictionCallback(makeAntiAddictionCallback(callback));
    }

    /**
     * Wraps the game callback so kit result codes are filtered and remapped; any code not handled
     * in the branches below is logged and dropped.
     */
    private AntiAddictionCallback makeAntiAddictionCallback(AntiAddictionUICallback callback) {
        if (callback == null) {
            return null;
        }
        return new AntiAddictionCallback() {
            @Override
            public void onCallback(int code, Map<String, Object> extraData) {
                AntiAddictionLogger.d("AntiAddiction result:" + code + "," + (extraData != null ? extraData.toString() : ""));
                // Code 1030 shares the reminder branch with 1050 and 1095 but gets its own
                // reminder state.
                boolean isInfoGuardian = code == 1030;

                // With code 500 the game is told it may play only when the kit requires strict
                // handling; otherwise the permission is stored in noticeGameCanPlay until a
                // reminder's enterGame button is pressed.
                if (code == 500) {
                    if (AntiAddictionKit.needStrict()) {
                        isReady = true;
                        callback.onCallback(500, null);
                        AntiAddictionKit.enterGame();
                        // 在实名成功后 后执行实际的算法返回结果 toast
                        if (isFirstUseTapRealName) {
                            // If the activity is gone, the toast is skipped and
                            // isFirstUseTapRealName stays true, so the toast can still appear on a
                            // later result.
                            if (currentActivityWeakReference == null || currentActivityWeakReference.get() == null) {
                                return;
                            }
                            isFirstUseTapRealName = false;
                            TapToastManager.instance().showWithTapIcon(currentActivityWeakReference.get(), currentActivityWeakReference.get().getString(R.string.antiaddictionui_realname_success));
                        }
                    } else {
                        noticeGameCanPlay = true;
                    }
                } else if (code == 1050 || isInfoGuardian || code == 1095) {
                    String btnText = "退出游戏";
                    int newCode;
                    if (isInfoGuardian) {
                        newCode = 1003;
                    } else if (code == 1050) {
                        newCode = 1001;
                    } else {
                        newCode = 1004;
                        btnText = "进入游戏";
                    }
                    String title = "";
                    String description = "";
                    // Title and description come from extraData when the keys exist; missing keys
                    // leave empty strings, and a value that is not a String fails the cast.
                    if (extraData != null) {
                        if (extraData.containsKey("title")) {
                            title = (String) extraData.get("title");
                        }
                        if (extraData.containsKey("description")) {
                            description = (String) extraData.get("description");
                        }
                    }
                    // Only a null reference is checked here; a cleared reference is passed on, and
                    // openReminderDialog then returns early for a dead activity.
                    if (currentActivityWeakReference == null) {
                        return;
                    }
                    openReminderDialog(currentActivityWeakReference.get(), currentUserIdentifier, newCode, title, description, "", btnText,
                            new DialogGameHealthReminder.Callback() {
                                @Override
                                public void confirmNotice() {
                                }

                                @Override
                                public void checkPending() {
                                }

                                @Override
                                public void enterGame() {
                                    // The button only lets the game in if a non-strict 500 arrived
                                    // earlier; otherwise pressing it does nothing.
                                    if (noticeGameCanPlay) {
                                        isReady = true;
                                        callback.onCallback(500, null);
                                        AntiAddictionKit.enterGame();
                                        noticeGameCanPlay = false;
                                    }
                                }
                            });
                    // Codes 1050 and 1030 are forwarded with their original number and extraData;
                    // 1095 is handled only through the reminder dialog.
                    if (code != 1095) {
                        callback.onCallback(code, extraData);
                    }

                    // 在实名成功后 后执行实际的算法返回结果 toast
                    if (isFirstUseTapRealName) {
                        if (currentActivityWeakReference == null || currentActivityWeakReference.get() == null) {
                            return;
                        }
                        isFirstUseTapRealName = false;
                        TapToastManager.instance().showWithTapIcon(currentActivityWeakReference.get(), currentActivityWeakReference.get().getString(R.string.antiaddictionui_realname_success));
                    }
                } else if (code == 9002 || code == 1000 || code == 1001) {
                    callback.onCallback(code, null);
                }
            }
        };
    }

    /**
     * Returns bundled JSON from the assets for requests whose URL contains the identity-card path,
     * and an empty string for every other URL.
     */
    private static String getMockResponse(Context context, Interceptor.Chain chain) {
        String mockData = "";
        String path = chain.request().url().url().toString();
        AntiAddictionLogger.d("getMockResponse " + path);

        if (path.contains("/account/idcard/v1")) {
            mockData = FileUtils.getJsonFromAssetsFile(context, "mock_taptap_identify_info.json");
        }
        return mockData;
    }

    /**
     * Builds the OkHttp and Retrofit stack for the open-service API and registers it with Skynet
     * under a fixed key, replacing whatever was registered before.
     */
    private void initSkynet(Activity activity) {
        OkHttpClient.Builder oBuilder = new OkHttpClient.Builder();

        // log 拦截器
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // A null activity counts as not debuggable, so logging stays at NONE.
        boolean debuggable = activity != null && (activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        httpLoggingInterceptor.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        oBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Every request is signed with the token current at send time, so a token changed
                // after init is picked up without rebuilding the client.
                AccessToken accessToken = TapTapModel.accessToken;
                // With no access token the game callback receives 1000 and the request is aborted
                // with a RuntimeException before it reaches the network.
                if (TextUtils.isEmpty(accessToken.access_token)) {
                    if (mAntiAddictionUICallback != null) {
                        mAntiAddictionUICallback.onCallback(1000, null);
                    }
                    throw new RuntimeException("taptap accessToken invalid");
                }

                // 替换请求头参数
                Request srcRequest = chain.request();
                // The Authorization value is computed from the full request URL and method
                // together with the token's kid and mac_key, so it must be derived from the
                // request exactly as it will be sent.
                String requestHost = srcRequest.url().toString();
                Request request = chain.request()
                        .newBuilder()
                        .header("User-Agent", TapTapSignUtil.getUA())
                        .header("Authorization", TapTapSignUtil.getAuthorization(requestHost, srcRequest.method(), accessToken.kid, accessToken.mac_key))
                        .build();
                return chain.proceed(request);
            }
        });
        // Added after the signing interceptor, so the logged request carries the rewritten
        // headers. Level.BODY, used only in debuggable builds, logs full request and response bodies.
        oBuilder.addInterceptor(httpLoggingInterceptor);

        // The production host may be swapped through HostReplaceUtil, but the RND host is used as
        // given whenever isRND was set before this call.
        String replaceHost = HostReplaceUtil.getInstance().getReplacedHost("https://open-api.example");
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(isRND ? "https://rnd-api.example" : replaceHost)
                .client(oBuilder.build())

                .addConverterFactory(GsonConverterFactory.create(Collections.singletonList(new NetServerErrorChecker())))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        Skynet.getInstance().registerRetrofit(Skynet.RETROFIT_FOR_TAPTAP_OPEN_SERVICE, retrofit);
    }

    @Deprecated
    @Override
    public void startup(Activity activity, String userIdentifier) {
        // Deprecated overloads always start in non-Tap-user mode; the isLogged flag of the second
        // overload is not used.
        startup(activity, userIdentifier, false);
    }

    @Deprecated
    @Override
    public void startup(Activity activity, boolean isLogged, String userIdentifier) {
        startup(activity, userIdentifier, false);
    }

    @Override
    public void startup(Activity activity, String userIdentifier, boolean isTapUser) {
        // The identifier is stored before validation, so an empty one replaces the previous user
        // even though startup then stops with a toast.
        currentUserIdentifier = userIdentifier;
        if (TextUtils.isEmpty(userIdentifier)) {
            ToastUtils.safeToast(activity, "userIdentifier is empty");
            return;
        }
        if (currentActivityWeakReference == null || currentActivityWeakReference.get() != activity) {
            currentActivityWeakReference = new WeakReference<>(activity);
        }

        // Only the newest startup may proceed; an earlier fetch still running is cancelled so its
        // result cannot open a second flow.
        if (startUpSubscription != null && !startUpSubscription.isUnsubscribed()) {
            startUpSubscription.unsubscribe();
        }
        // The config fetch runs on a new thread and its results come back on the main thread,
        // where dialogs can be shown.
        startUpSubscription = configModel.fetchAndSetupCommonConfigAsync(activity, clientId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Loading is shown as soon as the subscription starts and is dismissed in
                        // both onNext and onError.
                        AntiToastManager.instance().showLoading(currentActivityWeakReference.get());
                        AntiAddictionLogger.d("AntiAddiction startUp onStart");
                    }

                    @Override
                    public void onCompleted() {
                        AntiAddictionLogger.d("AntiAddiction startUp onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {

                        // On error the loading indicator is dismissed, the error logged and a
                        // retry dialog shown that restarts startup.
                        AntiToastManager.instance().dismissLoading();
                        AntiAddictionLogger.e("AntiAddiction startUp " +
                                (!TextUtils.isEmpty(e.getMessage()) ? e.getMessage() : e.getClass().getSimpleName()));
                        // Retrying calls startup again with the same arguments, which cancels and
                        // replaces the subscription.
                        showLoginFailAndTryAgain(e, userIdentifier, new Callback0() {
                            @Override
                            public void onResult() {
                                startup(activity, userIdentifier, isTapUser);
                            }
                        });
                    }

                    @Override
                    public void onNext(Boolean verified) {
                        AntiAddictionLogger.d("AntiAddiction startUp onNext");
                        AntiToastManager.instance().dismissLoading();
                        // Only a true result continues to the identity check; false is only
                        // logged.
                        if (verified) {
                            if (currentActivityWeakReference == null) {
                                return;
                            }
                            checkUserAuthIdentify(currentActivityWeakReference.get(), userIdentifier, isTapUser);
                        } else {
                            AntiAddictionLogger.e("AntiAddiction startUp shouldn't appear here");
                        }
                    }
                });
    }

    @Override
    public void startupWithTapTap(Activity activity, String userIdentifier) {
        startup(activity, userIdentifier, true);
    }

    @Override
    public void checkPayLimit(final Activity activity, long price, final Callback<CheckPayResult> callback) {
        // The caller's activity becomes the current one, so the refusal reminder is shown on it.
        if (currentActivityWeakReference == null || currentActivityWeakReference.get() != activity) {
            currentActivityWeakReference = new WeakReference<>(activity);
        }
        AntiAddictionKit.checkPayLimit(price, new com.tapsdk.antiaddiction.Callback<CheckPayResult>() {
            @Override
            public void onSuccess(CheckPayResult result) {
                // A refused result reaches the caller right away; the reminder's confirm only
                // closes the reminder.
                if (result.status) {
                    // Both outcomes reach the caller at once; a refused result additionally shows
                    // reminder state 1005 with the result's title and description.
                    callback.onSuccess(result);
                } else {
                    callback.onSuccess(result);
                    if (currentActivityWeakReference == null) {
                        return;
                    }
                    openReminderDialog(currentActivityWeakReference.get(), currentUserIdentifier,
                            1005, result.title, result.description, "",
                            activity.getString(R.string.antiaddictionui_return_game),
                            new DialogGameHealthReminder.Callback() {
                                @Override
                                public void confirmNotice() {
                                }

                                @Override
                                public void checkPending() {

                                }

                                @Override
                                public void enterGame() {
                                }
                            });
                }
            }

            @Override
            public void onError(Throwable throwable) {
                callback.onError(throwable);
            }
        });
    }

    @Override
    public void submitPayResult(long price, final com.tapsdk.antiaddiction.Callback<SubmitPayResult> callback) {
        // Passed straight to the kit, with no dialog and no change to the shared state.
        AntiAddictionKit.submitPayResult(price, callback);
    }

    /**
     * Logs the user into the kit with the token and age limit from the identity step; on failure a
     * retry dialog repeats the call with the same values, as many times as the user chooses.
     */
    private void tryLoginAntiAddiction(String userIdentifier, String antiAddictionToken, int ageLimit) {
        AntiAddictionKit.login(userIdentifier, antiAddictionToken, ageLimit, new AntiAddictionLoginCallback() {
            @Override
            public void onError(Throwable throwable) {
                Callback0 callback0 = new Callback0() {
                    @Override
                    public void onResult() {
                        tryLoginAntiAddiction(userIdentifier, antiAddictionToken, ageLimit);
                    }
                };
                showLoginFailAndTryAgain(throwable, userIdentifier, callback0);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    /**
     * Routes the user by identity state: state 0 logs in at once, state 1 shows the pending-review
     * reminder, and any other state opens a real-name dialog chosen by whether an auth record
     * exists and whether the token is the standalone one.
     */
    private void checkUserAuthIdentify(Activity activity, final String userIdentifier, final boolean isTapUser) {
        if (ActivityUtils.isActivityNotAlive(activity)) {
            return;
        }
        if (currentActivityWeakReference == null || currentActivityWeakReference.get() != activity) {
            currentActivityWeakReference = new WeakReference<>(activity);
        }
        // The kit is asked first, using its standalone cache if present, before any dialog is
        // chosen.
        AntiAddictionKit.checkStandaloneCacheAndFetchUserIdentifyState(clientId, userIdentifier, new com.tapsdk.antiaddiction.Callback<IdentifyState>() {
            @Override
            public void onError(Throwable throwable) {
                AntiAddictionLogger.e("checkUserAuthIdentify: onError:" + throwable.getMessage());

                if (currentActivityWeakReference == null) {
                    return;
                }
                if (ActivityUtils.isActivityNotAlive(currentActivityWeakReference.get())) {
                    return;
                }
                // When the identity fetch fails, the kit is asked whether standalone mode can
                // start; any successful answer, true or false, leads to the cached-login check.
                AntiAddictionKit.checkIfStartStandAloneMode(new com.tapsdk.antiaddiction.Callback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean status) {
                        checkCacheAndLogin(throwable, activity, userIdentifier, isTapUser);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Callback0 callback0 = new Callback0() {
                            @Override
                            public void onResult() {
                                // Retrying restarts the whole identity check with the same user
                                // and mode.
                                checkUserAuthIdentify(currentActivityWeakReference.get(), userIdentifier, isTapUser);
                            }
                        };
                        showLoginFailAndTryAgain(throwable, userIdentifier, callback0);
                    }
                });
            }

            @Override
            public void onSuccess(IdentifyState identifyState) {

                int ageLimit = identifyState.ageLimit;
                String antiAddictionToken = identifyState.antiAddictionToken;

                // State 0 needs no dialog, so the token and age limit from the response go
                // directly to the kit login.
                if (identifyState.identifyState == 0) {
                    tryLoginAntiAddiction(userIdentifier, antiAddictionToken, ageLimit);
                    return;
                } else if (identifyState.identifyState == 1) {
                    if (currentActivityWeakReference == null) {
                        return;
                    }
                    // Reminder state 1002 without texts; checkPending reports 9002 to the game.
                    openReminderDialog(currentActivityWeakReference.get(), userIdentifier, 1002, "", "", "", "",
                            new DialogGameHealthReminder.Callback() {
                                @Override
                                public void confirmNotice() {
                                }

                                @Override
                                public void checkPending() {
                                    if (mAntiAddictionUICallback != null) {
                                        mAntiAddictionUICallback.onCallback(9002, null);
                                    }
                                }

                                @Override
                                public void enterGame() {
                                }
                            });
                    return;
                }
                // 没有实名记录或已有实名记录 都需要去实名
                if (!identifyState.hasAuthRecord) {
                    if (currentActivityWeakReference == null) {
                        return;
                    }
                    //首先检查是否处于沙盒模式
                    if (TapTapModel.isRunInTapSandboxAndProcessMatchCore() && TapTapModel.checkTapSupportIdentity(currentActivityWeakReference.get())) {
                        AntiAddictionLogger.d(" game running in sandbox and identity enable");

                        navigateToTapForSandboxCertification(currentActivityWeakReference.get(), userIdentifier);
                        return;
                    }
                    //单机模式（antiAddictionToken = “standalone_anti_addiction_token”）时直接打开实名页面
                    if (!antiAddictionToken.equals("standalone_anti_addiction_token")) {
                        AntiAddictionKit.checkIfUseLocalAuth(new com.tapsdk.antiaddiction.Callback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean isOnline) {
                                // The kit's answer decides the dialog's online flag; if the check
                                // fails, false is used instead.
                                navigateToTapTapTapTapFastCertification(currentActivityWeakReference.get(), userIdentifier, isTapUser, isOnline);
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                navigateToTapTapTapTapFastCertification(currentActivityWeakReference.get(), userIdentifier, isTapUser, false);
                            }
                        });
                    } else {
                        navigateToAuthIdentifier(currentActivityWeakReference.get(), userIdentifier, false);
                    }
                } else {
                    // Users with an auth record reach the real-name dialog with the record flag
                    // set, whatever their token.
                    navigateToAuthIdentifier(currentActivityWeakReference.get(), userIdentifier, true);
                }
            }
        });
    }

    /**
     * Decides whether a cached login may be used: false when no token is cached, true for any
     * cached token other than the standalone one, and for the standalone token the result of
     * AntiAddictionKit.isStandalone().
     */
    private boolean preCheckUserCache(Activity activity, String userIdentifier) {
        TwoTuple<String, Integer> userInfo = AntiAddictionSettings.getInstance().getCachedUserInfo(activity, userIdentifier);
        if (userInfo == null || userInfo.firstParam == null || userInfo.firstParam.isEmpty()) {
            return false;
        }
        if (!"standalone_anti_addiction_token".equals(userInfo.firstParam)) {
            return true;
        }

        return AntiAddictionKit.isStandalone();
    }

    /**
     * On a failed identity fetch, logs in from the cached token and age limit when
     * preCheckUserCache allows it; otherwise shows the retry dialog that restarts
     * checkUserAuthIdentify.
     */
    private void checkCacheAndLogin(Throwable throwable, final Activity activity, final String userIdentifier, final boolean isTapUser) {
        //当存在缓存或单机，则直接进行防沉迷登录
        if (preCheckUserCache(activity, userIdentifier)) {
            // The cache is read again after the check passed; secondParam is unboxed into the int
            // age limit.
            TwoTuple<String, Integer> userInfo = AntiAddictionSettings.getInstance().getCachedUserInfo(activity, userIdentifier);
            tryLoginAntiAddiction(userIdentifier, userInfo.firstParam, userInfo.secondParam);
        } else {

            showLoginFailAndTryAgain(throwable, userIdentifier, new Callback0() {
                @Override
                public void onResult() {
                    checkUserAuthIdentify(currentActivityWeakReference.get(), userIdentifier, isTapUser);
                }
            });
        }
    }

    /**
     * Shows a retry alert on the current activity, doing nothing when it is null or no longer
     * alive; callback0 is handed to the alert as the action behind its retry button.
     */
    private void showLoginFailAndTryAgain(Throwable throwable, final String userIdentifier, final Callback0 callback0) {
        if (currentActivityWeakReference == null) {
            return;
        }
        if (ActivityUtils.isActivityNotAlive(currentActivityWeakReference.get())) {
            return;
        }

        Activity activity = currentActivityWeakReference.get();
        String message = activity.getString(R.string.antiaddictionui_fetch_realname_fail);
        // An AntiServerException with statusCode -1, and any other throwable type, get the
        // network-error text; other server exceptions keep the real-name fetch failure text.
        if (throwable instanceof AntiServerException) {
            AntiServerException exception = (AntiServerException) throwable;
            if (exception.statusCode == -1) {//网络错误
                message = activity.getString(R.string.antiaddictionui_network_error);
            }
        } else {
            message = activity.getString(R.string.antiaddictionui_network_error);
        }

        String btnText = activity.getString(R.string.antiaddictionui_retry);
        AntiAlertDialog.openAlert(currentActivityWeakReference.get(), "", message, btnText, callback0, false);
    }

    /**
     * Opens the in-game real-name dialog; success logs the user in with the returned token and
     * closing it reports 9002 to the game.
     */
    private void navigateToAuthIdentifier(Activity activity, final String userIdentifier, boolean hasAuthRecordAdult) {

        if (ActivityUtils.isActivityNotAlive(activity)) {
            return;
        }
        DialogGameRealName dialogGameRealName = DialogGameRealName.getInstance(clientId, userIdentifier, hasAuthRecordAdult, true, new DialogGameRealName.RealNameResultCallback() {
            @Override
            public void onRealNameSuccess(IdentifyState identifyState) {
                tryLoginAntiAddiction(userIdentifier, identifyState.antiAddictionToken, identifyState.ageLimit);
            }

            @Override
            public void onCloseRealName() {
                if (mAntiAddictionUICallback != null) {
                    mAntiAddictionUICallback.onCallback(9002, null);
                }
            }
        });
        // Shown only when the instance is not already added, so the same fragment instance is not
        // added twice.
        if (!dialogGameRealName.isAdded()) {
            dialogGameRealName.show(activity.getFragmentManager(), "DialogGameRealName");
        }
    }

    /**
     * Chooses between the authorization dialog, when no compliance authorization is stored
     * locally, and the authorization service when one is stored; both can hand off to the
     * real-name or under-review dialogs.
     */
    private void navigateToTapTapTapTapFastCertification(Activity activity, final String userIdentifier, final boolean isTapUser, final boolean isOnlineAuth) {
        if (ActivityUtils.isActivityNotAlive(activity)) {
            return;
        }

        boolean exist = TapTapModel.hasComplianceAuthInLocal();
        if (!exist) {
            boolean isLogged = TapTapModel.isTapLogged();
            // The game name comes from the common config that startup fetched, so this path
            // depends on startup having completed its fetch.
            DialogTapAuthorization dialogTapAuth = DialogTapAuthorization.getInstance(clientId, AntiAddictionSettings.getInstance().getCommonConfig().gameName, userIdentifier, isLogged, isOnlineAuth, new DialogTapAuthorization.AuthorizationCallback() {
                @Override
                public void onRealNameSuccess(IdentifyState identifyState) {
                    // Flag set before login so the kit callback can show the success toast once
                    // the login result arrives.
                    isFirstUseTapRealName = true;
                    tryLoginAntiAddiction(userIdentifier, identifyState.antiAddictionToken, identifyState.ageLimit);
                }

                @Override
                public void navigateToRealName(boolean isTapUser) {
                    AntiAddictionUIImpl.this.navigateToRealName(activity, userIdentifier, isTapUser);
                }

                @Override
                public void navigateToUnderReview() {
                    AntiAddictionUIImpl.this.navigateToUnderReview(activity, userIdentifier);
                }

                @Override
                public void onCloseRealName() {
                    if (mAntiAddictionUICallback != null) {
                        mAntiAddictionUICallback.onCallback(9002, null);
                    }
                }
            });
            if (!dialogTapAuth.isAdded()) {
                dialogTapAuth.show(activity.getFragmentManager(), "DialogTapAuthorization");
            }
        } else {
            // Cancel and failure both report 9002, so the game cannot tell them apart.
            TapAuthorizationService.getInstance().authorizeFromTapTap(activity, clientId, userIdentifier, new TapAuthorizationService.TapAuthorizationCallback() {
                @Override
                public void onSuccess(IdentifyState identifyState) {
                    isFirstUseTapRealName = true;
                    tryLoginAntiAddiction(userIdentifier, identifyState.antiAddictionToken, identifyState.ageLimit);
                }

                @Override
                public void onCancel() {
                    if (mAntiAddictionUICallback != null) {
                        mAntiAddictionUICallback.onCallback(9002, null);
                    }
                }

                @Override
                public void onFail(Throwable throwable) {
                    if (mAntiAddictionUICallback != null) {
                        mAntiAddictionUICallback.onCallback(9002, null);
                    }
                }

                @Override
                public void navigateToUnderReview() {
                    AntiAddictionUIImpl.this.navigateToUnderReview(activity, userIdentifier);
                }

                @Override
                public void navigateToRealName() {
                    // The service hand-off always opens the real-name dialog in Tap-user mode.
                    AntiAddictionUIImpl.this.navigateToRealName(activity, userIdentifier, true);
                }
            });
        }
    }

    /**
     * Real-name dialog without an auth record, with the Tap-user mode given by the caller; success
     * logs in and closing reports 9002.
     */
    private void navigateToRealName(Activity activity, final String userIdentifier, boolean isTapUser) {
        DialogGameRealName dialogGameRealName = DialogGameRealName.getInstance(clientId, userIdentifier, false, isTapUser, new DialogGameRealName.RealNameResultCallback() {
            @Override
            public void onRealNameSuccess(IdentifyState identifyState) {
                tryLoginAntiAddiction(userIdentifier, identifyState.antiAddictionToken, identifyState.ageLimit);
            }

            @Override
            public void onCloseRealName() {
                if (mAntiAddictionUICallback != null) {
                    mAntiAddictionUICallback.onCallback(9002, null);
                }
            }
        });
        if (!dialogGameRealName.isAdded()) {
            dialogGameRealName.show(activity.getFragmentManager(), "DialogGameRealName");
        }
    }

    /**
     * Shows reminder state 1002 with empty texts, using the same fragment tag as the real-name
     * dialog.
     */
    private void navigateToUnderReview(Activity activity, final String userIdentifier) {
        if (ActivityUtils.isActivityNotAlive(activity)) {
            return;
        }
        DialogGameHealthReminder dialogGameRealName = DialogGameHealthReminder.getInstance(clientId, userIdentifier,
                1002, "", "", "", "",
                new DialogGameHealthReminder.Callback() {
                    @Override
                    public void confirmNotice() {
                        // Confirming finishes every activity in the task and then ends the process
                        // with status 0, so nothing after this runs.
                        activity.finishAffinity();
                        System.exit(0);
                    }

                    @Override
                    public void checkPending() {
                        if (mAntiAddictionUICallback != null) {
                            mAntiAddictionUICallback.onCallback(9002, null);
                        }
                    }

                    @Override
                    public void enterGame() {
                    }
                });
        if (!dialogGameRealName.isAdded()) {
            dialogGameRealName.show(activity.getFragmentManager(), "DialogGameRealName");
        }
    }

    /**
     * 接入沙盒身份认证
     */
    private void navigateToTapForSandboxCertification(Activity activity, final String userIdentifier) {
        if (ActivityUtils.isActivityNotAlive(activity)) return;

        // The sandbox result goes straight to the game callback, bypassing the code remapping in
        // makeAntiAddictionCallback.
        SandboxAuthIdentityFragment fragment = SandboxAuthIdentityFragment.newInstance(clientId, userIdentifier, new SandboxAuthIdentityFragment.SandboxAuthIdentityCallback() {
            @Override
            public void onRealNameSuccess(IdentifyState identifyState) {
                AntiAddictionLogger.d(" realName Success so login ");

                tryLoginAntiAddiction(userIdentifier, identifyState.antiAddictionToken, identifyState.ageLimit);
            }

            @Override
            public void onRealNameFail(Throwable throwable) {
                AntiAddictionLogger.d("  onRealNameFail error =  " + throwable.getMessage());
                if (mAntiAddictionUICallback != null) {
                    mAntiAddictionUICallback.onCallback(9002, null);
                }
            }

            @Override
            public void onUploadIdentifyFail(Throwable throwable) {
                AntiAddictionLogger.d("  onUploadIdentifyFail e = " + throwable.getMessage());

                if (mAntiAddictionUICallback != null) {
                    // Upload failure still reports 500 to the game.
                    mAntiAddictionUICallback.onCallback(500, null);
                }
            }

            @Override
            public void onUseTapAntiAddition(boolean isAdult) {
                AntiAddictionLogger.d("  onUseTapAntiAddition needStrict = " + isAdult);
                if (mAntiAddictionUICallback != null) {
                    // The flag selects the code: true reports 1030, false reports 500.
                    mAntiAddictionUICallback.onCallback(isAdult ? 1030 : 500, null);
                }
            }
        });

        if (!fragment.isAdded()) {
            fragment.show(activity.getFragmentManager(), "SandboxAuthIdentityFragment");
        }
    }

    /**
     * Shared helper for every health reminder; it does nothing when the activity is null or not
     * alive.
     */
    private void openReminderDialog(Activity activity, final String userIdentifier, int healthState,
                                    String title, String description, String currentDate, String btnText,
                                    DialogGameHealthReminder.Callback callback) {
        if (ActivityUtils.isActivityNotAlive(activity)) {
            return;
        }
        DialogGameHealthReminder dialogGameRemind = DialogGameHealthReminder.getInstance(clientId,
                userIdentifier, healthState, title, description, currentDate, btnText, callback);

        if (!dialogGameRemind.isAdded()) {
            // Every reminder uses the fragment tag "DialogGameRealName".
            dialogGameRemind.show(activity.getFragmentManager(), "DialogGameRealName");
        }
    }

    @Override
    public boolean isReady() {
        // Reflects whether code 500 has been forwarded to the game; once true it stays true.
        return isReady;
    }

    /**
     * Must be called before init: the flag only changes the base URL when initSkynet builds
     * Retrofit, while the identity public key switches immediately.
     */
    @Override
    public void setRndEnvironment(String srdPublicKey) {
        this.isRND = true;
        IdentifyModel.switchIdentifyPublicKey(srdPublicKey);
    }

    @Override
    public void setTestFloatingWindowEnabled(Activity activity, boolean enable) {
        // Posted to the main looper so it can be called from any thread; the window is added or
        // removed there.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (enable) {
                    FloatingWindow.getInstance().showFloatingWindow(activity, "当前处于防沉迷调试模式");
                } else {
                    FloatingWindow.getInstance().removeWindow();
                }
            }
        });
    }

}
