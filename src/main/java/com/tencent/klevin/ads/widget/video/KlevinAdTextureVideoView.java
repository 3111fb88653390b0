/*
 * Adds ad context for logging to TextureVideoView, plus a measure step that fits the video inside
 * the offered space at its own aspect ratio. Before the player is prepared its video size reads 0,
 * so the size from setVideoSize is used. Once the player reports a real size, onVideoSizeChanged
 * logs it and the base class requests a layout, which measures again with that size.
 */
package com.tencent.klevin.ads.widget.video;

import android.content.Context;

import com.tencent.klevin.ads.bean.AdInfo;
import com.tencent.klevin.base.log.KlevinLog;
import com.tencent.klevin.base.videoplayer.TextureVideoView;

/**
 * The ad video player: keeps the video's aspect ratio inside the space it is given (the size the ad
 * declares until the player knows the real one) and logs, per ad module, how playback went.
 */
public class KlevinAdTextureVideoView extends TextureVideoView {
    private AdInfo adInfo;
    /**
     * Prefix of the playback log line; empty until set.
     */
    private String reportModule = "";
    private int declaredWidth;
    private int declaredHeight;
    private boolean playOnline;

    public KlevinAdTextureVideoView(Context context) {
        super(context);
    }

    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setReportModule(String reportModule) {
        this.reportModule = reportModule;
    }

    /**
     * Requests a layout so the declared size takes effect before the video is prepared.
     */
    public void setVideoSize(int width, int height) {
        declaredWidth = width;
        declaredHeight = height;
        requestLayout();
    }

    public void setPlayOnline(boolean playOnline) {
        this.playOnline = playOnline;
    }

    @Override
    public void onVideoSizeChanged(int videoWidth, int videoHeight) {
        KlevinLog.debug("KLEVINSDK_adVideo", reportModule + " " + (adInfo == null ? "" : adInfo.getRequestId())
                + " video " + videoWidth + "x" + videoHeight + (playOnline ? " online" : " local"));
        super.onVideoSizeChanged(videoWidth, videoHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int videoWidth = getVideoWidth() > 0 ? getVideoWidth() : declaredWidth;
        int videoHeight = getVideoHeight() > 0 ? getVideoHeight() : declaredHeight;
        // With any size unknown or zero, the view takes the full offered space.
        if (videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0) {
            // Aspect ratios are compared by cross-multiplying in long, so large sizes can't
            // overflow int. Example: space 1080 x 1920 and video 1280 x 720 give 1280*1920 >
            // 1080*720, so the video is wider and the height becomes 1080*720/1280 = 607,
            // measuring 1080 x 607; a taller video keeps the height and narrows the width instead.
            if ((long) videoWidth * height > (long) width * videoHeight) {
                height = (int) ((long) width * videoHeight / videoWidth);
            } else {
                width = (int) ((long) height * videoWidth / videoHeight);
            }
        }
        setMeasuredDimension(width, height);
    }
}
