/*
 * Shows short toasts through a shared toast manager only while the activity is alive, and picks
 * user-facing error text from a throwable.
 */
package com.tapsdk.antiaddictionui.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.tapsdk.antiaddiction.skynet.exceptions.AntiServerException;
import com.tapsdk.antiaddiction.utils.AntiAddictionLogger;
import com.tapsdk.antiaddiction.utils.Util;
import com.tapsdk.antiaddictionui.widget.AntiToastManager;

public class ToastUtils {

    public static void safeToast(Activity activity, String message) {
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        AntiToastManager.instance().show(activity, message, Toast.LENGTH_SHORT);
    }

    public static void safeToastError(Activity activity, Throwable throwable) {
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        String message = Util.parseErrorMessage(throwable);
        AntiToastManager.instance().show(activity, message, Toast.LENGTH_SHORT);
    }

    /**
     * A server exception's own msg wins unless it is empty or "Server down". Other throwables
     * replace the default only for host-resolution failures, which get a network-error message.
     * Every other case returns defaultMessage, and a null e throws at getMessage().
     */
    public static String fetchErrorMessage(Throwable e, String defaultMessage) {
        String errorMsg = defaultMessage;
        if (e instanceof AntiServerException) {
            AntiServerException serverException = (AntiServerException) e;
            if (!TextUtils.isEmpty(serverException.msg)
                    && !"Server down".equals(serverException.msg)) {
                errorMsg = serverException.msg;
                AntiAddictionLogger.e("real name failed:" + errorMsg);
            }
        } else if (e.getMessage() != null) {
            if (e.getMessage().contains("Unable to resolve host")) {
                errorMsg = "网络出现异常，请检查网络情况";
            }
        }
        return errorMsg;
    }
}
