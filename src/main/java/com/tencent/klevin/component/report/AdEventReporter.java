/*
 * Builds a flat JSON object of eleven fields for each event and writes it to the log as one info
 * line. The int overload maps AdTypeMapper report types to module names. reportResult, reportEvent
 * and reportTimed make the same call under other names and add nothing.
 */
package com.tencent.klevin.component.report;

import com.tencent.klevin.base.log.KlevinLog;
import com.tencent.klevin.protocol.sspservice.nano.Sspservice;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's own event log (shows, clicks, errors, timings) for each ad module ("NewSplashAD",
 * "EncourageAD", "InterstitialAD"). Each event is written as one JSON line to the log under
 * KLEVINSDK_event.
 */
public class AdEventReporter {

    /**
     * Indexed by AdTypeMapper.toReportType: 0 (unknown) gives "", then 1 splash, 2 reward and 3
     * interstitial.
     */
    private static final String[] MODULES = {"", "NewSplashAD", "EncourageAD", "InterstitialAD"};

    public static void report(String module, String requestId, String event, int errorCode, String errorMsg,
                              String ext, int type, String url, String status, Sspservice.Position position,
                              int duration) {
        JSONObject json = new JSONObject();
        try {
            // pos_id is 0 when no position is given.
            json.put("module", module).put("request_id", requestId).put("event", event).put("err_code", errorCode)
                    .put("err_msg", errorMsg).put("ext", ext).put("type", type).put("url", url).put("status", status)
                    .put("pos_id", position == null ? 0 : position.posId).put("duration", duration);
        } catch (JSONException e) {
            // If building the JSON fails, the event is dropped without a log line.
            return;
        }
        KlevinLog.info("KLEVINSDK_event", json.toString());
    }

    /** The same, with the module given as AdTypeMapper's report type. */
    public static void report(int actionType, String requestId, String event, int errorCode, String errorMsg,
                              String ext, int type, String url, String status, Sspservice.Position position,
                              int duration) {
        // Out-of-range types, negative or 4 and up, fall back to the empty module name.
        String module = actionType >= 0 && actionType < MODULES.length ? MODULES[actionType] : "";
        report(module, requestId, event, errorCode, errorMsg, ext, type, url, status, position, duration);
    }

    /**
     * Identical to report(int, ...).
     */
    public static void reportResult(int actionType, String requestId, String event, int errorCode, String errorMsg,
                                    String ext, int type, String url, String status, Sspservice.Position position,
                                    int duration) {
        report(actionType, requestId, event, errorCode, errorMsg, ext, type, url, status, position, duration);
    }

    /**
     * Passes straight through to report(String, ...). reportTimed below does the same and measures
     * no time itself, so duration is whatever the caller passes.
     */
    public static void reportEvent(String module, String requestId, String event, int errorCode, String errorMsg,
                                   String ext, int type, String url, String status, Sspservice.Position position,
                                   int duration) {
        report(module, requestId, event, errorCode, errorMsg, ext, type, url, status, position, duration);
    }

    public static void reportTimed(String module, String requestId, String event, int errorCode, String errorMsg,
                                   String ext, int type, String url, String status, Sspservice.Position position,
                                   int duration) {
        report(module, requestId, event, errorCode, errorMsg, ext, type, url, status, position, duration);
    }
}
