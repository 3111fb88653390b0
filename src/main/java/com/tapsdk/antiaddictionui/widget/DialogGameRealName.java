/*
 * Collects a real name and ID number from the user and submits them for anti-addiction
 * identification, then reports the outcome through RealNameResultCallback. getInstance packs the
 * settings into a Bundle, and handleArgumentsData reads them back into fields. initView then uses
 * hasAuthRecord to pick the prompt and to decide whether the tips get truncated. A submit click
 * runs checkIdentificationInfo; request2CheckIdentificationInfo then asks whether standalone mode
 * is on, and identifyUserReal subscribes to a local or online check, retrying locally after a 5xx
 * server error. processIdentifyResult turns the state into a dismissal, an under-review screen or
 * a failure toast, and identificationCheckSubscription holds both the first request and the retry.
 */
package com.tapsdk.antiaddictionui.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tapsdk.antiaddiction.AntiAddictionKit;
import com.tapsdk.antiaddiction.Callback;
import com.tapsdk.antiaddiction.entities.IdentificationInfo;
import com.tapsdk.antiaddiction.entities.Prompt;
import com.tapsdk.antiaddiction.entities.response.IdentifyState;
import com.tapsdk.antiaddiction.models.IdentifyModel;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.tapsdk.antiaddiction.skynet.exceptions.AntiServerException;
import com.tapsdk.antiaddiction.utils.AntiAddictionLogger;
import com.tapsdk.antiaddiction.utils.UIConfigHelper;
import com.tapsdk.antiaddictionui.R;
import com.tapsdk.antiaddictionui.utils.ActivityUtils;
import com.tapsdk.antiaddictionui.utils.ToastUtils;

/**
 * 手动提交表单实名认证
 */
public class DialogGameRealName extends AbsBaseDialogFragment implements View.OnClickListener {

    public static final String TAG = "DialogGameRealName";

    /**
     * Number of lines the tips text may take before it is cut. The cut uses index 2 in getLineEnd,
     * which is the third line, so this value and that index must change together.
     */
    private static final int DETAIL_TIPS_MAX_LINE = 3;
    private String clientId;
    private String userIdentifier;

    private boolean hasAuthRecord;
    /**
     * Defaults to true, so a Bundle without the key keeps the fallback enabled. It is passed on
     * only to the online manual identification.
     */
    private boolean isFallback = true;
    /**
     * Appended after "..." when the tips are truncated, then found again by indexOf to place the
     * color and bold spans. Its length of 5 characters is subtracted when computing the cut point.
     */
    private final String tipsSuffix = " 详细内容";

    /**
     * Not stored in the arguments Bundle, so it exists only on the instance built by getInstance;
     * every use checks it for null.
     */
    private RealNameResultCallback realNameResultCallback;

    private ImageView ivClose;
    private TextView tvTitle;

    /**
     * 防沉迷认证提醒
     */
    private TextView tvRealNameTips;
    /**
     * 真实姓名
     */
    private EditText etUserRealName;
    /**
     * 身份证号码
     */
    private EditText etUserIdentification;
    /**
     * 按钮功能
     */
    private TextView tvFunctionButton;
    /**
     * 用户认证状态：正在审核UI
     */
    private TextView tvUserAuthorizationVerifyingTips;
    /**
     * 防沉迷认证提醒的详细信息
     */
    private LinearLayout llDetailTips;
    private TextView tvDetailInformationTips;

    private final IdentifyModel identifyModel = new IdentifyModel();
    /**
     * Holds the live identification request: first the chosen check, later the local retry from
     * onError. A non-null, still-subscribed value blocks new submissions.
     */
    private Subscription identificationCheckSubscription;

    /**
     * Filled by checkIdentificationInfo from the two input fields and read by
     * request2CheckIdentificationInfo. The same object is reused across submissions.
     */
    private IdentificationInfo userEditIdentificationInfo;
    /**
     * Set once the result has state 1. While it is true, the function button dismisses the dialog
     * instead of submitting.
     */
    private boolean isIdentificationInfoVerifying = false;

    /**
     * Builds the dialog with its settings in the arguments Bundle. The key strings here must match
     * the ones handleArgumentsData reads.
     */
    public static DialogGameRealName getInstance(String clientId, String userIdentifier, boolean hasAuthRecord,
                                                 boolean isFallback, RealNameResultCallback realNameResultCallback) {
        DialogGameRealName response = new DialogGameRealName();

        Bundle bundle = new Bundle();
        bundle.putString("client_id", clientId);
        bundle.putString("user_identifier", userIdentifier);
        bundle.putBoolean("key_has_auth_record", hasAuthRecord);
        bundle.putBoolean("key_use_fallback", isFallback);
        response.setArguments(bundle);
        response.realNameResultCallback = realNameResultCallback;
        return response;
    }

    @Override
    public int layoutResId() {
        return R.layout.antiaddictionui_dialog_game_real_name;
    }

    @Override
    public void initView(final View rootView) {
        View titleBar = rootView.findViewById(R.id.include_title_bar);
        tvTitle = titleBar.findViewById(R.id.tv_title);
        ivClose = titleBar.findViewById(R.id.iv_close);

        tvRealNameTips = rootView.findViewById(R.id.tv_real_name_tips);
        etUserRealName = rootView.findViewById(R.id.et_user_real_name);
        etUserIdentification = rootView.findViewById(R.id.et_user_identification);
        tvFunctionButton = rootView.findViewById(R.id.tv_function_button);
        tvUserAuthorizationVerifyingTips = rootView.findViewById(R.id.tv_user_authorization_verifying_tips);

        llDetailTips = rootView.findViewById(R.id.ll_detail_tips);
        tvDetailInformationTips = rootView.findViewById(R.id.tv_detail_information_tips);

        /* 防沉迷认证提示 */
        Prompt promptContent = null;
        // Picks the prompt by hasAuthRecord, which must already have been read from the arguments;
        // before that it is still false and the no-record prompt is used.
        if (hasAuthRecord) {
            promptContent = UIConfigHelper.INSTANCE.hasAuthRecordTipsPrompt;
        } else {
            promptContent = UIConfigHelper.INSTANCE.gameRealNameTipsPrompt;
        }

        if (promptContent != null) {
            tvTitle.setText(promptContent.title);
            // One Spanned is set on both views. The tips view may later be truncated, while the
            // detail view keeps the full text for scrolling.
            Spanned spanned = Html.fromHtml(promptContent.description);
            tvRealNameTips.setText(spanned);
            tvDetailInformationTips.setText(spanned);
            tvFunctionButton.setText(promptContent.positiveButton);
        }

        /* 是否已认证 */
        if (!hasAuthRecord) {
            // Posted so that it runs after layout, when getLineCount and getLayout reflect the
            // measured text.
            tvRealNameTips.post(new Runnable() {
                @Override
                public void run() {
                    int lineCount = tvRealNameTips.getLineCount();
                    if (lineCount > DETAIL_TIPS_MAX_LINE) {
                        // Cuts the text so that "..." plus the suffix ends where the third line
                        // ended. Example: if the third line ends at offset 60, the cut is 60 - 5 -
                        // 3 = 52, and the 52 kept characters plus 8 added ones end at 60 again.
                        // Math.max stops a negative index when the lines are very short.
                        int lineEnd = Math.max(0, tvRealNameTips.getLayout().getLineEnd(2) - tipsSuffix.length() - 3);
                        String substring = tvRealNameTips.getText().toString().substring(0, lineEnd);
                        substring += ("..." + tipsSuffix);

                        SpannableString spannable = new SpannableString(substring);
                        int start = substring.indexOf(tipsSuffix);
                        int end = start + tipsSuffix.length();
                        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#00D9C5")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                        spannable.setSpan(styleSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        tvRealNameTips.setText(spannable);
                    }
                }
            });
        }

        ivClose.setVisibility(View.VISIBLE);
        ivClose.setOnClickListener(this);
        tvRealNameTips.setOnClickListener(this);
        tvFunctionButton.setOnClickListener(this);

        tvDetailInformationTips.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public void handleArgumentsData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            clientId = arguments.getString("client_id");
            userIdentifier = arguments.getString("user_identifier");
            hasAuthRecord = arguments.getBoolean("key_has_auth_record");
            isFallback = arguments.getBoolean("key_use_fallback", true);
        }
    }

    //region 实名认证

    private Observable<IdentifyState> chooseIdentifyObservable(boolean isOfflineMode, final String clientId, final String userIdentifier, final String name, final String identity) {
        // Offline mode checks locally against the activity; otherwise the online manual check is
        // used and gets the isFallback setting.
        if (isOfflineMode) {
            return identifyLocalReal(userIdentifier, name, identity);
        } else {
            return identifyModel.identifyUserManually(clientId, userIdentifier, name, identity, this.isFallback);
        }
    }

    private Observable<IdentifyState> identifyLocalReal(final String userIdentifier, final String name, final String identity) {
        final Activity activity = getActivity();
        if (ActivityUtils.isActivityAlive(activity)) {
            return identifyModel.identifyUserLocal(activity, userIdentifier, name, identity);
        }

        // With no live activity the local check cannot run, so an error is emitted instead. In the
        // first subscriber of identifyUserReal this is not an AntiServerException, so the network
        // message is shown.
        return Observable.error(new Throwable("unexpected exception"));
    }

    private void identifyUserReal(boolean isOfflineMode, final String clientId, final String userIdentifier, final String name, final String identity) {
        // Ignores a submission while the previous request is still subscribed, so repeated button
        // taps do not start parallel checks.
        if (identificationCheckSubscription != null && !identificationCheckSubscription.isUnsubscribed()) {
            return;
        }

        // The work runs on the io scheduler and results return on the main thread, because
        // processIdentifyResult changes views and shows toasts.
        identificationCheckSubscription = chooseIdentifyObservable(isOfflineMode, clientId, userIdentifier, name, identity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<IdentifyState>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // Only server errors with a status of 500 or above trigger the
                        // standalone-mode check. If standalone mode is on, the same name and ID
                        // are checked locally, and the new subscription replaces the field so
                        // onDestroy can still cancel it.
                        if (e instanceof AntiServerException && ((AntiServerException) e).statusCode >= 500) {
                            AntiAddictionLogger.e("auth service failed");
                            AntiAddictionKit.checkIfStartStandAloneMode(new Callback<Boolean>() {
                                @Override
                                public void onSuccess(Boolean isOfflineMode) {
                                    if (isOfflineMode) {
                                        identificationCheckSubscription = identifyLocalReal(userIdentifier, name, identity)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new Subscriber<IdentifyState>() {
                                                    @Override
                                                    public void onCompleted() {
                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {
                                                        ToastUtils.safeToast(getActivity(), ToastUtils.fetchErrorMessage(e, "认证未通过，请提交真实信息"));
                                                    }

                                                    @Override
                                                    public void onNext(IdentifyState identifyState) {
                                                        processIdentifyResult(identifyState);
                                                    }
                                                });
                                    } else {
                                        // Standalone mode is off, so the original server error is
                                        // shown, with the fallback text when no message can be
                                        // extracted from it.
                                        ToastUtils.safeToast(getActivity(), ToastUtils.fetchErrorMessage(e, "认证未通过，请提交真实信息"));
                                    }
                                }

                                @Override
                                public void onError(Throwable exception) {
                                    // The mode check itself failed; the toast still uses the
                                    // original error e, not exception.
                                    ToastUtils.safeToast(getActivity(), ToastUtils.fetchErrorMessage(e, "认证未通过，请提交真实信息"));
                                }
                            });

                        } else if (e instanceof AntiServerException) {
                            // Server errors below status 500 are treated as a rejected submission
                            // rather than a network problem.
                            ToastUtils.safeToast(getActivity(), ToastUtils.fetchErrorMessage(e, "认证未通过，请提交真实信息"));
                        } else {
                            ToastUtils.safeToast(getActivity(), ToastUtils.fetchErrorMessage(e, "网络异常，请稍后重试"));
                        }
                    }

                    @Override
                    public void onNext(IdentifyState identifyState) {
                        processIdentifyResult(identifyState);
                    }
                });
    }

    private void request2CheckIdentificationInfo() {
        if (userEditIdentificationInfo == null) {
            return;
        }
        final String name = userEditIdentificationInfo.name;
        final String identity = userEditIdentificationInfo.idCard;
        AntiAddictionKit.checkIfStartStandAloneMode(new Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean isOfflineMode) {
                identifyUserReal(isOfflineMode, clientId, userIdentifier, name, identity);
            }

            @Override
            public void onError(Throwable exception) {
                identifyUserReal(false, clientId, userIdentifier, name, identity);
            }
        });
    }

    /**
     * Maps the result to the UI. State 0 means success and state 1 means under review. A null
     * result or any other state is a failure that keeps the form editable.
     */
    private void processIdentifyResult(IdentifyState identify) {
        // 认证失败
        if (identify == null) {
            isIdentificationInfoVerifying = false;
            ToastUtils.safeToast(getActivity(), "认证未通过，请提交真实信息");
            return;
        }

        if (identify.identifyState == 0) {
            ToastUtils.safeToast(getActivity(), "提交成功");
            if (realNameResultCallback != null) {
                realNameResultCallback.onRealNameSuccess(identify);
            }
            dismissAllowingStateLoss();
        } else if (identify.identifyState == 1) {
            // Switches the dialog to its under-review screen; from now on the function button only
            // dismisses, see onClick.
            isIdentificationInfoVerifying = true;

            tvUserAuthorizationVerifyingTips.setVisibility(View.VISIBLE);
            tvRealNameTips.setVisibility(View.GONE);
            etUserRealName.setVisibility(View.GONE);
            etUserIdentification.setVisibility(View.GONE);

            Prompt verifyContent = UIConfigHelper.INSTANCE.duringCertificationPrompt;
            if (verifyContent != null) {
                tvUserAuthorizationVerifyingTips.setText(Html.fromHtml(verifyContent.description));
                tvFunctionButton.setText(verifyContent.positiveButton);
            }
        } else {
            // 认证未通过
            isIdentificationInfoVerifying = false;
            ToastUtils.safeToast(getActivity(), "认证未通过，请提交真实信息");
        }
    }

    /**
     * Rejects an empty name or ID with a toast, checking the name first, and only then stores both
     * values. It does no format check on the ID.
     */
    private boolean checkIdentificationInfo() {
        // 验证信息
        String realName = etUserRealName.getEditableText().toString();
        if (TextUtils.isEmpty(realName)) {
            ToastUtils.safeToast(getActivity(), "姓名不能为空");
            return false;
        }
        String identification = etUserIdentification.getEditableText().toString();

        if (TextUtils.isEmpty(identification)) {
            ToastUtils.safeToast(getActivity(), "身份信息不能为空");
            return false;
        }

        if (userEditIdentificationInfo == null) {
            userEditIdentificationInfo = new IdentificationInfo();
        }
        userEditIdentificationInfo.name = realName;
        userEditIdentificationInfo.idCard = identification;
        return true;
    }

    //endregion

    //region 工具方法

    private boolean isDetailTipsShowing() {
        // Doubles as an action: when the detail panel is open, it is hidden and true is returned,
        // so callers treat the click as used up.
        if (llDetailTips.getVisibility() == View.VISIBLE) {
            llDetailTips.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    //endregion

    @Override
    public void onClick(View v) {
        // While the detail panel is shown, any click, including close or submit, only closes the
        // panel.
        if (isDetailTipsShowing()) return;

        int id = v.getId();
        if (id == R.id.iv_close) {
            if (realNameResultCallback != null) {
                realNameResultCallback.onCloseRealName();
            }
            dismissAllowingStateLoss();
        } else if (id == R.id.tv_real_name_tips) {
            // With an auth record the tips were not truncated, so no detail panel is offered.
            if (!hasAuthRecord) {
                // 防沉迷认证提醒的详细信息 UI
                llDetailTips.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.tv_function_button) {
            // Submitting needs valid input first. Once under review, the same button closes the
            // dialog without calling either callback method.
            if (!isIdentificationInfoVerifying) {
                if (checkIdentificationInfo()) {
                    request2CheckIdentificationInfo();
                }
            } else {
                dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending results so no callback touches views after destruction. The local retry
        // started from onError is held in the same field.
        if (identificationCheckSubscription != null) {
            identificationCheckSubscription.unsubscribe();
        }
    }

    public interface RealNameResultCallback {
        void onRealNameSuccess(IdentifyState identify);

        void onCloseRealName();
    }
}
