// Stand-in for the TDS analytics tracker: keeps each tracked event (type, page, login and user
// fields) as JSON in the order sent.
package com.tds.common.tracker;

import com.tds.common.tracker.model.LoginModel;
import com.tds.common.tracker.model.PageModel;
import com.tds.common.tracker.model.UserModel;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class TdsTrackerManager {
    private static final TdsTrackerManager INSTANCE = new TdsTrackerManager();
    private final List<String> tracked = new CopyOnWriteArrayList<>();

    public static TdsTrackerManager getInstance() {
        return INSTANCE;
    }

    public Tracking withTrackerType(int type) {
        return new Tracking(type);
    }

    public List<String> getTrackedEvents() {
        return tracked;
    }

    public class Tracking {
        private final int type;
        private TrackerEvent event;

        Tracking(int type) {
            this.type = type;
        }

        public Tracking withTrackerEvent(TrackerEvent event) {
            this.event = event;
            return this;
        }

        public void track() {
            try {
                JSONObject record = new JSONObject().put("type", type);
                if (event != null) {
                    put(record, event.pageModel == null ? null : event.pageModel.fields);
                    put(record, event.loginModel == null ? null : event.loginModel.fields);
                    if (event.userModel != null) {
                        record.put("tds_user_id", event.userModel.tdsUserId)
                                .put("taptap_open_id", event.userModel.taptapOpenId)
                                .put("tds_user_name", event.userModel.tdsUserName);
                    }
                }
                tracked.add(record.toString());
            } catch (Exception ignore) {
            }
        }

        private void put(JSONObject record, Map<String, String> fields) throws Exception {
            if (fields != null) {
                for (Map.Entry<String, String> entry : fields.entrySet()) {
                    record.put(entry.getKey(), entry.getValue());
                }
            }
        }
    }

    public static class TrackerEvent {
        PageModel pageModel;
        LoginModel loginModel;
        UserModel userModel;

        public TrackerEvent withPageModel(PageModel pageModel) {
            this.pageModel = pageModel;
            return this;
        }

        public TrackerEvent withLoginModel(LoginModel loginModel) {
            this.loginModel = loginModel;
            return this;
        }

        public TrackerEvent withMeModel(UserModel userModel) {
            this.userModel = userModel;
            return this;
        }
    }
}
