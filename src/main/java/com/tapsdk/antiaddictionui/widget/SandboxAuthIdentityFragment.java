/*
 * Shows a real-name dialog that back and outside taps cannot cancel; newInstance puts the client
 * id and user identifier in its arguments and keeps the callback on the instance. On submit, an
 * empty name or ID number stops with a toast; otherwise IdentifyModel.identifyUserLocal runs on
 * the io scheduler and its result arrives on the main thread. A result closes the dialog and
 * reports success, while an error only shows a toast and leaves the dialog open for another try.
 * The close icon reports failure.
 */
package com.tapsdk.antiaddictionui.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tapsdk.antiaddiction.entities.response.IdentifyState;
import com.tapsdk.antiaddiction.models.IdentifyModel;
import com.tapsdk.antiaddictionui.R;
import com.tapsdk.antiaddictionui.utils.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 沙盒身份认证: inside the TapTap sandbox the user's name and ID number are checked on the device
 * (IdentifyModel.identifyUserLocal) and the result handed to the callback.
 */
public class SandboxAuthIdentityFragment extends AbsBaseDialogFragment {
    /**
     * Read back from the arguments in handleArgumentsData, which the base class calls from
     * onCreate, so it is set before initView runs in onCreateView.
     */
    private String userIdentifier;
    /**
     * Kept on the instance rather than in the arguments bundle, so only the instance newInstance
     * built carries it; each use checks it for null.
     */
    private SandboxAuthIdentityCallback callback;

    public static SandboxAuthIdentityFragment newInstance(String clientId, String userIdentifier, SandboxAuthIdentityCallback callback) {
        SandboxAuthIdentityFragment fragment = new SandboxAuthIdentityFragment();
        Bundle bundle = new Bundle();
        bundle.putString("client_id", clientId);
        bundle.putString("user_identifier", userIdentifier);
        fragment.setArguments(bundle);
        fragment.callback = callback;
        return fragment;
    }

    @Override
    public int layoutResId() {
        return R.layout.antiaddictionui_dialog_game_real_name;
    }

    @Override
    public void handleArgumentsData() {
        if (getArguments() != null) {
            userIdentifier = getArguments().getString("user_identifier");
        }
    }

    @Override
    public void initView(View rootView) {
        final EditText etName = rootView.findViewById(R.id.et_user_real_name);
        final EditText etIdCard = rootView.findViewById(R.id.et_user_identification);
        rootView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing counts as a failure: the dialog goes away and the callback hears
                // onRealNameFail with a throwable whose message is "cancel".
                dismissAllowingStateLoss();
                if (callback != null) {
                    callback.onRealNameFail(new Throwable("cancel"));
                }
            }
        });
        TextView button = rootView.findViewById(R.id.tv_function_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = etName.getText().toString();
                String idCard = etIdCard.getText().toString();
                // Either field empty stops here with a toast and no check is made; text of only
                // spaces passes, since TextUtils.isEmpty only tests for null or length zero.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idCard)) {
                    ToastUtils.safeToast(getActivity(), "姓名和身份信息不能为空");
                    return;
                }
                // subscribeOn keeps the check off the main thread, and observeOn brings the toast,
                // dismiss and callback back onto it, as views require.
                new IdentifyModel().identifyUserLocal(getActivity(), userIdentifier, name, idCard)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<IdentifyState>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed check leaves the dialog showing so the user can correct
                                // and resubmit; the toast text comes from the throwable through
                                // ToastUtils.fetchErrorMessage, with the given text as its
                                // default.
                                ToastUtils.safeToast(getActivity(), ToastUtils.fetchErrorMessage(e, "认证未通过，请提交真实信息"));
                            }

                            @Override
                            public void onNext(IdentifyState identifyState) {
                                // Success closes the dialog first, then passes the IdentifyState
                                // unchanged to the callback.
                                dismissAllowingStateLoss();
                                if (callback != null) {
                                    callback.onRealNameSuccess(identifyState);
                                }
                            }
                        });
            }
        });
    }

    public interface SandboxAuthIdentityCallback {
        void onRealNameSuccess(IdentifyState identifyState);

        void onRealNameFail(Throwable throwable);

        void onUploadIdentifyFail(Throwable throwable);

        void onUseTapAntiAddition(boolean isAdult);
    }
}
