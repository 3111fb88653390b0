/*
 * Error kinds the SDK can report, each a fixed numeric code paired with a short English message
 * held in public final fields.
 */
package com.tencent.klevin.core.error;

public enum AdErrorCode {
    SDK_INTERNAL_ERROR(1000, "SDK internal error"),
    AD_REQUEST_PARSEDATA_FAIL(2002, "failed to parse the ad data"),
    AD_IMG_SHOW_ERROR(3001, "failed to show the ad image"),
    AD_VIDEO_PLAY_ERROR(3002, "failed to play the ad video"),
    AD_CREATE_WEBVIEW_FAILED(3003, "failed to create the web view");

    /**
     * Number reported for the error; no two constants share one.
     */
    public final int code;
    public final String message;

    AdErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
