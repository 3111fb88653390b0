/*
 * Hosts the game in a full-screen WebView and exposes static js-prefixed entry points. onCreate
 * stores the instance in a static field, initialises TDUtil, sets the TapAd log base URL and
 * starts reward-ad loading. It then configures the WebView and registers the bridge before loading
 * the page. Every static method goes through that field, so each must run only after onCreate.
 */
package com.velvolia;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.rennelia.tap.slmlm.R;
import com.rennelia.taptap.GTapTap;
import com.tapsdk.tapad.HttpLogConfig;
import com.velvolia.ad.MyATRewardVideoAutoAd;

import java.io.File;

/**
 * 游戏主界面：WebView 承载游戏页面，页面通过 JSB 调用 Java
 */
public class MainActivity extends Activity {

    /**
     * 页面中 JSB 对象的名字
     */
    public static final String BRIDGE_NAME = "android";
    /**
     * assets 中的游戏页面
     */
    public static final String ASSET_PAGE = "file:///android_asset/web/index.html";

    /**
     * Read by every static method here and by the payment and hot-update helpers; it is null until
     * onCreate runs.
     */
    private static MainActivity activity;
    private WebView webView;

    public static Activity getActivity() {
        return activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        TDUtil.initSDK(this);
        HttpLogConfig.setBaseUrl(getString(R.string.tapad_server_url));
        // init starts loading the first reward ad, so one may be ready by the time the page asks
        // for it.
        MyATRewardVideoAutoAd.init(this);

        webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        // The interface is injected into pages loaded after this call, so it must come before
        // loadGameWeb.
        webView.addJavascriptInterface(new JSB(webView), BRIDGE_NAME);
        setContentView(webView);
        loadGameWeb();
    }

    /**
     * 加载游戏页面：有热更新解压的页面时加载它，否则加载 assets 中的页面
     */
    public static void loadGameWeb() {
        // Posted to the UI thread because this static method may be called from any thread, while
        // WebView calls belong on the thread that created it.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                File index = new File(HotUpdateUtils.getGameDir(activity), "index.html");
                activity.webView.loadUrl(index.exists() ? Uri.fromFile(index).toString() : ASSET_PAGE);
            }
        });
    }

    public static void jsExitGame() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.finish();
            }
        });
    }

    public static void jsUpdateGame() {
        GTapTap.updateGame(activity);
    }

    public static void jsInitTap() {
        GTapTap.initSdk(activity, activity.getString(R.string.tap_client_id),
                activity.getString(R.string.tap_client_token), activity.getString(R.string.tap_server_url));
    }

    /**
     * 显示登录界面，登录及防沉迷结束后通知页面
     */
    public static void jsWaitLoginTap() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // Both callbacks report to the page: the object id on success, the error code on
                // failure.
                View view = GTapTap.createLoginView(activity, new GTapTap.Callback() {
                    @Override
                    public void onSuccess() {
                        JSB.evaluateJavascript(JsbFunc.SuccessLoginTap, GTapTap.getObjectId());
                    }

                    @Override
                    public void onError(int errCode) {
                        JSB.evaluateJavascript(JsbFunc.FailLoginTap, errCode);
                    }
                });
                // When no view comes back, nothing is added over the WebView.
                if (view != null) {
                    activity.addContentView(view, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
            }
        });
    }

    public static void jsLogoutTap() {
        GTapTap.logout();
    }

    public static void jsOpenUrl(String url) {
        // Parses the string as a URI and lets the system pick a viewer; an activity context needs
        // no NEW_TASK flag.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void jsSetClipboardData(String info) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("info", info));
    }

    public static void jsShare(String title, String text, String imgUrl, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // The title becomes both the subject and the chooser title; the body joins the text and
        // the URL with a newline.
        intent.putExtra(Intent.EXTRA_TEXT, text + "\n" + url);
        activity.startActivity(Intent.createChooser(intent, title));
    }

    public boolean isAppInstalled(String packageName) {
        try {
            // Flags 0 fetches basic package info; a missing package throws and yields false.
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
