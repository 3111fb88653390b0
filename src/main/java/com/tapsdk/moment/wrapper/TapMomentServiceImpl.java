/*
 * Implements the bridge service by forwarding each call to the matching static TapMoment method.
 * Most calls are logged with their arguments first through the "common_log" logger. Two methods do
 * work of their own: directlyOpen parses the extras JSON text into a string map before forwarding,
 * and setRequestOrientation turns TapMoment orientation constants into ActivityInfo values on the
 * given activity. setCallback carries results the other way, turning each TapMoment callback into
 * a JSON string. The class keeps no state besides its logger.
 */
package com.tapsdk.moment.wrapper;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.tapsdk.moment.TapMoment;
import com.tds.common.bridge.BridgeCallback;
import com.tds.common.bridge.utils.BridgeJsonHelper;
import com.tds.common.log.Logger;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TapMomentServiceImpl implements TapMomentService {

    private static final String TAG = "TapMomentServiceImpl";

    /**
     * Each instance fetches the "common_log" logger, and every message is tagged with TAG.
     */
    private Logger logger = Logger.get("common_log");

    @Override
    public void setCallback(final BridgeCallback callback) {
        logger.i(TAG, "setCallback");
        // Registers a TapMoment callback that puts each code and message into a map and passes it
        // to the bridge callback as one JSON string built by BridgeJsonHelper.
        TapMoment.setCallback(new TapMoment.TapMomentCallback() {
            @Override
            public void onCallback(int code, String message) {
                Map<String, Object> param = new HashMap<>();
                param.put("code", code);
                param.put("message", message);
                String data = BridgeJsonHelper.object2JsonString(param);
                callback.onResult(data);
            }
        });
    }

    @Override
    public void init(String clientId, Activity activity) {
        logger.i(TAG, "init(clientId:" + clientId + ")");
        TapMoment.init(activity, clientId);
    }

    @Override
    public void init(String clientId, Activity activity, boolean isCN) {
        logger.i(TAG, "init(clientId:" + clientId + ",isCN:" + isCN + ")");
        TapMoment.init(activity, clientId, isCN);
    }

    @Override
    public void fetchNotification() {
        logger.i(TAG, "fetchNotification");
        TapMoment.fetchNotification();
    }

    @Override
    public void open(int config) {
        logger.i(TAG, "open(config:" + config + ")");
        TapMoment.open(config);
    }

    /**
     * Forwarded without logging, unlike open(config).
     */
    @Override
    public void open() {
        TapMoment.open();
    }

    @Override
    public void setDefaultOrientation(int orientation) {
        TapMoment.setDefaultOrientation(orientation);
    }

    @Override
    public void openSceneEntry(int config, String sceneId) {
        logger.i(TAG, "openSceneEntry(config:" + config + ",sceneId:" + sceneId + ")");
        TapMoment.openSceneEntry(config, sceneId);
    }

    @Override
    public void directlyOpen(int config, String page, String extras) {
        logger.i(TAG, "directlyOpen(config::" + config + ",page:" + page + ",extras:" + extras);
        try {
            Map<String, String> params = new HashMap<>();
            // Malformed extras throw JSONException, which is printed here, and in that case
            // TapMoment is never called.
            JSONObject jsonObject = new JSONObject(extras);
            Iterator<String> it = jsonObject.keys();
            String key;
            while (it.hasNext()) {
                key = it.next();
                // JSON null values are dropped, and every other value must be a JSON string for
                // the cast. For example, {"a":"x","b":null} yields the map {a=x}.
                if (!jsonObject.isNull(key)) {
                    params.put(key, (String) jsonObject.get(key));
                }
            }
            // Reached only after every key has been copied without an exception.
            TapMoment.directlyOpen(config, page, params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void directlyOpen(String page, String extras) {
        logger.i(TAG, "directlyOpen(page:" + page + ",extras:" + extras);
        try {
            Map<String, String> params = new HashMap<>();
            // Parses extras exactly as the config overload does, then forwards without a config.
            JSONObject jsonObject = new JSONObject(extras);
            Iterator<String> it = jsonObject.keys();
            String key;
            while (it.hasNext()) {
                key = it.next();
                if (!jsonObject.isNull(key)) {
                    params.put(key, (String) jsonObject.get(key));
                }
            }
            TapMoment.directlyOpen(page, params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void openUserCenter(int config, String userId) {
        logger.i(TAG, "openUserCenter(config:" + config + ",userId:" + userId + ")");
        TapMoment.openUserCenter(config, userId);
    }

    @Override
    public void publishVideo(int config, String[] videoPath, String title, String desc) {
        logger.i(TAG, "publishVideo(config:" + config + ",videoPaths:" +
                Arrays.toString(videoPath) + ",title:" + title + ",desc:" + desc + ")");
        TapMoment.publishVideo(config, videoPath, title, desc);
    }

    /**
     * Like the other overloads without a config, this one forwards without logging.
     */
    @Override
    public void publishVideo(String[] videoPath, String title, String desc) {
        TapMoment.publishVideo(videoPath, title, desc);
    }

    /**
     * Reached through the bridge name "publishVideoImage", and both path arrays are logged with
     * Arrays.toString.
     */
    @Override
    public void publishVideo(int config, String[] videoPath, String[] imagePaths, String title,
                             String desc) {
        logger.i(TAG, "publishVideo(config:" + config + ",videoPaths:" +
                Arrays.toString(videoPath) + ",imagePaths:" +
                Arrays.toString(imagePaths) + ",title:" + title + ",desc:" + desc + ")");
        TapMoment.publishVideo(config, videoPath, imagePaths, title, desc);
    }

    @Override
    public void publishVideo(String[] videoPath, String[] imagePaths, String title, String desc) {
        TapMoment.publishVideo(videoPath, imagePaths, title, desc);
    }

    @Override
    public void close() {
        logger.i(TAG, "close");
        TapMoment.close();
    }

    @Override
    public void publish(int config, String[] imagePaths, String content) {
        logger.i(TAG, "publish(config:" + config + ",imagePaths:" + Arrays.toString(imagePaths) + ",content:" + content + ")");
        TapMoment.publish(config, imagePaths, content);
    }

    @Override
    public void publish(String[] imagePaths, String content) {
        TapMoment.publish(imagePaths, content);
    }

    @Override
    public void closeWithConfirmWindow(String title, String content) {
        logger.i(TAG, "closeWithConfirmWindow(title:" + title + ",content:" + content + ")");
        TapMoment.closeWithConfirmWindow(title, content);
    }

    @Override
    public void setRequestOrientation(Activity activity, int orientation) {
        logger.i(TAG, "setRequestOrientation(orientation:" + orientation + ")");
        // Portrait maps to fixed portrait, and landscape maps to sensor landscape, so either
        // landscape side is allowed. Default and sensor both map to full sensor rotation. Any
        // other value leaves the activity's requested orientation unchanged.
        if (orientation == TapMoment.ORIENTATION_PORTRAIT) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (orientation == TapMoment.ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else if (orientation == TapMoment.ORIENTATION_DEFAULT || orientation == TapMoment.ORIENTATION_SENSOR) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }
}
