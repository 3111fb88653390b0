// Stand-in for AnyThink's cocos JS bridge (part of an ad service that can't be had here), joined to this app's
// WebView host: it answers the page through com.velvolia.JSB.evaluateJavascript on MainActivity.
package com.anythink.cocosjs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.provider.Settings;

import com.anythink.cocosjs.utils.MsgTools;
import com.anythink.core.api.ATSDK;
import com.velvolia.JSB;
import com.velvolia.MainActivity;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Passes the page's SDK settings to ATSDK with MainActivity's activity and answers the page
 * through JSB.evaluateJavascript on the UI thread. In this stub the EU answer comes only from the
 * device locale's country, and consent is a plain two-button dialog that sets PERSONALIZED or
 * NONPERSONALIZED. The user identifier is ANDROID_ID, or a fresh random UUID on each call when
 * that is null. toMap turns any string that isn't a JSON object into an empty map.
 */
public class ATJSBridge {
    /** Location answers of getUserLocation. */
    public static final int LOCATION_IN_EU = 1;
    public static final int LOCATION_OUT_OF_EU = 2;
    private static final List<String> EU = Arrays.asList("AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR",
            "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE",
            "GB", "IS", "LI", "NO", "CH");

    public static String userUniqueIdentifier;

    public static void initSDK(String appId, String appKey) {
        ATSDK.init(MainActivity.getActivity(), appId, appKey);
    }

    public static void initCustomMap(String customMap) {
        ATSDK.initCustomMap(toMap(customMap));
    }

    public static void setPlacementCustomMap(String placementId, String customMap) {
        ATSDK.initPlacementCustomMap(placementId, toMap(customMap));
    }

    public static void setGDPRLevel(int level) {
        ATSDK.setGDPRUploadDataLevel(MainActivity.getActivity(), level);
    }

    public static int getGDPRLevel() {
        return ATSDK.getGDPRDataLevel(MainActivity.getActivity());
    }

    /** Answers the page's callback with 1 (in the EU) or 2, from the device's region. */
    public static void getUserLocation(final String callbackMethod) {
        final Activity activity = MainActivity.getActivity();
        final int location = EU.contains(Locale.getDefault().getCountry()) ? LOCATION_IN_EU : LOCATION_OUT_OF_EU;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                JSB.evaluateJavascript(callbackMethod, location);
            }
        });
    }

    /** Asks the user for consent; the answer becomes the GDPR level. */
    public static void showGDPRAuth() {
        final Activity activity = MainActivity.getActivity();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                new AlertDialog.Builder(activity)
                        .setMessage("Personalized ads?")
                        .setPositiveButton("Agree", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                setGDPRLevel(ATSDK.PERSONALIZED);
                            }
                        })
                        .setNegativeButton("Disagree", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                setGDPRLevel(ATSDK.NONPERSONALIZED);
                            }
                        })
                        .show();
            }
        });
    }

    public static void setLogDebug(boolean logDebug) {
        ATSDK.setNetworkLogDebug(logDebug);
    }

    public static void deniedUploadDeviceInfo(String deniedInfo) {
        ATSDK.deniedUploadDeviceInfo(deniedInfo.split(","));
    }

    /** Takes the device's id (a random one where the device has none) as the user's identifier. */
    public static void getUserName() {
        String id = Settings.Secure.getString(MainActivity.getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        userUniqueIdentifier = id != null ? id : UUID.randomUUID().toString();
        MsgTools.pirntMsg("user: " + userUniqueIdentifier);
    }

    static Map<String, Object> toMap(String json) {
        Map<String, Object> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.get(key));
            }
        } catch (Exception e) {
            MsgTools.pirntMsg("not a JSON object: " + json);
        }
        return map;
    }
}
