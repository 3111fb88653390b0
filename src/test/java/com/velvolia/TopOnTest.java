package com.velvolia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.anythink.core.api.ATSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class)
public class TopOnTest {
    private JSB jsb;

    @Before
    public void setUp() {
        RecordingWebView.SCRIPTS.clear();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView web = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        jsb = (JSB) shadowOf(web).getJavascriptInterface(MainActivity.BRIDGE_NAME);
    }

    @Test
    public void settingsFromThePageAreKeptAndReadBack() throws Exception {
        jsb.topon_initSDK("app-1", "key-1");
        assertEquals("app-1", ATSDK.getAppId());
        jsb.topon_CustomMap("{\"channel\":\"tap\",\"level\":3}");
        jsb.topon_setPlacementCustomMap("b_reward", "{\"level\":4}");
        assertEquals("tap", ATSDK.getPlacementCustomMap("b_reward").get("channel"));
        assertEquals(4, ATSDK.getPlacementCustomMap("b_reward").get("level"));
        assertEquals(3, ATSDK.getPlacementCustomMap("b_other").get("level"));

        jsb.topon_setGDPRLevel(ATSDK.NONPERSONALIZED);
        assertEquals(ATSDK.NONPERSONALIZED, jsb.topon_getGDPRLevel());
        jsb.topon_showGDPRAuth();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ATSDK.PERSONALIZED, jsb.topon_getGDPRLevel());

        jsb.topon_setLogDebug(true);
        assertTrue(ATSDK.isNetworkLogDebug());
        jsb.topon_deniedUploadDeviceInfo("imei,mac");
        assertTrue(ATSDK.getDeniedUploadInfo().contains("mac"));

        jsb.topon_getUserLocation("jsLocation");
        AppShellTest.waitForScript("javascript:JSB.jsLocation(2)");
        jsb.getUserName();
        assertNotNull(jsb.getUserType());
        jsb.topon_i("tag", "message");
    }

    @Test
    public void rewardCallsOnAnUnknownPlacementReportFailure() throws Exception {
        jsb.tapon_reward_setAdListener("jsReward");
        jsb.tapon_reward_load("b_missing", "{}");
        AppShellTest.waitForScript("javascript:JSB.jsReward('onRewardedVideoAdFailed','b_missing','4001','no such placement: b_missing')");
        assertFalse(jsb.tapon_reward_isAdReady("b_missing"));
        assertEquals("{\"isLoading\":false,\"isReady\":false}", jsb.tapon_reward_checkAdStatus("b_missing"));
        jsb.tapon_reward_show("b_missing");
        AppShellTest.waitForScript("javascript:JSB.jsReward('onRewardedVideoAdPlayFailed','b_missing','4004','no ad ready')");
    }
}
