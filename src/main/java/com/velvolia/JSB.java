/*
 * Exposes Java operations to the game's JavaScript running in a WebView, and calls named
 * JavaScript functions back from Java. Methods marked with JavascriptInterface are called from
 * script and mostly forward their arguments unchanged to MainActivity, GTapTap, the payment
 * helpers, ATJSBridge, ATRewardedVideoJSBridge, TakeDataMgr, TDUtil or HotUpdateUtils. The static
 * evaluateJavascript overloads build a "javascript:JSB.name(args)" string and run it on the shared
 * rootWebView. A JSB must therefore be constructed before any of them is called. The file-system
 * methods resolve every path under DirRoot.
 */
package com.velvolia;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.anythink.cocosjs.ATJSBridge;
import com.anythink.cocosjs.ATRewardedVideoJSBridge;
import com.anythink.cocosjs.utils.MsgTools;
import com.rennelia.taptap.GTapTap;
import com.velvolia.ad.MyATRewardVideoAutoAd;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Js给Java交互类
 *
 */

public class JSB {

    /**
     * Static and shared by every instance; each new JSB replaces it, and the static
     * evaluateJavascript overloads dereference it, so they fail until a JSB has been created.
     */
    public static WebView rootWebView;
    /**
     * Paths from script are appended with no separator, so "/games" gives "/mnt/sdcard/games"
     * while "games" gives "/mnt/sdcardgames".
     */
    public String DirRoot = "/mnt/sdcard";

    public JSB(WebView webview) {
        rootWebView = webview;
    }

    @JavascriptInterface
    public String test(String name) {
        return name + " -js调用java";
    }

    /**
     * Returns true only when the directory did not exist and mkdirs created it with any missing
     * parents; an existing directory or file at that path gives false.
     */
    @JavascriptInterface
    public boolean createDirByUrl(String url) {
        File dir = new File(DirRoot + url);
        if (!dir.exists()) {
            return dir.mkdirs();
        }
        return false;

    }

    @JavascriptInterface
    public boolean fileExists(String url) {
        File file = new File(DirRoot + url);
        return file.exists();
    }

    /**
     * Returns a JSON array text with one object per child: name, path, "dir" or "file" as type,
     * and the File.length value as size. It returns "error" when anything throws.
     */
    @JavascriptInterface
    public String getFileListByUrl(String url) {
        JSONArray list = new JSONArray();
        try {
            File parentFile = new File(DirRoot + url);
            // listFiles returns null when the path is missing or not a directory, so the loop
            // throws and the catch turns that into "error".
            File temp_file[] = parentFile.listFiles();
            for (int i = 0; i < temp_file.length; i++) {

                JSONObject map = new JSONObject();
                map.put("name", temp_file[i].getName());

                map.put("path", temp_file[i].getPath());


                if (temp_file[i].isDirectory()) {
                    map.put("type", "dir");

                } else {
                    map.put("type", "file");
                }

                map.put("size", temp_file[i].length());

                list.put(i, map);
            }
            return list.toString();
        } catch (Exception e) {
            return "error";
        }

    }

    /**
     * 固定的测试调用，参数未使用
     */
    public static void evaluateJavascript(String value) {
        // The callback only logs what the script returns; nothing reaches the caller.
        rootWebView.evaluateJavascript("javascript:JSB.testJava2Js('java调用js','---')", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                System.out.println("收到返回值：" + value);
            }
        });
    }

    /**
     * Wraps each argument in single quotes and joins them, e.g. method "foo" with "a","b" gives
     * "javascript:JSB.foo('a','b')". Items are inserted as they are, so a quote inside an item
     * changes the script.
     */
    public static void evaluateJavascript(String methodName, String... strings) {

        StringBuffer stringBuffer = new StringBuffer("javascript:JSB." + methodName);
        stringBuffer.append("('");
        // A call with no strings still appends "('')", so the script function receives one
        // empty-string argument rather than none.
        if (strings != null) {
            for (int i = 0; i < strings.length; i++) {
                String item = strings[i];
                if (i > 0) {
                    stringBuffer.append("','");
                }
                stringBuffer.append(item);
            }

        }
        stringBuffer.append("')");
        String compString = stringBuffer.toString();

        rootWebView.evaluateJavascript(compString, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                System.out.println("收到返回值：" + value);
            }
        });
    }

    /**
     * Same as the string overload but without quotes, e.g. ("showRewardedAdResult", 2) builds
     * "javascript:JSB.showRewardedAdResult(2)".
     */
    public static void evaluateJavascript(String methodName, int... values) {

        StringBuilder stringBuffer = new StringBuilder("javascript:JSB." + methodName);
        stringBuffer.append("(");
        if (values != null) {
            for (int i = 0; i < values.length; i++) {
                int item = values[i];
                if (i > 0) {
                    stringBuffer.append(",");
                }
                stringBuffer.append(item);
            }

        }
        stringBuffer.append(")");
        String compString = stringBuffer.toString();
        System.out.println("组合参数：" + compString);
        rootWebView.evaluateJavascript(compString, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                System.out.println("收到返回值：" + value);
            }
        });
    }

    /**
     * 退出游戏
     */
    @JavascriptInterface
    public void jsExitGame() {
        // Like the other js* wrappers that follow, this holds no state and hands the call to a
        // static MainActivity method.
        MainActivity.jsExitGame();
    }

    /**
     * 更新游戏
     */
    @JavascriptInterface
    public void jsUpdateGame() {
        MainActivity.jsUpdateGame();
    }

    /**
     * 初始化TapTap SDK
     */
    @JavascriptInterface
    public void jsInitTap() {
        MainActivity.jsInitTap();
    }

    /**
     * 在大厅等待登录TapTap，注意，不是TapTap大厅！！！
     */
    @JavascriptInterface
    public void jsWaitLoginTap() {
        MainActivity.jsWaitLoginTap();
    }

    /**
     * 登出TapTap大厅
     */
    @JavascriptInterface
    public void jsLogoutTap() {
        MainActivity.jsLogoutTap();
    }

    /**
     * 设置TapTap用户信息
     * @param uid 用户id
     */
    @JavascriptInterface
    public void jsTapSetUser(final String uid) {
        GTapTap.setUser(uid);
    }

    /**
     * 设置游戏服(区服)
     * @param server 服务器名称
     */
    @JavascriptInterface
    public static void jsTapSetServer(final String server) {
        GTapTap.setServer(server);
    }

    /**
	 * 设置角色名称
	 * @param name 角色名称
	 */
	@JavascriptInterface
	public static void jsTapSetName(final String name){
        GTapTap.setName(name);
    }

    /**
     * 设置角色等级
     * @param level 角色等级
     */
    @JavascriptInterface
    public static void jsTapSetLevel(final int level) {
        GTapTap.setLevel(level);
    }

    /**
     * 角色充值
     * @param order 订单号
     * @param item item
     * @param amount 充值金额:单位：分
     * @param currency atm cn
     */
    @JavascriptInterface
    public static void jsTapOnCharge(final String order, final String item, final long amount, final String currency) {
        GTapTap.onCharge(order, item, amount, currency);
    }

    /**
     * 跟踪事件
     * @param eid 事件ID
     * @param lb 事件标签
     * @param jsonStr 扩展信息(json格式)
     */
    @JavascriptInterface
    public static void jsTapTrackEvent(final String eid, final String lb, final String jsonStr) {
        // The two trackEvent overloads differ only in their third parameter, extra information as
        // JSON text or an int duration, and each is passed to the matching GTapTap.trackEvent.
        GTapTap.trackEvent(eid, lb, jsonStr);
    }

    /**
     * 跟踪事件-就是数字的版本
     * @param eid 事件ID
     * @param lb 事件标签
     * @param du 事件时长
     */
    @JavascriptInterface
    public static void jsTapTrackEvent(final String eid, final String lb, final int du) {
        GTapTap.trackEvent(eid, lb, du);
    }


    /**
     * 跳转到AliPay支付
     *
     * @param orderInfo 订单参数
     */
    @JavascriptInterface
    public void jsPayAliPay(String orderInfo) {
        // The order text from script goes to AliPayUtil unchanged; results come back through the
        // JsbFunc callback names.
        AliPayUtil.pay(orderInfo);
    }

    /**
     * 跳转到微信支付
     */
    @JavascriptInterface
    public void jsPayWeChat(String prepayId, String ts, String nonce, String sign) {
        WeChatUtil.pay(prepayId, ts, nonce, sign);
    }

    /**
     * 调用外部浏览器
     *
     * @param url 链接地址
     */
    @JavascriptInterface
    public void jsOpenUrl(String url) {
        MainActivity.jsOpenUrl(url);
    }

    @JavascriptInterface
    public void google_pay(String payid) {

    }

    /**
     * 设置剪切板
     *
     * @param info 复制的信息
     */
    @JavascriptInterface
    public void jsSetClipboardData(String info) {
        MainActivity.jsSetClipboardData(info);
    }


    /*===================ADSID--START===================*/
    @JavascriptInterface
    public void topon_i(String tag, String str) {
        // The tag argument is ignored; only str is printed through MsgTools.
        MsgTools.pirntMsg(str);
    }

    @JavascriptInterface
    public void topon_initSDK(String appId, String appKey) {
        // Each topon_ method below is a one-line pass-through to ATJSBridge; return values reach
        // script synchronously.
        ATJSBridge.initSDK(appId, appKey);
    }

    @JavascriptInterface
    public void topon_CustomMap(String customMap) {
        ATJSBridge.initCustomMap(customMap);
    }

    @JavascriptInterface
    public void topon_setPlacementCustomMap(String placementId, String customMap) {
        ATJSBridge.setPlacementCustomMap(placementId, customMap);
    }

    @JavascriptInterface
    public void topon_setGDPRLevel(int gdpr_level) {
        ATJSBridge.setGDPRLevel(gdpr_level);
    }

    @JavascriptInterface
    public int topon_getGDPRLevel() {
        return ATJSBridge.getGDPRLevel();
    }

    @JavascriptInterface
    public void topon_getUserLocation(String callbackMethod) {
        // Passes the name of a script function along; the bridge decides when to call it.
        ATJSBridge.getUserLocation(callbackMethod);
    }

    @JavascriptInterface
    public void topon_showGDPRAuth() {
        ATJSBridge.showGDPRAuth();
    }

    /*
     * 调试模式开关，开启后方便主要调试广告逻辑
     */
    @JavascriptInterface
    public void topon_setLogDebug(boolean logDebug) {
        ATJSBridge.setLogDebug(logDebug);
    }

    /*
     * 禁止上传设备信息
     */
    @JavascriptInterface
    public void topon_deniedUploadDeviceInfo(String deniedInfo) {
        ATJSBridge.deniedUploadDeviceInfo(deniedInfo);
    }



    // 激励视频

    @JavascriptInterface
    public void tapon_reward_load(String pId, String settings) {
        // The tapon_reward_ methods forward to ATRewardedVideoJSBridge; isAdReady and
        // checkAdStatus return its answers directly to script.
        ATRewardedVideoJSBridge.load(pId, settings);
    }

    @JavascriptInterface
    public void tapon_reward_setAdListener(String callbackMethod) {
        ATRewardedVideoJSBridge.setAdListener(callbackMethod);
    }

    @JavascriptInterface
    public boolean tapon_reward_isAdReady(String placementId) {
        return ATRewardedVideoJSBridge.isAdReady(placementId);
    }

    @JavascriptInterface
    public String tapon_reward_checkAdStatus(String placementId) {
        return ATRewardedVideoJSBridge.checkAdStatus(placementId);
    }

    @JavascriptInterface
    public void tapon_reward_show(String placementId) {
        ATRewardedVideoJSBridge.show(placementId);
    }

    @JavascriptInterface
    public void tapon_reward_show(String placementId, String scenarioId) {
        ATRewardedVideoJSBridge.show(placementId, scenarioId);
    }


    @JavascriptInterface
    public void getUserName() {
        // Returns nothing to script; whatever ATJSBridge does with the name is handled there.
        ATJSBridge.getUserName();
    }

    @JavascriptInterface
    public String getUserType() {
        // Returns the static ATJSBridge.userUniqueIdentifier field as it stands at call time.
        return ATJSBridge.userUniqueIdentifier;
    }


    @JavascriptInterface
    public void showRewardedAd() {
        // When MyATRewardVideoAutoAd.show reports failure, the script is told by calling
        // JsbFunc.ShowRewardedAdResult with 2. Nothing is sent here on success.
        boolean show = MyATRewardVideoAutoAd.show();
        if (!show) {
            // Interface methods run on a WebView background thread, and WebView.evaluateJavascript
            // must run on the UI thread, so the callback is posted with runOnUiThread.
            MainActivity.getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    evaluateJavascript(JsbFunc.ShowRewardedAdResult, 2);
                }
            });
        }
    }

    /*===================ADSID--END===================*/
    @JavascriptInterface
    public void shareToTapForum(String body) {
        Activity activity = MainActivity.getActivity();
        // Casts to MainActivity for isAppInstalled, so getActivity must return that class.
        boolean installed = ((MainActivity) activity).isAppInstalled("com.taptap");

        if (installed) {
            String str = "taptap://taptap.com/app?app_id=386588";
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(str);
            intent.setData(content_url);
            // The deep link opens the installed app, and the body is then placed on the clipboard
            // under the label "statistics" so the user can paste it there.
            activity.startActivity(intent);


            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(activity.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("statistics", body);
            clipboard.setPrimaryClip(clip);

        } else {
            // When the app is absent, a download page opens in the browser and nothing is copied.
            final String str = "https://d.taptap.cn/latest";
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(str);
            intent.setData(content_url);
            activity.startActivity(intent);

        }

    }

    @JavascriptInterface
    public void shareToWeChatMoment(String body) {
        Activity activity = MainActivity.getActivity();
        boolean installed = ((MainActivity) activity).isAppInstalled("com.tencent.mm");
        if (installed) {
            PackageManager packageManager = activity.getPackageManager();
            // getLaunchIntentForPackage can return null; in that case the method does nothing,
            // neither launching nor copying.
            Intent it = packageManager.getLaunchIntentForPackage("com.tencent.mm");
            if (it != null) {
                // NEW_TASK starts the other app in its own task instead of stacking it on the
                // game's.
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(it);

                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(activity.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("statistics", body);
                clipboard.setPrimaryClip(clip);

            }
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Uses the market: scheme to open the store listing for the missing package.
            intent.setData(Uri.parse("market://details?id=com.tencent.mm"));
            activity.startActivity(intent);
        }
    }

    /*===================TAKEDATA--START===================*/
    @JavascriptInterface
    public void takeData(String eventId) {
        // The three takeData variants differ only in the type of the second value and all go to
        // the TakeDataMgr singleton.
        TakeDataMgr.getInstance().takeData(eventId);
    }

    @JavascriptInterface
    public void takeDataInt(String eventId, int index) {
        TakeDataMgr.getInstance().takeData(eventId, index);
    }

    @JavascriptInterface
    public void takeDataStr(String eventId, String str) {
        TakeDataMgr.getInstance().takeData(eventId, str);
    }

    /*===================TAKEDATA--END===================*/
    @JavascriptInterface
    public void tdStartA() {
        // These td methods rely on TDUtil.initSDK having stored an Activity first.
        TDUtil.startA();
    }
    @JavascriptInterface
    public void tdLogin(String playerId) {
        TDUtil.onLogin(playerId);
    }

    @JavascriptInterface
    public void tdPageBegin(String pageName) {
        TDUtil.onPageBegin(pageName);
    }

    @JavascriptInterface
    public void tdPageEnd(String pageName) {
        TDUtil.onPageEnd(pageName);
    }

    @JavascriptInterface
    public void tdEvent(String eventId, String type, String str) {
        // The type argument becomes the property key and str its value.
        TDUtil.onEvent(eventId, type, str);
    }

    @JavascriptInterface
    public void openUrl(String url) {
        // Starts the view intent directly from the current Activity, unlike jsOpenUrl, which goes
        // through MainActivity.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        MainActivity.getActivity().startActivity(intent);
    }

    @JavascriptInterface
    public void jsShare(String title, String text, String imgUrl, String url) {
        MainActivity.jsShare(title, text, imgUrl, url);
    }

    @JavascriptInterface
    public void jsHotUpdate(String url) {
        // The download and unzip logic lives in HotUpdateUtils.
        HotUpdateUtils.hotUpdate(url);
    }

    @JavascriptInterface
    public void jsUnzipLocal() {
        HotUpdateUtils.unzipLocalFile();
    }


    @JavascriptInterface
    public void jsLoadGameWeb() {
        MainActivity.loadGameWeb();
    }
}
