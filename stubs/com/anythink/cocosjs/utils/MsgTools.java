// Stand-in for AnyThink's cocos JS bridge (part of an ad service that can't be had here), joined to this app's
// WebView host: it answers the page through com.velvolia.JSB.evaluateJavascript on MainActivity.
package com.anythink.cocosjs.utils;

import android.util.Log;

public class MsgTools {
    public static void pirntMsg(String msg) {
        Log.i("ATJSBridge", msg);
    }
}
