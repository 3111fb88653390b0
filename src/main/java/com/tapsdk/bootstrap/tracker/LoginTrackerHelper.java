/*
 * Records the steps of the login flow as tracker events. Every public method builds one event from
 * a page model and a login model tagged with the id that SessionIdManager holds for key 1, then
 * calls track(). authorizationStart opens that session by dropping and re-registering it, and the
 * events in between reuse it. authorizationFail, authorizationCancel, tdsLoginSuccess and
 * tdsLoginFail each close the session by unregistering it after tracking. authorizationOpen stores
 * the authorization type in a static field that tdsLoginSuccess reports for non-automatic logins.
 * All methods are static synchronized, so the events and that field are serialized on the class
 * lock.
 */
package com.tapsdk.bootstrap.tracker;

import cn.leancloud.LCUser;

import com.tapsdk.bootstrap.account.TDSUser;
import com.tapsdk.bootstrap.utils.BootstrapLogger;
import com.taptap.sdk.Profile;
import com.taptap.sdk.TapLoginHelper;
import com.taptap.sdk.tracker.event.AuthorizationBackEvent;
import com.taptap.sdk.tracker.event.AuthorizationOpenEvent;
import com.tds.common.tracker.TdsTrackerManager;
import com.tds.common.tracker.model.LoginModel;
import com.tds.common.tracker.model.PageModel;
import com.tds.common.tracker.model.UserModel;
import com.tds.common.tracker.session.SessionIdManager;

public class LoginTrackerHelper {

    public LoginTrackerHelper() {
    }

    /**
     * Starts empty, so tdsLoginSuccess(false) called before any authorizationOpen reports an empty
     * login type. It is read and written only under the class lock.
     */
    private static String loginType = "";

    /**
     * Unregistering first discards any session left open by an earlier flow that never finished,
     * so the id registered here is fresh for the new flow.
     */
    public synchronized static void authorizationStart() {
        SessionIdManager.getInstance().unRegisterSession(1);
        SessionIdManager.getInstance().registerSession(1);
        BootstrapLogger.d("track authorization start");
        TdsTrackerManager.getInstance().withTrackerType(0)
                .withTrackerEvent(new TdsTrackerManager.TrackerEvent()
                        .withPageModel(new PageModel()
                                .withPageId("page_game")
                                .withPageName("游戏")
                        )
                        .withLoginModel(new LoginModel()
                                .withLoginAction("taptap_authorization_start")
                                .withLoginSessionId(SessionIdManager.getInstance().getSessionId(1))
                        )
                ).track();
    }

    /**
     * Maps the three supported authorization types to page ids. Any other type throws, and the
     * callers catch that to skip the whole event.
     */
    private static String getAuthorizationPageId(String authorizationType) throws Exception {
        switch (authorizationType) {
            case "taptap":
                return "page_taptap_authorization_taptap_client";
            case "webview":
                return "page_taptap_authorization_web";
            case "cloud_play":
                return "taptap_authorization_cloud_play";
            default:
                throw new Exception("not support pageId");
        }
    }

    /**
     * Accepts the same three types as getAuthorizationPageId and throws for the same others, so
     * the two lookups succeed or fail together.
     */
    private static String getAuthorizationPageName(String authorizationType) throws Exception {
        switch (authorizationType) {
            case "taptap":
                return "TapTap客户端";
            case "webview":
                return "TapTap网页授权";
            case "cloud_play":
                return "云玩";
            default:
                throw new Exception("not support pageId");
        }
    }

    public synchronized static void authorizationOpen(AuthorizationOpenEvent event) {
        BootstrapLogger.d("track authorizationOpen " + event.getAuthorizationType());
        // 保存当前登录类型
        loginType = event.getAuthorizationType();
        // loginType is stored before this try, so an unsupported type is still remembered for
        // tdsLoginSuccess even though its open event is not tracked.
        try {
            TdsTrackerManager.getInstance().withTrackerType(0)
                    .withTrackerEvent(new TdsTrackerManager.TrackerEvent()
                            .withPageModel(new PageModel()
                                    .withPageId(getAuthorizationPageId(event.getAuthorizationType()))
                                    .withPageName(getAuthorizationPageName(event.getAuthorizationType()))
                                    .withPageAction("appear")
                            )
                            .withLoginModel(new LoginModel()
                                    .withLoginType(event.getAuthorizationType())
                                    .withLoginAction("taptap_authorization_open")
                                    .withLoginSessionId(SessionIdManager.getInstance().getSessionId(1))
                            )
                    ).track();
        } catch (Exception e) {
            // Only the message is logged; the event is dropped and the login flow carries on.
            BootstrapLogger.e(e.getMessage());
        }
    }

    /**
     * Mirrors authorizationOpen with the "disappear" page action, but leaves loginType unchanged.
     * Example: type "webview" produces page id page_taptap_authorization_web with that action.
     */
    public synchronized static void authorizationBack(AuthorizationBackEvent event) {
        BootstrapLogger.d("track authorizationBack " + event.getAuthorizationType());
        try {
            TdsTrackerManager.getInstance().withTrackerType(0)
                    .withTrackerEvent(new TdsTrackerManager.TrackerEvent()
                            .withPageModel(new PageModel()
                                    .withPageId(getAuthorizationPageId(event.getAuthorizationType()))
                                    .withPageName(getAuthorizationPageName(event.getAuthorizationType()))
                                    .withPageAction("disappear")
                            )
                            .withLoginModel(new LoginModel()
                                    .withLoginType(event.getAuthorizationType())
                                    .withLoginAction("taptap_authorization_back")
                                    .withLoginSessionId(SessionIdManager.getInstance().getSessionId(1))
                            )
                    ).track();
        } catch (Exception e) {
            BootstrapLogger.e(e.getMessage());
        }
    }

    /**
     * Unlike authorizationOpen and authorizationBack, this method and the other fixed-page methods
     * have no try/catch, so a tracker exception propagates to the caller.
     */
    public synchronized static void authorizationToken() {
        BootstrapLogger.d("track authorization token");
        TdsTrackerManager.getInstance().withTrackerType(0)
                .withTrackerEvent(new TdsTrackerManager.TrackerEvent()
                        .withPageModel(new PageModel()
                                .withPageId("page_game")
                                .withPageName("游戏")
                        )
                        .withLoginModel(new LoginModel()
                                .withLoginAction("taptap_authorization_token")
                                .withLoginSessionId(SessionIdManager.getInstance().getSessionId(1))
                        )
                ).track();
    }

    /**
     * Tracked within the open session and does not end it.
     */
    public synchronized static void authorizationProfile() {
        BootstrapLogger.d("track authorization profile");
        TdsTrackerManager.getInstance().withTrackerType(0)
                .withTrackerEvent(new TdsTrackerManager.TrackerEvent()
                        .withPageModel(new PageModel()
                                .withPageId("page_game")
                                .withPageName("游戏")
                        )
                        .withLoginModel(new LoginModel()
                                .withLoginAction("taptap_authorization_profile")
                                .withLoginSessionId(SessionIdManager.getInstance().getSessionId(1))
                        )
                ).track();
    }

    /**
     * Does not unregister, so the tdsLogin events that follow share this session id until one of
     * them ends it.
     */
    public synchronized static void authorizationSuccess() {
        BootstrapLogger.d("track authorization success");
        TdsTrackerManager.getInstance().withTrackerType(0)
                .withTrackerEvent(new TdsTrackerManager.TrackerEvent()
                        .withPageModel(new PageModel()
                                .withPageId("page_game")
                                .withPageName("游戏")
                        )
                        .withLoginModel(new LoginModel()
                                .withLoginAction("taptap_authorization_success")
                                .withLoginSessionId(SessionIdManager.getInstance().getSessionId(1))
                        )
                ).track();
    }

    /**
     * The session id is read while the event is built, before the unregister below, so this event
     * still carries the id of the session it closes.
     */
    public synchronized static void authorizationFail(String errorMsg) {
        BootstrapLogger.d("track authorization fail " + errorMsg);
        TdsTrackerManager.getInstance().withTrackerType(0)
                .withTrackerEvent(new TdsTrackerManager.TrackerEvent()
                        .withPageModel(new PageModel()
                                .withPageId("page_game")
                                .withPageName("游戏")
                        )
                        .withLoginModel(new LoginModel()
                                .withLoginAction("taptap_authorization_fail")
                                .withLoginSessionId(SessionIdManager.getInstance().getSessionId(1))
                                .withLoginErrorMsg(errorMsg)
                        )
                ).track();
        SessionIdManager.getInstance().unRegisterSession(1);
    }

    /**
     * Ends the session the same way as authorizationFail but without an error message.
     */
    public synchronized static void authorizationCancel() {
        BootstrapLogger.d("track authorization cancel");
        TdsTrackerManager.getInstance().withTrackerType(0)
                .withTrackerEvent(new TdsTrackerManager.TrackerEvent()
                        .withPageModel(new PageModel()
                                .withPageId("page_game")
                                .withPageName("游戏")
                        )
                        .withLoginModel(new LoginModel()
                                .withLoginAction("taptap_authorization_cancel")
                                .withLoginSessionId(SessionIdManager.getInstance().getSessionId(1))
                        )
                ).track();
        SessionIdManager.getInstance().unRegisterSession(1);
    }

    /**
     * Registers nothing; it reuses whatever session authorizationStart left open.
     */
    public synchronized static void tdsLoginStart() {
        BootstrapLogger.d("track tdsLogin start");
        TdsTrackerManager.getInstance().withTrackerType(0)
                .withTrackerEvent(new TdsTrackerManager.TrackerEvent()
                        .withPageModel(new PageModel()
                                .withPageId("page_game")
                                .withPageName("游戏")
                        )
                        .withLoginModel(new LoginModel()
                                .withLoginAction("tds_login_start")
                                .withLoginSessionId(SessionIdManager.getInstance().getSessionId(1))
                        )
                ).track();
    }

    public synchronized static void tdsLoginSuccess(boolean isAuto) {
        BootstrapLogger.d("track tdsLogin success");
        // Example: after authorizationOpen with "webview", tdsLoginSuccess(false) reports
        // "webview" while tdsLoginSuccess(true) reports "auto".
        final String type = isAuto ? "auto" : loginType;

        final Profile profile = TapLoginHelper.getCurrentProfile();
        String openId = "";
        // With no current profile, the open id and the user name are both reported as empty
        // strings.
        if (null != profile) {
            openId = profile.getOpenid();
        }

        UserModel userModel = new UserModel();
        LCUser currentUser = TDSUser.currentUser();
        // The user id is set only when a current user exists; otherwise it keeps UserModel's
        // default.
        if (null != currentUser) {
            userModel.tdsUserId = currentUser.getObjectId();
        }
        userModel.taptapOpenId = openId;
        userModel.tdsUserName = profile != null ? profile.getName() : "";

        TdsTrackerManager.getInstance().withTrackerType(0)
                .withTrackerEvent(new TdsTrackerManager.TrackerEvent()
                        .withPageModel(new PageModel()
                                .withPageId("page_game")
                                .withPageName("游戏")
                        )
                        .withLoginModel(new LoginModel()
                                .withLoginType(type)
                                .withLoginAction("tds_login_success")
                                .withLoginSessionId(SessionIdManager.getInstance().getSessionId(1))
                        )
                        .withMeModel(userModel)
                ).track();
        // A successful login closes the session only after the event with the user details has
        // been tracked.
        SessionIdManager.getInstance().unRegisterSession(1);
    }

    /**
     * Ends the session like tdsLoginSuccess, but records the error message and no user details.
     */
    public synchronized static void tdsLoginFail(String errorMsg) {
        BootstrapLogger.d("track tdsLogin fail");
        TdsTrackerManager.getInstance().withTrackerType(0)
                .withTrackerEvent(new TdsTrackerManager.TrackerEvent()
                        .withPageModel(new PageModel()
                                .withPageId("page_game")
                                .withPageName("游戏")
                        )
                        .withLoginModel(new LoginModel()
                                .withLoginAction("tds_login_fail")
                                .withLoginSessionId(SessionIdManager.getInstance().getSessionId(1))
                                .withLoginErrorMsg(errorMsg)
                        )
                ).track();
        SessionIdManager.getInstance().unRegisterSession(1);
    }

}
