/*
 * All state is static: a weak reference to the host activity set by init, and one dialog with its
 * WebView at a time. showMomentDialog reuses an open dialog by loading the new URL in it;
 * otherwise it builds the dialog, saves the activity's orientation and applies the requested one,
 * then shows it. Showing broadcasts the appear action and runs the one-shot show callback;
 * dismissing restores the orientation, destroys the WebView, clears the fields and broadcasts the
 * disappear action. PageEvents forwards only listed page actions as broadcasts.
 */
package com.tapsdk.moment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.tapsdk.moment.utils.SimpleLocalBroadcastManager;
import com.tds.common.net.util.HostReplaceUtil;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Shows the moment page over the host activity: a full-screen dialog with a WebView on the moment
 * server's page (the setting moment_server_url, through HostReplaceUtil), the open request's
 * bundle sent as query parameters. The page reports its events through the "TapMoment" script
 * object; they reach TapMoment's callback as broadcasts.
 */
class TapTapMomentPlatform {
    static final String PAGE_PATH = "/moment/v1/page";
    /**
     * The allow-list for PageEvents: any action not among these five is dropped.
     */
    private static final List<String> PAGE_ACTIONS = Arrays.asList(
            TapMoment.TAP_MOMENT_PUBLISH_SUCCESS_ACTION, TapMoment.TAP_MOMENT_PUBLISH_FAIL_ACTION,
            TapMoment.TAP_MOMENT_PUBLISH_CANCEL_ACTION, TapMoment.TAP_MOMENT_LOGIN_SUCCESS_ACTION,
            TapMoment.TAP_MOMENT_SCENE_EVENT_ACTION);
    /**
     * Weak so this class does not keep the activity alive; it starts empty, so getActivity returns
     * null until init is called.
     */
    private static WeakReference<Activity> activityReference = new WeakReference<>(null);
    private static Dialog dialog;
    static WebView webView;
    /**
     * Runs once at the next dialog show and is then cleared; setting it again before that replaces
     * the earlier one.
     */
    private static Runnable momentShowCallback;
    /**
     * Saved when a new dialog is built and restored when that dialog is dismissed.
     */
    private static int previousOrientation;

    static void init(Activity activity) {
        activityReference = new WeakReference<>(activity);
    }

    static Activity getActivity() {
        return activityReference.get();
    }

    static boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    static void setMomentShowCallback(Runnable callback) {
        momentShowCallback = callback;
    }

    static String buildPageUrl(Activity activity, Bundle bundle) {
        Uri.Builder builder = Uri.parse(HostReplaceUtil.getInstance()
                .getReplacedHost(activity.getString(com.rennelia.tap.slmlm.R.string.moment_server_url)) + PAGE_PATH)
                .buildUpon()
                .appendQueryParameter("region", TapMoment.isCN ? "cn" : "io");
        for (String key : new String[]{"type", "client_id", "orientation", "show_type", "data", "params"}) {
            if (bundle.containsKey(key)) {
                builder.appendQueryParameter(key, String.valueOf(bundle.get(key)));
            }
        }
        return builder.build().toString();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    static void showMomentDialog(Bundle bundle) {
        final Activity activity = getActivity();
        // Without a live activity nothing happens, and a pending show callback stays pending.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String url = buildPageUrl(activity, bundle);
        // Reuse changes only the URL: orientation and listeners from the first open stay, and the
        // show callback does not run since the dialog is not shown again.
        if (isShowing()) {
            webView.loadUrl(url);
            return;
        }
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.ttos_moment_fragment_browser);
        webView = dialog.findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // The page's script reaches PageEvents as the object named TapMoment.
        webView.addJavascriptInterface(new PageEvents(), "TapMoment");
        webView.setWebViewClient(new WebViewClient() {
            // The title bar shows the page's title after each load finishes.
            @Override
            public void onPageFinished(WebView view, String url) {
                ((TextView) dialog.findViewById(R.id.titleBar)).setText(view.getTitle());
            }
        });
        dialog.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back walks the page history first and closes the dialog only when there is none.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    closeMomentDialog();
                }
            }
        });
        // Saved before any change; ORIENTATION_DEFAULT or any other unlisted value leaves the
        // orientation as it was.
        previousOrientation = activity.getRequestedOrientation();
        int orientation = bundle.getInt("orientation", TapMoment.ORIENTATION_DEFAULT);
        if (orientation == TapMoment.ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else if (orientation == TapMoment.ORIENTATION_PORTRAIT) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (orientation == TapMoment.ORIENTATION_SENSOR) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                SimpleLocalBroadcastManager.getInstance().sendBroadcast(TapMoment.TAP_MOMENT_APPEAR_ACTION);
                // Read and cleared before it runs, so it runs once; a callback set during that run
                // is kept for the next show.
                Runnable callback = momentShowCallback;
                momentShowCallback = null;
                if (callback != null) {
                    callback.run();
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Clearing dialog and webView makes isShowing false, so the next showMomentDialog
                // builds a fresh dialog.
                activity.setRequestedOrientation(previousOrientation);
                webView.destroy();
                webView = null;
                dialog = null;
                SimpleLocalBroadcastManager.getInstance().sendBroadcast(TapMoment.TAP_MOMENT_DISAPPEAR_ACTION);
            }
        });
        // The URL starts loading before the dialog appears.
        webView.loadUrl(url);
        dialog.show();
    }

    /**
     * Does nothing when no dialog exists; the teardown itself happens in the dismiss listener.
     */
    static void closeMomentDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** Script object of the moment page: postEvent(action, extra JSON object). */
    static class PageEvents {
        /**
         * Called from the page's script on a WebView thread, not the main thread; it only builds a
         * map and sends a broadcast.
         */
        @JavascriptInterface
        public void postEvent(String action, String extraJson) {
            if (!PAGE_ACTIONS.contains(action)) {
                return;
            }
            Map<String, String> extra = new HashMap<>();
            try {
                // Null or empty extra means no extras; each value is read with optString, so
                // numbers and nested objects arrive as text, and invalid JSON leaves the map empty
                // but the broadcast is still sent.
                JSONObject object = new JSONObject(extraJson == null || extraJson.isEmpty() ? "{}" : extraJson);
                for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    extra.put(key, object.optString(key));
                }
            } catch (Exception ignore) {
            }
            SimpleLocalBroadcastManager.getInstance().sendBroadcast(action, extra);
        }
    }
}
