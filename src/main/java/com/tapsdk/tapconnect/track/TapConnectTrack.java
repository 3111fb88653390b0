/*
 * Records behaviour events of the floating ball and panel in an in-memory list that holds at most
 * 200 entries and drops the oldest first. init stores the client id and region flag that every
 * record carries, and sendEvent records nothing until init has run. Each enum constant owns a
 * single BehaviorModel, so its extra is shared state: set the extra just before calling sendEvent.
 * sendEvent clears it whether or not the event was recorded.
 */
package com.tapsdk.tapconnect.track;

import android.app.Activity;

import com.tapsdk.tapconnect.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Behaviour events of the floating ball and its panel. Each sent event is recorded with the client
 * and region given at init, and the extra set on the event for this sending only.
 */
public class TapConnectTrack {
    /**
     * Cap on sentEvents: once it holds 200 records, the 201st send removes index 0 before adding.
     */
    private static final int MAX_EVENTS = 200;
    static final List<JSONObject> sentEvents = new ArrayList<>();
    private static String clientId;
    private static boolean isCN;

    public static void init(Activity activity, String clientId, String clientToken, boolean isCN) {
        TapConnectTrack.clientId = clientId;
        TapConnectTrack.isCN = isCN;
    }

    public static synchronized void sendEvent(TrackEvent event) {
        // Before init nothing is recorded, but the extra is still cleared so it does not carry
        // over into a later send.
        if (clientId == null) {
            event.behaviorModel.eventExtra = null;
            return;
        }
        try {
            JSONObject record = new JSONObject()
                    .put("client_id", clientId)
                    .put("region", isCN ? "cn" : "global")
                    .put("action", event.behaviorModel.action)
                    .put("extra", event.behaviorModel.eventExtra)
                    .put("time", System.currentTimeMillis());
            // Evicts the oldest record first, and synchronized keeps the size check, the removal
            // and the add together across threads.
            if (sentEvents.size() >= MAX_EVENTS) {
                sentEvents.remove(0);
            }
            sentEvents.add(record);
            LogUtil.logd("track " + record);
        } catch (Exception e) {
            LogUtil.loge("track fail " + e.getMessage());
        }
        event.behaviorModel.eventExtra = null;
    }

    public enum TrackEvent {
        ENTRY_EXPANDED("entry_expanded"),
        ENTRY_COLLAPSED("entry_collapsed"),
        ENTRY_EXPANDED_CLICK("entry_expanded_click"),
        ENTRY_COLLAPSED_CLICK("entry_collapsed_click"),
        ENTRY_SHOW_DURATION("entry_show_duration"),
        PANEL_SHOW("panel_show"),
        PANEL_DISMISS("panel_dismiss"),
        PANEL_MOMENT_CLICK("panel_moment_click"),
        PANEL_REVIEW_CLICK("panel_review_click"),
        PANEL_SHARE_CLICK("panel_share_click");

        public final BehaviorModel behaviorModel;

        TrackEvent(String action) {
            behaviorModel = new BehaviorModel(action);
        }
    }

    public static class BehaviorModel {
        final String action;
        String eventExtra;

        BehaviorModel(String action) {
            this.action = action;
        }

        public void setEventExtra(String eventExtra) {
            this.eventExtra = eventExtra;
        }
    }
}
