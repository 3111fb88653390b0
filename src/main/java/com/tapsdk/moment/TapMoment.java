/*
 * Static entry point of the moment SDK. Init stores the client id and host activity, and reports
 * the host's resume and pause through the single TapMomentCallback. It also registers one local
 * broadcast receiver that turns moment actions into CALLBACK_CODE_* calls on that callback. Each
 * open or publish method checks init, builds JSON from its arguments and ends in openTapMoment,
 * which packs a Bundle for TapTapMomentPlatform.showMomentDialog. Close methods act at once if the
 * dialog is showing, or else hand their steps to the platform's show callback. fetchNotification
 * gets a token from TapTapMomentModel, then asks NoticeHandler for notices.
 */
package com.tapsdk.moment;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.tapsdk.moment.utils.SimpleLocalBroadcastManager;
import com.tapsdk.moment.view.Alert;
import com.tapsdk.moment.view.BottomSheet;
import com.tapsdk.moment.view.FilePicker;
import com.tds.common.net.Skynet;
import com.tds.common.net.TdsApiClient;
import com.tds.common.net.TdsHttp;
import com.tds.common.net.XUAParams;
import com.tds.common.reactor.exceptions.FlowException;
import com.tds.common.utils.GUIDHelper;
import com.tds.common.utils.UIUtils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class TapMoment {

    /**
     * Codes passed to TapMomentCallback.onCallback. Each group has a base value, and the other
     * codes in the group add 100 or 200 to it: PUBLISH_FAIL is 10000 + 100 = 10100 and
     * PUBLISH_CANCEL is 10000 + 200 = 10200.
     */
    @Keep
    public static final int CALLBACK_CODE_PUBLISH_SUCCESS = 10000;
    @Keep
    public static final int CALLBACK_CODE_PUBLISH_FAIL = CALLBACK_CODE_PUBLISH_SUCCESS + 100;
    @Keep
    public static final int CALLBACK_CODE_PUBLISH_CANCEL = CALLBACK_CODE_PUBLISH_SUCCESS + 200;
    @Keep
    public static final int CALLBACK_CODE_GET_NOTICE_SUCCESS = 20000;
    @Keep
    public static final int CALLBACK_CODE_GET_NOTICE_FAIL = CALLBACK_CODE_GET_NOTICE_SUCCESS + 100;
    @Keep
    public static final int CALLBACK_CODE_MOMENT_APPEAR = 30000;
    @Keep
    public static final int CALLBACK_CODE_MOMENT_DISAPPEAR = CALLBACK_CODE_MOMENT_APPEAR + 100;
    @Keep
    public static final int CALLBACK_CODE_INIT_SUCCESS = 40000;
    @Keep
    public static final int CALLBACK_CODE_INIT_FAIL = CALLBACK_CODE_INIT_SUCCESS + 100;
    @Keep
    public static final int CALLBACK_CODE_ClOSE_CANCEL = 50000;
    @Keep
    public static final int CALLBACK_CODE_ClOSE_CONFIRM = CALLBACK_CODE_ClOSE_CANCEL + 100;
    @Keep
    public static final int CALLBACK_CODE_LOGIN_SUCCESS = 60000;
    @Keep
    public static final int CALLBACK_CODE_SCENE_EVENT = 70000;
    /**
     * Lifecycle codes for the host activity: ON_STOP is sent from onActivityPaused, not
     * onActivityStopped, and ON_RESUME is sent from onActivityResumed.
     */
    @Keep
    public static final int CALLBACK_CODE_ON_STOP = 500;
    @Keep
    public static final int CALLBACK_CODE_ON_RESUME = 600;

    @Keep
    public static final int SDK_VERSION = 32802001;
    @Keep
    public static final String SDK_VERSION_NAME = "3.28.2";
    /**
     * Key under which initSkynet registers this SDK's API client with Skynet.
     */
    @Keep
    public static final String SDK_NAME = "TdsMoment";
    /**
     * Every init call sets this from isTapTapCN, even one that then fails for a null activity; the
     * two-argument init sets it to true.
     */
    public static boolean isCN = false;

    /**
     * Orientation values travel through Config into the Bundle's "orientation" int, and -1 is what
     * a fresh Config holds; these fields are not final.
     */
    @Keep
    public static int ORIENTATION_DEFAULT = -1;

    @Keep
    public static int ORIENTATION_LANDSCAPE = 0;

    @Keep
    public static int ORIENTATION_PORTRAIT = 1;

    @Keep
    public static int ORIENTATION_SENSOR = 2;

    /**
     * Show types copied from MomentComponent and written as "show_type" into the Bundle: COMMON
     * for open(), MOMENT for publish, VIDEO for publishVideo, USER for user pages, SCENE for scene
     * entries.
     */
    @Keep
    static int MOMENT_TYPE_COMMON = MomentComponent.COMMON.type;
    @Keep
    static int MOMENT_TYPE_PUBLISH_CONTENT = MomentComponent.MOMENT.type;
    @Keep
    static int MOMENT_TYPE_PUBLISH_VIDEO = MomentComponent.VIDEO.type;
    @Keep
    static int MOMENT_TYPE_USER_DOMAIN = MomentComponent.USER.type;
    @Keep
    static int MOMENT_TYPE_SCENE_ENTRY = MomentComponent.SCENE.type;

    public static final String TAG = "TapTapMomentSdk";
    /**
     * Action strings sent through SimpleLocalBroadcastManager; the receiver registered in initSdk
     * maps each one to its CALLBACK_CODE_*, and the two close actions come from the confirm dialog
     * in closeMoment(title, description).
     */
    public static final String TAP_MOMENT_PUBLISH_SUCCESS_ACTION = "publish_success.moment.taptap.action";
    public static final String TAP_MOMENT_PUBLISH_FAIL_ACTION = "publish_fail.moment.taptap.action";
    public static final String TAP_MOMENT_PUBLISH_CANCEL_ACTION = "publish_cancel.moment.taptap.action";
    public static final String TAP_MOMENT_APPEAR_ACTION = "appear.moment.taptap.action";
    public static final String TAP_MOMENT_DISAPPEAR_ACTION = "disappear.moment.taptap.action";
    public static final String TAP_MOMENT_CLOSE_CANCEL_ACTION = "close_cancel.moment.taptap.action";
    public static final String TAP_MOMENT_CLOSE_CONFIRM_ACTION = "close_confirm.moment.taptap.action";
    public static final String TAP_MOMENT_LOGIN_SUCCESS_ACTION = "login_success.moment.taptap.action";
    public static final String TAP_MOMENT_SCENE_EVENT_ACTION = "scene_event.moment.taptap.action";

    /**
     * Set only when initSdk gets past the null-activity check; checkInit treats a non-null value
     * as the init flag, and both the Bundle and the notice request send it.
     */
    private static String clientId;
    /**
     * Read each time an event fires, so a callback set after init still gets later events but
     * misses INIT_SUCCESS.
     */
    private static TapMomentCallback tapMomentListener;
    /**
     * Held so the next init can unregister it before adding a new one, leaving one set of host
     * lifecycle hooks at a time.
     */
    private static Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    /**
     * Read at call time by every overload without an orientation argument, so
     * setDefaultOrientation affects only later calls.
     */
    @Keep
    public static int defaultOrientation = ORIENTATION_DEFAULT;

    /**
     * Token source for fetchNotification.
     */
    private static TapTapMomentModel model = new TapTapMomentModel();

    /**
     * pageType values and extraParams keys accepted by directlyOpen.
     */
    public static class Page {
        @Keep
        public static final String PAGE_SCENE_ID_EXTRA_PARAM = "scene_id";
        @Keep
        public static final String PAGE_USER_ID_EXTRA_PARAM = "user_id";
        @Keep
        public static final String PAGE_USER = "tap://moment/user/";
        @Keep
        public static final String PAGE_SHORT_CUT = "tap://moment/scene/";
    }

    /**
     * @param activity   宿主activity
     * @param tdsClient  注册于tap开发者服务平台上对应的tdsClient
     * @param isTapTapCN 是否登陆taptap国内或国际版
     */
    @Keep
    public static void init(Activity activity, String tdsClient, boolean isTapTapCN) {
        initSdk(activity, tdsClient, isTapTapCN);
    }

    /**
     * 初始化SDK
     *
     * @param activity  宿主activity
     * @param tdsClient 注册于tap开发者服务平台上对应的tdsClient
     */
    @Keep
    public static void init(Activity activity, String tdsClient) {
        // Goes through initSdk with isTapTapCN set to true.
        initSdk(activity, tdsClient);
    }

    /**
     * 设置时刻事件回调
     */
    @Keep
    public static void setCallback(TapMomentCallback callback) {
        tapMomentListener = callback;
    }

    /**
     * 设置默认时刻窗口方向
     */
    @Keep
    public static void setDefaultOrientation(int orientation) {
        defaultOrientation = orientation;
    }

    /**
     * 打开时刻窗口
     */
    @Keep
    public static void open(int orientation) {
        // Always opens the COMMON page; the init check runs inside openTapMoment(Config).
        Config config = new Config();
        config.setOrientation(orientation);
        openTapMoment(config);
    }

    /**
     * 打开时刻窗口
     */
    @Keep
    public static void open() {
        open(defaultOrientation);
    }

    @Keep
    public static void directlyOpen(int orientation, @NonNull String pageType, Map<String, String> extraParams) {
        // pageType is matched with equals, so it must equal a Page constant exactly. The id is
        // looked up in extraParams under the matching key, so a missing key passes null on as the
        // id, and any other page type throws IllegalArgumentException.
        if (pageType.equals(Page.PAGE_SHORT_CUT)) {
            openSceneEntry(orientation, extraParams.get(Page.PAGE_SCENE_ID_EXTRA_PARAM));
        } else if (pageType.equals(Page.PAGE_USER)) {
            openUserCenter(orientation, extraParams.get(Page.PAGE_USER_ID_EXTRA_PARAM));
        } else {
            throw new IllegalArgumentException("unsupported page type");
        }
    }
    @Keep
    public static void directlyOpen(@NonNull String pageType, Map<String, String> extraParams) {
        directlyOpen(defaultOrientation, pageType, extraParams);
    }

    @Keep
    public static void openSceneEntry(int orientation, @NonNull String id) {
        Config config = new Config();
        config.setOrientation(orientation);
        // Runs after Config is built but before anything is sent; it throws RuntimeException if
        // init has not run or the platform has no activity.
        checkInit();
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The scene id goes into the request params ("params" in the Bundle), while the "data"
        // payload is left empty.
        openTapMoment(config, MOMENT_TYPE_SCENE_ENTRY, null, params);
    }

    @Keep
    public static void openSceneEntry(@NonNull String id) {
        openSceneEntry(defaultOrientation, id);

    }

    /**
     * 打开对应用户的时刻
     *
     * @param userId 用户id
     */
    @Keep
    public static void openUserCenter(int orientation, @NonNull String userId) {
        checkInit();
        Config config = new Config();
        config.setOrientation(orientation);
        Log.d("moment", "openUserMoment id = " + userId);
        JSONObject params = new JSONObject();
        try {
            params.put("id", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Same route as openSceneEntry: the user id travels under "id" in the request params.
        openTapMoment(config, MOMENT_TYPE_USER_DOMAIN, null, params);

    }

    /**
     * 打开对应用户的时刻
     *
     * @param userId 用户id
     */
    @Keep
    public static void openUserCenter(@NonNull String userId) {
        openUserCenter(defaultOrientation, userId);
    }

    /**
     * 发布视频时刻
     *
     * @param videoUris 视频路径
     * @param title     动态标题
     * @param desc      动态描述
     */
    @Keep
    public static void publishVideo(int orientation, @NonNull String[] videoUris, String title, String desc) {
        checkInit();
        Config config = new Config();
        config.setOrientation(orientation);
        // FilePicker resolves the uris against the platform activity into a JSON array. A null or
        // empty array is left out of the payload, and so is a null or empty title or desc, so only
        // supplied fields reach the dialog.
        JSONArray videoArray = FilePicker.getFileValidPathArray(videoUris, TapTapMomentPlatform.getActivity());
        JSONObject dataParams = new JSONObject();
        try {
            if (videoArray != null && videoArray.length() > 0) {
                dataParams.put("video_paths", videoArray);
            }
            if (title != null && title.length() > 0) {
                dataParams.put("title", title);
            }

            if (desc != null && desc.length() > 0) {
                dataParams.put("desc", desc);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent as the "data" payload with no request params.
        openTapMoment(config, MOMENT_TYPE_PUBLISH_VIDEO, dataParams);

    }

    /**
     * 发布视频时刻
     *
     * @param videoUris 视频路径
     * @param title     动态标题
     * @param desc      动态描述
     */
    @Keep
    public static void publishVideo(@NonNull String[] videoUris, String title, String desc) {
        publishVideo(defaultOrientation, videoUris, title, desc);
    }

    /**
     * 发布视频时刻
     *
     * @param videoUris 视频路径
     * @param imgUris   图片路径
     * @param title     动态标题
     * @param desc      动态描述
     */
    @Keep
    public static void publishVideo(int orientation, @NonNull String[] videoUris, @NonNull String[] imgUris, String title, String desc) {
        checkInit();
        Config config = new Config();
        config.setOrientation(orientation);
        JSONArray videoArray = FilePicker.getFileValidPathArray(videoUris, TapTapMomentPlatform.getActivity());
        // Images are resolved the same way as videos, and both arrays can be sent together under
        // separate keys.
        JSONArray imgArray = FilePicker.getFileValidPathArray(imgUris, TapTapMomentPlatform.getActivity());
        JSONObject dataParams = new JSONObject();
        try {
            if (videoArray != null && videoArray.length() > 0) {
                dataParams.put("video_paths", videoArray);
            }
            if (imgArray != null && imgArray.length() > 0) {
                dataParams.put("image_paths", imgArray);
            }

            if (title != null && title.length() > 0) {
                dataParams.put("title", title);
            }

            if (desc != null && desc.length() > 0) {
                dataParams.put("desc", desc);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        openTapMoment(config, MOMENT_TYPE_PUBLISH_VIDEO, dataParams);
    }

    /**
     * 发布视频时刻
     *
     * @param videoUris 视频路径
     * @param imgUris   图片路径
     * @param title     动态标题
     * @param desc      动态描述
     */
    @Keep
    public static void publishVideo(@NonNull String[] videoUris, @NonNull String[] imgUris, String title, String desc) {
        publishVideo(defaultOrientation, videoUris, imgUris, title, desc);
    }

    /**
     * 发布图文时刻
     */
    @Keep
    public static void publish(int orientation, @NonNull String[] imgUris, String text) {
        Config config = new Config();
        config.setOrientation(orientation);
        // publishMoment does the init check and builds the payload.
        publishMoment(config, imgUris, text);
    }

    /**
     * 发布图文时刻，画面方向为默认方向
     */
    @Keep
    public static void publish(@NonNull String[] imgUris, String text) {
        publish(defaultOrientation, imgUris, text);
    }

    /**
     * 关闭时刻页面
     */
    @Keep
    public static void close() {
        closeMoment();
    }

    /**
     * 弹出确认弹框后，关闭时刻页面
     */
    @Keep
    public static void closeWithConfirmWindow(String title, String description) {
        closeMoment(title, description);
    }

    /**
     * 获取公告内容
     */
    @Keep
    public static void fetchNotification() {
        // Asynchronous: the result arrives later as GET_NOTICE_SUCCESS (20000) with the notice
        // data, or as GET_NOTICE_FAIL (20100) with an error text.
        getNoticeData();
    }

    private static void initSdk(Activity activity, String tdsClient) {
        initSdk(activity, tdsClient, true);
    }

    private static void initSdk(Activity activity, String tdsClient, boolean isTapTapCN) {
        isCN = isTapTapCN;
        // A null activity ends init early and leaves clientId as it was, so if the first init
        // fails here, later open calls still throw from checkInit.
        if (activity == null) {
            if (tapMomentListener != null) {
                tapMomentListener.onCallback(CALLBACK_CODE_INIT_FAIL, "invalid activity");
            }
            return;
        }
        // The API client and the platform activity are set up before clientId, and clientId is
        // what checkInit treats as proof of init.
        initSkynet();
        TapTapMomentPlatform.init(activity);
        clientId = tdsClient;
        // Each successful init replaces the previously registered lifecycle callbacks.
        if (lifecycleCallbacks != null) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
        // Only the activity held by TapTapMomentPlatform triggers callbacks: pause sends 500 and
        // resume sends 600. The other lifecycle events do nothing.
        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (activity == TapTapMomentPlatform.getActivity() && tapMomentListener != null) {
                    tapMomentListener.onCallback(CALLBACK_CODE_ON_RESUME, "");
                }

            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (activity == TapTapMomentPlatform.getActivity() && tapMomentListener != null) {
                    tapMomentListener.onCallback(CALLBACK_CODE_ON_STOP, "");
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        };
        activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        SimpleLocalBroadcastManager broadcastManager = SimpleLocalBroadcastManager.getInstance();
        // Called before the new receiver is registered, so each init installs its own receiver on
        // the shared manager.
        broadcastManager.unRegisterReceiver();
        broadcastManager.registerReceiver(new SimpleLocalBroadcastManager.BroadcastReceiver() {
            @Override
            public void onReceive(String action, Map<String, String> extra) {
                // With no callback set, events are dropped, not queued.
                if (action == null || tapMomentListener == null) {
                    return;
                }

                switch (action) {
                    case TapMoment.TAP_MOMENT_PUBLISH_SUCCESS_ACTION:
                        tapMomentListener.onCallback(CALLBACK_CODE_PUBLISH_SUCCESS, "");
                        break;
                    case TapMoment.TAP_MOMENT_PUBLISH_FAIL_ACTION:
                        tapMomentListener.onCallback(CALLBACK_CODE_PUBLISH_FAIL, "");
                        break;
                    case TapMoment.TAP_MOMENT_PUBLISH_CANCEL_ACTION:
                        tapMomentListener.onCallback(CALLBACK_CODE_PUBLISH_CANCEL, "");
                        break;
                    case TapMoment.TAP_MOMENT_APPEAR_ACTION:
                        tapMomentListener.onCallback(CALLBACK_CODE_MOMENT_APPEAR, "");
                        break;
                    case TapMoment.TAP_MOMENT_DISAPPEAR_ACTION:
                        tapMomentListener.onCallback(CALLBACK_CODE_MOMENT_DISAPPEAR, "");
                        break;
                    case TapMoment.TAP_MOMENT_CLOSE_CANCEL_ACTION:
                        tapMomentListener.onCallback(CALLBACK_CODE_ClOSE_CANCEL, "");
                        break;
                    case TapMoment.TAP_MOMENT_CLOSE_CONFIRM_ACTION:
                        tapMomentListener.onCallback(CALLBACK_CODE_ClOSE_CONFIRM, "");
                        break;
                    case TapMoment.TAP_MOMENT_LOGIN_SUCCESS_ACTION:
                        // Login and scene events pass a value from the broadcast extras as the
                        // message; the other actions pass an empty string.
                        tapMomentListener.onCallback(CALLBACK_CODE_LOGIN_SUCCESS, extra.get("token"));
                        break;
                    case TapMoment.TAP_MOMENT_SCENE_EVENT_ACTION:
                        tapMomentListener.onCallback(CALLBACK_CODE_SCENE_EVENT, extra.get("event"));
                        break;
                    default:
                        break;
                }
            }
        });
        // Only a callback set before init hears about success.
        if (tapMomentListener != null) {
            tapMomentListener.onCallback(CALLBACK_CODE_INIT_SUCCESS, "");
        }
    }

    /**
     * Builds an HTTP API client and registers it with Skynet under SDK_NAME; each init registers
     * it again.
     */
    private static void initSkynet() {
        TdsHttp.Client client = TdsHttp.newClientBuilder().build();
        TdsApiClient apiClient = new TdsApiClient.Builder()
            .baseUrl("")
            .tdsClient(client)
            .build();
        Skynet.getInstance().registerTdsClient(SDK_NAME, apiClient);
    }

    private static XUAParams makeCommonHeaders() {
        Activity activity = TapTapMomentPlatform.getActivity();
        GUIDHelper.INSTANCE.init(activity);
        return XUAParams.getCommonXUAParams(SDK_NAME,
            SDK_VERSION,
            SDK_VERSION_NAME);
    }

    private static void getNoticeData() {
        // true is passed as showAlert, which the model forwards only on its XD SDK path.
        model.getAccessToken(true, new TapTapMomentModel.GetTapTokenListener() {
            @Override
            public void onSuccess(String tapToken) {
                // If either value is missing, the method reports 20100 and makes no request; for
                // example, fetchNotification before any init leaves clientId null.
                if (tapToken == null || clientId == null) {
                    if (tapMomentListener != null) {
                        tapMomentListener.onCallback(CALLBACK_CODE_GET_NOTICE_FAIL, "invalid token or clientId");
                    }
                    return;
                }
                AccessToken accessToken = null;
                try {
                    // The token string is parsed as JSON into an AccessToken; if parsing fails,
                    // the callback gets 20100 with "invalid token".
                    accessToken = new AccessToken(tapToken);
                } catch (JSONException e) {
                    if (tapMomentListener != null) {
                        tapMomentListener.onCallback(CALLBACK_CODE_GET_NOTICE_FAIL, "invalid token");
                    }
                    throw new RuntimeException(e);
                }
                sendNoticeRequest(accessToken);
            }

            @Override
            public void onFail(FlowException e) {
                if (tapMomentListener != null) {
                    tapMomentListener.onCallback(CALLBACK_CODE_GET_NOTICE_FAIL, e.getMessage());
                }

            }
        });
    }

    private static void sendNoticeRequest(AccessToken accessToken) {
        // Each request passes a new listener to NoticeHandler; its success maps to 20000 with the
        // data, and its failure maps to 20100 with the error message.
        NoticeHandler.getInstance(new NoticeHandler.NoticeListener() {
            @Override
            public void onGetNoticeSuccess(String data) {
                if (tapMomentListener != null) {
                    tapMomentListener.onCallback(CALLBACK_CODE_GET_NOTICE_SUCCESS, data);
                }
            }

            @Override
            public void onGetNoticeFail(String errorMsg) {
                if (tapMomentListener != null) {
                    tapMomentListener.onCallback(CALLBACK_CODE_GET_NOTICE_FAIL, errorMsg);
                }
            }
        }).startObserverNotice(clientId, accessToken);
    }

    /**
     * The only openTapMoment overload that runs checkInit; the three- and four-argument overloads
     * never check, so any new caller must call checkInit first.
     */
    private static void openTapMoment(Config config) {
        checkInit();
        openTapMoment(config, MOMENT_TYPE_COMMON, null);
    }

    /**
     * Public and takes a Config, so callers choose the orientation; images go under "image_paths"
     * and non-empty text under "content" in the data payload.
     */
    public static void publishMoment(Config config, @NonNull String[] imgUris, String text) {
        checkInit();
        JSONArray imgArray = FilePicker.getFileValidPathArray(imgUris, TapTapMomentPlatform.getActivity());
        JSONObject dataParams = new JSONObject();
        try {
            if (imgArray != null && imgArray.length() > 0) {
                dataParams.put("image_paths", imgArray);
            }

            if (text != null && text.length() > 0) {
                dataParams.put("content", text);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        openTapMoment(config, MOMENT_TYPE_PUBLISH_CONTENT, dataParams);
    }

    /**
     * Unlike openUserCenter, this sends the id under "tap_id" instead of "id", still in the
     * request params.
     */
    static void openUserMomentById(Config config, @NonNull String userId) {
        Log.d("moment", "openUserMomentById id = " + userId);
        checkInit();
        JSONObject dataParams = new JSONObject();
        try {
            dataParams.put("tap_id", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        openTapMoment(config, MOMENT_TYPE_USER_DOMAIN, null, dataParams);
    }

    private static void openTapMoment(Config config, int showType, JSONObject params) {
        openTapMoment(config, showType, params, null);
    }

    /**
     * Bundle read by the dialog: type "moment", client id, orientation and show type. "data" holds
     * the payload JSON text, or an empty string when there is none, and "params" is added only
     * when request params exist. For example, openUserCenter("42") gives show_type USER, data ""
     * and params {"id":"42"}.
     */
    private static void openTapMoment(Config config, int showType, JSONObject params, JSONObject requestParams) {
        Bundle bundle = new Bundle();
        bundle.putString("type", "moment");
        bundle.putString("client_id", clientId);
        bundle.putInt("orientation", config.orientation);
        bundle.putInt("show_type", showType);
        bundle.putString("data", params == null ? "" : params.toString());
        if (requestParams != null) {
            bundle.putString("params", requestParams.toString());
        }
        TapTapMomentPlatform.showMomentDialog(bundle);
    }

    private static void closeMoment() {
        // If the dialog is showing, the bottom sheet and the dialog are closed now; otherwise the
        // same two steps are passed to the platform's show callback to run there.
        if (TapTapMomentPlatform.isShowing()) {
            BottomSheet.dismissWhenShow();
            TapTapMomentPlatform.closeMomentDialog();
        } else {
            TapTapMomentPlatform.setMomentShowCallback(new Runnable() {
                @Override
                public void run() {
                    BottomSheet.dismissWhenShow();
                    TapTapMomentPlatform.closeMomentDialog();
                }
            });
        }
    }

    private static void closeMoment(String title, String description) {
        // A null or empty title or description falls back to a localized default, while both
        // button labels always come from localized strings.
        Alert alert = Alert.newInstance(TextUtils.isEmpty(title) ? UIUtils.getLocalizedString(TapTapMomentPlatform.getActivity(), R.string.moment_dialog_title) : title,
            TextUtils.isEmpty(description) ? UIUtils.getLocalizedString(TapTapMomentPlatform.getActivity(), R.string.moment_dialog_content) : description,
            UIUtils.getLocalizedString(TapTapMomentPlatform.getActivity(), R.string.moment_dialog_confirm),
            UIUtils.getLocalizedString(TapTapMomentPlatform.getActivity(), R.string.moment_dialog_cancel),
            false,
            new Alert.ClickStub() {
                @Override
                public void onPositive() {
                    // Confirm broadcasts the close-confirm action, which the receiver from init
                    // turns into 50100, and then closes the dialog through closeMoment().
                    super.onPositive();
                    SimpleLocalBroadcastManager.getInstance().sendBroadcast(TAP_MOMENT_CLOSE_CONFIRM_ACTION);
                    closeMoment();
                }

                @Override
                public void onNegative() {
                    // Cancel only reports 50000 through the broadcast; the moment page stays open.
                    super.onNegative();
                    SimpleLocalBroadcastManager.getInstance().sendBroadcast(TAP_MOMENT_CLOSE_CANCEL_ACTION);

                }
            }
        );
        // The alert is shown on the platform activity's FragmentManager now, or passed to the show
        // callback, as in closeMoment().
        if (TapTapMomentPlatform.isShowing()) {
            alert.show(TapTapMomentPlatform.getActivity().getFragmentManager(), Alert.TAG);
        } else {
            TapTapMomentPlatform.setMomentShowCallback(new Runnable() {
                @Override
                public void run() {
                    alert.show(TapTapMomentPlatform.getActivity().getFragmentManager(), Alert.TAG);
                }
            });
        }
    }

    private static void checkInit() {
        // Both failures throw an unchecked RuntimeException instead of reporting through the
        // callback.
        if (clientId == null) {
            throw new RuntimeException("please init first");
        }

        if (TapTapMomentPlatform.getActivity() == null) {
            throw new RuntimeException("invalid activity setting");
        }
    }

    @Keep
    public static class Config {
        /**
         * Starts at ORIENTATION_DEFAULT (-1) unless setOrientation is called; openTapMoment copies
         * it into the Bundle.
         */
        public int orientation = TapMoment.ORIENTATION_DEFAULT;

        @Keep
        public void setOrientation(int orientation) {
            this.orientation = orientation;
        }
    }

    /**
     * Tap moment 回调接口
     */
    @Keep
    public interface TapMomentCallback {
        /**
         * @param code    回调类型
         * @param message 回调信息
         */
        @Keep
        void onCallback(int code, String message);
    }

    public static String getSdkVersion(){
        return "1.3.0";
    }
}
