// Stand-in for the AnyThink (TopOn) mediation SDK, an ad service that can't be had here: the SDK's global settings, kept as they are set.
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the SDK settings in static fields for this process only. init just stores the app id and
 * key and logs, whereas the real SDK's init also starts the SDK. getPlacementCustomMap builds a
 * fresh copy on each call.
 */
public class ATSDK {
    public static final int PERSONALIZED = 0;
    public static final int NONPERSONALIZED = 1;
    public static final int UNKNOWN = 2;

    private static String appId;
    private static String appKey;
    private static boolean networkLogDebug;
    private static int gdprLevel = UNKNOWN;
    private static final Map<String, Object> customMap = new HashMap<>();
    private static final Map<String, Map<String, Object>> placementCustomMaps = new HashMap<>();
    private static final List<String> deniedUploadInfo = new ArrayList<>();

    public static void init(Context context, String appId, String appKey) {
        ATSDK.appId = appId;
        ATSDK.appKey = appKey;
        Log.i("ATSDK", "init " + appId);
    }

    public static String getAppId() {
        return appId;
    }

    public static boolean isNetworkLogDebug() {
        return networkLogDebug;
    }

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    public static void setGDPRUploadDataLevel(Context context, int level) {
        gdprLevel = level;
    }

    public static int getGDPRDataLevel(Context context) {
        return gdprLevel;
    }

    public static void initCustomMap(Map<String, Object> map) {
        customMap.clear();
        customMap.putAll(map);
    }

    public static Map<String, Object> getCustomMap() {
        return customMap;
    }

    public static void initPlacementCustomMap(String placementId, Map<String, Object> map) {
        placementCustomMaps.put(placementId, new HashMap<>(map));
    }

    /** The global custom map with the placement's own entries over it. */
    public static Map<String, Object> getPlacementCustomMap(String placementId) {
        Map<String, Object> map = new HashMap<>(customMap);
        if (placementCustomMaps.containsKey(placementId)) {
            map.putAll(placementCustomMaps.get(placementId));
        }
        return map;
    }

    public static void deniedUploadDeviceInfo(String... info) {
        deniedUploadInfo.addAll(Arrays.asList(info));
    }

    public static List<String> getDeniedUploadInfo() {
        return deniedUploadInfo;
    }
}
