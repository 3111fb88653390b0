/*
 * Game-health dialog that the caller creates through getInstance and must show itself. getInstance
 * stores the inputs in the arguments Bundle and keeps the callback in a field. On creation,
 * handleArgumentsData reads back the state, title, description and button text. initView hides the
 * close icon, so with the base class's non-cancelable setting the one button is the only way out.
 * A click dismisses the dialog, then calls exactly one Callback method chosen by the state.
 */
package com.tapsdk.antiaddictionui.widget;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tapsdk.antiaddictionui.R;

/**
 * 健康游戏提醒: states 1001 play time used up, 1002 identity under review, 1003 outside the allowed
 * hours, 1004 may enter the game, 1005 payment refused. Its button enters the game (1004), checks
 * the review again (1002) or confirms the notice (the others).
 */
public class DialogGameHealthReminder extends AbsBaseDialogFragment {

    private int healthState;
    private String title;
    private String description;
    private String buttonText;
    /**
     * Not in the Bundle, so a dialog rebuilt by the system has no callback, and a click only
     * dismisses it.
     */
    private Callback callback;

    /**
     * Unlike AntiAlertDialog.openAlert, this does not check the activity or show the dialog.
     */
    public static DialogGameHealthReminder getInstance(String clientId, String userIdentifier, int healthState,
                                                       String title, String description, String currentDate,
                                                       String buttonText, Callback callback) {
        DialogGameHealthReminder dialog = new DialogGameHealthReminder();
        Bundle bundle = new Bundle();
        bundle.putString("client_id", clientId);
        bundle.putString("user_identifier", userIdentifier);
        bundle.putInt("health_state", healthState);
        bundle.putString("title", title);
        bundle.putString("description", description);
        bundle.putString("current_date", currentDate);
        bundle.putString("button_text", buttonText);
        dialog.setArguments(bundle);
        dialog.callback = callback;
        return dialog;
    }

    @Override
    public int layoutResId() {
        return R.layout.antiaddictionui_dialog_game_health_reminder;
    }

    @Override
    public void handleArgumentsData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments the state stays 0, which gives an empty default text and makes the
            // button call confirmNotice.
            healthState = arguments.getInt("health_state");
            title = arguments.getString("title");
            description = arguments.getString("description");
            buttonText = arguments.getString("button_text");
        }
    }

    @Override
    public void initView(View rootView) {
        TextView tvTitle = rootView.findViewById(R.id.tv_title);
        TextView tvTips = rootView.findViewById(R.id.tv_limit_tips);
        TextView tvButton = rootView.findViewById(R.id.tv_function_button);
        rootView.findViewById(R.id.iv_close).setVisibility(View.GONE);
        // An empty title keeps the layout's text rather than blanking it.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        // The description is rendered as HTML. An empty description falls back to the text for the
        // state: state 1003 with no description shows the outside-hours text, and state 1004 falls
        // to the default case and shows nothing.
        tvTips.setText(Html.fromHtml(!TextUtils.isEmpty(description) ? description : defaultDescription()));
        if (!TextUtils.isEmpty(buttonText)) {
            tvButton.setText(buttonText);
        }
        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling back, so the callback may show another dialog.
                dismissAllowingStateLoss();
                if (callback == null) {
                    return;
                }
                // 1004 enters the game and 1002 rechecks; 1001, 1003, 1005 and any unknown state
                // all call confirmNotice.
                if (healthState == 1004) {
                    callback.enterGame();
                } else if (healthState == 1002) {
                    callback.checkPending();
                } else {
                    callback.confirmNotice();
                }
            }
        });
    }

    private String defaultDescription() {
        switch (healthState) {
            case 1001:
                return "您今日的游戏时间已用完";
            case 1002:
                return "您的实名信息正在审核中";
            case 1003:
                return "当前时段无法进行游戏";
            case 1005:
                return "本次支付超出限额";
            default:
                return "";
        }
    }

    /**
     * Exactly one of these methods runs per button click, chosen by the dialog's state.
     */
    public interface Callback {
        void confirmNotice();

        void checkPending();

        void enterGame();
    }
}
