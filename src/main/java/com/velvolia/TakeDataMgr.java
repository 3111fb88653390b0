/*
 * Sends custom analytics events to Umeng's MobclickAgent through one lazily created shared
 * instance. Each overload logs the call, puts its value under the key label in a new map, and
 * reports it against the application of MainActivity's current activity.
 */
package com.velvolia;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class TakeDataMgr {
    private static TakeDataMgr instance = null;

    public static TakeDataMgr getInstance() {
        if (instance == null) {
            instance = new TakeDataMgr();
        }
        return instance;
    }

    public void takeData(String eventId) {
        LogUtil.log("TakeData, eventId: " + eventId);
        Map<String, Object> params = new HashMap<String, Object>();
        // The overload without a value still sends label as the integer 0, so every event carries
        // a label.
        params.put("label", 0);
        // MainActivity.getActivity() must return an activity before any event is sent.
        MobclickAgent.onEventObject(MainActivity.getActivity().getApplication(), eventId, params);
    }

    public void takeData(String eventId, int num) {
        LogUtil.log("TakeDataInt, eventId: " + eventId + ", int: " + num);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("label", num);
        MobclickAgent.onEventObject(MainActivity.getActivity().getApplication(), eventId, params);
    }

    public void takeData(String eventId, String str) {
        LogUtil.log("TakeDataStr, eventId: " + eventId + ", str: " + str);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("label", str);
        MobclickAgent.onEventObject(MainActivity.getActivity().getApplication(), eventId, params);
    }
}
