/*
 * Declares the operations exposed over the bridge under the service name "TapMomentService". Each
 * one is bound to the bridge name in its BridgeMethod annotation and receives its arguments by the
 * names in its BridgeParam annotations. Several bridge names are shared by two Java methods, which
 * differ only in whether an int "config" is passed. TapMomentServiceImpl forwards each method to
 * TapMoment. Parameters marked with arrayClz are String arrays, while Activity parameters carry no
 * bridge name.
 */
package com.tapsdk.moment.wrapper;

import android.app.Activity;

import com.tds.common.bridge.BridgeCallback;
import com.tds.common.bridge.IBridgeService;
import com.tds.common.bridge.annotation.BridgeMethod;
import com.tds.common.bridge.annotation.BridgeParam;
import com.tds.common.bridge.annotation.BridgeService;

@BridgeService("TapMomentService")
public interface TapMomentService extends IBridgeService {

    /**
     * Results come back through this callback, and the implementation sends each one as JSON
     * holding "code" and "message".
     */
    @BridgeMethod("setCallback")
    void setCallback(BridgeCallback callback);


    @BridgeMethod("init")
    void init(@BridgeParam("clientId") String clientId, Activity activity);


    /**
     * The "regionType" argument binds to isCN, which is a boolean and not a region value.
     */
    @BridgeMethod("initWithRegion")
    void init(@BridgeParam("clientId") String clientId, Activity activity,
              @BridgeParam("regionType") boolean isCN);

    @BridgeMethod("fetchNotification")
    void fetchNotification();

    /**
     * Shares the bridge name "open" with the variant below that takes no config.
     */
    @BridgeMethod("open")
    void open(@BridgeParam("config") int config);

    @BridgeMethod("open")
    void open();

    @BridgeMethod("setDefaultOrientation")
    void setDefaultOrientation(@BridgeParam("orientation") int orientation);

    /**
     * sceneId is passed through as given, together with the config.
     */
    @BridgeMethod("openSceneEntry")
    void openSceneEntry(@BridgeParam("config") int config, @BridgeParam("sceneId") String sceneId);

    /**
     * extras is a JSON object sent as text, and the implementation copies its string values into a
     * map.
     */
    @BridgeMethod("directlyOpen")
    void directlyOpen(@BridgeParam("config") int config, @BridgeParam("page") String page, @BridgeParam("extras") String extras);

    @BridgeMethod("directlyOpen")
    void directlyOpen(@BridgeParam("page") String page, @BridgeParam("extras") String extras);

    @BridgeMethod("openUserCenter")
    void openUserCenter(@BridgeParam("config") int config, @BridgeParam("userId") String userId);

    @BridgeMethod("publishVideo")
    void publishVideo(@BridgeParam("config") int config,
                      @BridgeParam(value = "videoPaths", arrayClz = String.class) String[] videoPaths,
                      @BridgeParam("title") String title,
                      @BridgeParam("desc") String desc);

    @BridgeMethod("publishVideo")
    void publishVideo(@BridgeParam(value = "videoPaths", arrayClz = String.class) String[] videoPaths,
                      @BridgeParam("title") String title,
                      @BridgeParam("desc") String desc);

    /**
     * The video-and-image variants use the separate name "publishVideoImage", although the Java
     * method is still publishVideo.
     */
    @BridgeMethod("publishVideoImage")
    void publishVideo(@BridgeParam("config") int config,
                      @BridgeParam(value = "videoPaths", arrayClz = String.class) String[] videoPaths,
                      @BridgeParam(value = "imagePaths", arrayClz = String.class)
                      String[] imagePaths, @BridgeParam("title") String title,
                      @BridgeParam("desc") String desc);

    @BridgeMethod("publishVideoImage")
    void publishVideo(@BridgeParam(value = "videoPaths", arrayClz = String.class) String[] videoPaths,
                      @BridgeParam(arrayClz = String.class, value = "imagePaths")
                      String[] imagePaths, @BridgeParam("title") String title,
                      @BridgeParam("desc") String desc);

    @BridgeMethod("close")
    void close();

    @BridgeMethod("publish")
    void publish(@BridgeParam("config") int config,
                 @BridgeParam(value = "imagePaths", arrayClz = String.class) String[] imagePaths,
                 @BridgeParam("content") String content);

    /**
     * Same bridge name as the variant above, just without a config.
     */
    @BridgeMethod("publish")
    void publish(@BridgeParam(arrayClz = String.class, value = "imagePaths") String[] imagePaths,
                 @BridgeParam("content") String content);

    /**
     * The Activity is the one whose requested orientation is changed.
     */
    @BridgeMethod("setRequestOrientation")
    void setRequestOrientation(Activity activity, @BridgeParam("orientation") int orientation);

    /**
     * title and content are handed on to TapMoment.closeWithConfirmWindow unchanged.
     */
    @BridgeMethod("closeWithConfirmWindow")
    void closeWithConfirmWindow(@BridgeParam("title") String title,
                                @BridgeParam("content") String content);

}
