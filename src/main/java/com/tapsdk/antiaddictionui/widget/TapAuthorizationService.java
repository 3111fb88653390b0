/*
 * Verifies a user's real-name identity through a TapTap login and reports the outcome to a
 * caller-supplied callback. It shows a loading indicator, obtains a TapTap access token, fetches
 * an authorization code for the stored client id, and uploads that code with the user identifier
 * to the identity server. The returned state decides between success, under review, and failure.
 * Most login, fetch and network failures fall back to the manual real-name page rather than
 * failing. The client id, user identifier and callback are stored on one shared instance and read
 * by each later asynchronous step.
 */
package com.tapsdk.antiaddictionui.widget;

import android.app.Activity;
import android.text.TextUtils;

import com.tapsdk.antiaddiction.AntiAddictionKit;
import com.tapsdk.antiaddiction.Callback;
import com.tapsdk.antiaddiction.entities.response.IdentifyState;
import com.tapsdk.antiaddiction.models.IdentifyModel;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.tapsdk.antiaddiction.skynet.exceptions.AntiServerException;
import com.tapsdk.antiaddiction.utils.AntiAddictionLogger;
import com.tapsdk.antiaddictionui.entities.response.TapTapIdentifyInfoResult;
import com.tapsdk.antiaddictionui.model.TapTapModel;
import com.tapsdk.antiaddictionui.utils.ActivityUtils;
import com.tapsdk.antiaddictionui.utils.ToastUtils;
import com.taptap.sdk.AccessToken;
import com.taptap.sdk.AccountGlobalError;
import com.taptap.sdk.TapLoginHelper;

/**
 * 专门用于处理 TapTap 授权实名的服务
 */
public class TapAuthorizationService {

    /**
     * Enum-based singleton: the JVM creates INSTANCE once, so getInstance hands every caller the
     * same service and the same stored fields.
     */
    enum Single {
        INSTANCE,
        ;
        TapAuthorizationService service = new TapAuthorizationService();
    }

    public static TapAuthorizationService getInstance() {
        return Single.INSTANCE.service;
    }

    /**
     * TapTap 授权回调接口
     */
    public interface TapAuthorizationCallback {
        /**
         * Called only when the server returns identify state 0.
         */
        void onSuccess(IdentifyState identifyState);

        /**
         * Called for a null or rejected state, or after a 5xx server error when standalone mode is
         * not started.
         */
        void onFail(Throwable throwable);

        /**
         * Called only when the TapTap login is cancelled.
         */
        void onCancel();

        /**
         * Called when the server returns identify state 1.
         */
        void navigateToUnderReview();

        /**
         * The fallback for login errors, invalid authorization info, non-5xx upload errors, and
         * 5xx errors while in offline mode.
         */
        void navigateToRealName();
    }

    private final TapTapModel tapTapModel;
    private final IdentifyModel identifyModel;
    /**
     * Kept so a second fetch started while one is still running is ignored instead of duplicated.
     */
    private Subscription fetchTapTapInfoSubscription;
    /**
     * Kept so a new upload can unsubscribe the previous one before starting.
     */
    private Subscription identifyFromTapTapSubscription;
    private TapTapIdentifyInfoResult identifyInfoResult;
    /**
     * Set on each authorizeFromTapTap call and read later by the async steps; a second call before
     * the first finishes replaces them, so earlier results reach the newest callback.
     */
    private String clientId;
    private String userIdentifier;
    private TapAuthorizationCallback authorizationCallback;

    private TapAuthorizationService() {
        tapTapModel = new TapTapModel();
        identifyModel = new IdentifyModel();
    }

    /**
     * 通过 TapTap 授权实名
     * 
     * @param activity           Activity
     * @param clientId           客户端ID
     * @param userIdentifier     用户标识
     * @param authorizationCallback 授权回调
     */
    public void authorizeFromTapTap(Activity activity, String clientId, String userIdentifier, 
            TapAuthorizationCallback authorizationCallback) {
        // A dead activity returns silently: no stored state changes and no callback fires.
        if (ActivityUtils.isActivityNotAlive(activity)) {
            return;
        }

        // Stored before login starts because the asynchronous steps read these fields, not the
        // method parameters.
        this.clientId = clientId;
        this.userIdentifier = userIdentifier;
        this.authorizationCallback = authorizationCallback;

        // 拉起 TapTap 授权
        try {
            // Each result or failure path below dismisses this loading indicator. The early return
            // in fetchTapTapIdentifyInfo does not.
            AntiToastManager.instance().showLoading(activity);
            tapTapModel.getTapIdentifyToken(activity, new TapLoginHelper.TapLoginResultCallback() {
                @Override
                public void onLoginSuccess(AccessToken token) {
                    // The token goes into a static field on TapTapModel before the identify info
                    // is fetched.
                    TapTapModel.accessToken = token;
                    fetchTapTapIdentifyInfo(activity);
                }

                @Override
                public void onLoginCancel() {
                    AntiToastManager.instance().dismissLoading();
                    ToastUtils.safeToast(activity, "授权取消");
                    // Reads the field, not a captured parameter, so it reaches whichever callback
                    // was stored most recently.
                    if (TapAuthorizationService.this.authorizationCallback != null) {
                        TapAuthorizationService.this.authorizationCallback.onCancel();
                    }
                }

                @Override
                public void onLoginError(AccountGlobalError error) {
                    AntiToastManager.instance().dismissLoading();
                    ToastUtils.safeToast(activity, "授权失败");
                    // A login error is not reported through onFail; it sends the user to manual
                    // identification.
                    navigateToManualIdentify();
                }
            });
        } catch (Exception e) {
            // A synchronous exception while starting the login is handled like a login error, but
            // without the toast.
            AntiToastManager.instance().dismissLoading();
            navigateToManualIdentify();
        }
    }

    /**
     * 获取 TapTap 授权信息
     */
    private void fetchTapTapIdentifyInfo(final Activity activity) {
        // If an earlier fetch has not finished, this call does nothing more, and the loading
        // indicator stays up.
        if (fetchTapTapInfoSubscription != null && !fetchTapTapInfoSubscription.isUnsubscribed()) {
            return;
        }

        // The request runs on the io scheduler and results arrive on the Android main thread,
        // where the toasts and callbacks run.
        fetchTapTapInfoSubscription = tapTapModel.fetchTapTapIdentifyInfo(clientId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TapTapIdentifyInfoResult>() {
                    @Override
                    public void call(TapTapIdentifyInfoResult result) {
                        // On a valid result the loading indicator is kept, since the upload step
                        // dismisses it when it finishes.
                        if (checkIdentifyInfoValid(result)) {
                            uploadTapTapAuthorizationInfo(activity, result.code);
                        } else {
                            AntiToastManager.instance().dismissLoading();
                            navigateToManualIdentify();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        AntiToastManager.instance().dismissLoading();
                        navigateToManualIdentify();
                    }
                });
    }

    /**
     * 检查授权信息是否有效
     */
    private boolean checkIdentifyInfoValid(TapTapIdentifyInfoResult infoResult) {
        // Example: a null result, or a code of "", returns false and leads to manual
        // identification.
        return infoResult != null && !TextUtils.isEmpty(infoResult.code);
    }

    /**
     * 上传 TapTap 授权信息到服务器
     */
    private void uploadTapTapAuthorizationInfo(final Activity activity, String code) {
        // A running upload is cancelled and replaced, so only the latest code's result is
        // delivered.
        if (identifyFromTapTapSubscription != null && !identifyFromTapTapSubscription.isUnsubscribed()) {
            identifyFromTapTapSubscription.unsubscribe();
        }

        // Sends 1 when TapTap reports a logged-in user and 0 otherwise.
        int isTapUser = TapTapModel.isTapLogged() ? 1 : 0;
        identifyFromTapTapSubscription = identifyModel
                .identifyUserFromTapTap(clientId, userIdentifier, code, isTapUser)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<IdentifyState>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        AntiToastManager.instance().dismissLoading();
                        // Example: AntiServerException with statusCode 503 goes to the standalone
                        // check. A statusCode of 400, or any non-server exception, goes straight
                        // to manual identification.
                        boolean isServerError = throwable instanceof AntiServerException;
                        final boolean isServerServiceUnavailable = isServerError
                                && ((AntiServerException) throwable).statusCode >= 500;
                        if (isServerServiceUnavailable) {
                            AntiAddictionKit.checkIfStartStandAloneMode(new Callback<Boolean>() {
                                @Override
                                public void onSuccess(Boolean isOfflineMode) {
                                    // A null Boolean counts as not offline.
                                    if (isOfflineMode != null && isOfflineMode) {
                                        navigateToManualIdentify();
                                    } else {
                                        ToastUtils.safeToast(activity, "未查询到实名状态，防沉迷启动失败");
                                        if (authorizationCallback != null) {
                                            authorizationCallback.onFail(throwable);
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    ToastUtils.safeToast(activity, "未查询到实名状态，防沉迷启动失败");
                                    if (authorizationCallback != null) {
                                        authorizationCallback.onFail(throwable);
                                    }
                                }
                            });
                        } else {
                            // The message is only logged, never shown to the user.
                            final String message = isServerError
                                    ? ToastUtils.fetchErrorMessage(throwable, "未查询到实名状态，防沉迷启动失败")
                                    : "网络异常，请稍后重试";
                            AntiAddictionLogger.d("upload tap to server fail error : " + message);
                            navigateToManualIdentify();
                        }
                    }

                    @Override
                    public void onNext(IdentifyState identifyState) {
                        // The loading indicator is dismissed before the state is interpreted, so
                        // every branch of processIdentifyResult starts with it hidden.
                        AntiToastManager.instance().dismissLoading();
                        processIdentifyResult(identifyState, activity);
                    }
                });
    }

    /**
     * 处理实名认证结果
     */
    private void processIdentifyResult(IdentifyState identifyState, Activity activity) {
        // A null state fails without any toast.
        if (identifyState == null) {
            if (authorizationCallback != null) {
                authorizationCallback.onFail(new RuntimeException("invalid identifyState"));
            }
            return;
        }

        // 0 is success and 1 is under review. Any other value, for example 2 or -1, shows a toast
        // and calls onFail.
        int state = identifyState.identifyState;
        if (state == 0) {
            // 认证成功，通知回调
            if (authorizationCallback != null) {
                authorizationCallback.onSuccess(identifyState);
            }
        } else if (state == 1) {
            // 已提交审核，通知回调导航到审核等待页面
            if (authorizationCallback != null) {
                authorizationCallback.navigateToUnderReview();
            }
        } else {
            // 认证未通过，提示用户并通知失败
            AntiToastManager.instance().show(activity, "认证未通过，请在 Tap 客户端重新提交实名信息",
                    0);
            if (authorizationCallback != null) {
                authorizationCallback.onFail(new RuntimeException("认证未通过，请提交真实信息"));
            }
        }
    }

    /**
     * 通知回调导航到手动实名页面
     */
    private void navigateToManualIdentify() {
        // With no callback stored, the fallback does nothing.
        if (authorizationCallback != null) {
            authorizationCallback.navigateToRealName();
        }
    }
}
