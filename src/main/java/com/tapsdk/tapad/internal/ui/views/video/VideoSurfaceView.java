/*
 * Sizes a SurfaceView so video keeps its aspect ratio within the parent's measure constraints.
 * adjustSize stores the video dimensions, fixes the surface buffer to them and requests layout,
 * and onMeasure then fits the view to that ratio according to which dimensions are EXACTLY or
 * AT_MOST. Until adjustSize supplies positive values, measuring falls back to getDefaultSize with
 * a suggested size of zero.
 */
package com.tapsdk.tapad.internal.ui.views.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;

import com.tapsdk.tapad.internal.utils.TapADLogger;

public class VideoSurfaceView extends SurfaceView {
    /**
     * Zero means the size is unknown, and onMeasure skips all aspect-ratio logic until both values
     * are positive.
     */
    private int videoWidth = 0;
    private int videoHeight = 0;

    public VideoSurfaceView(Context context) {
        this(context, null);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void adjustSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        // Makes the surface buffer match the video's pixel size, independent of the view's
        // measured size.
        getHolder().setFixedSize(videoWidth, videoHeight);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the video size only for UNSPECIFIED specs and the spec size
        // otherwise.
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            int widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);
            width = View.MeasureSpec.getSize(widthMeasureSpec);

            int heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
            height = View.MeasureSpec.getSize(heightMeasureSpec);

            if (widthSpecMode == View.MeasureSpec.EXACTLY && heightSpecMode == View.MeasureSpec.EXACTLY) {
                /*
                 * 1、已知宽高，根据视频比例保证等比缩放
                 */
                TapADLogger.d("origin width:" + height + ',' + width);
                // Compares ratios by cross-multiplying; for a 1080x1920 box and 1920x1080 video,
                // 3686400 is not less than 1166400, so height becomes 1080*1080/1920 = 607.
                if (videoWidth * height < width * videoHeight) { // 按照高的比例缩放
                    width = (int) (1f * height * videoWidth / videoHeight);
                } else {
                    height = (int) (1f * width * videoHeight / videoWidth);
                }
                TapADLogger.d("condition1 video width & video height wrap content:" + videoHeight + ',' + videoWidth);
                TapADLogger.d("condition1 width & height wrap content:" + height + ',' + width);
            } else if (widthSpecMode == View.MeasureSpec.EXACTLY) {
                /*
                 * 2、宽度已知
                 */
                height = (int) (videoHeight * width * 1f / videoWidth);
                // Height follows the ratio but is capped at an AT_MOST limit, in which case the
                // ratio is not kept.
                if ((heightSpecMode == View.MeasureSpec.AT_MOST) && (height > View.MeasureSpec.getSize(heightMeasureSpec))) {
                    height = View.MeasureSpec.getSize(heightMeasureSpec);
                }
                TapADLogger.d("condition2 width match parent & height wrap content:" + height + ',' + width);
            } else if (heightSpecMode == View.MeasureSpec.EXACTLY) {
                /*
                 * 3、高度已知
                 */
                width = (int) (videoWidth * height * 1f / videoHeight);
                // Width follows the ratio but is capped at an AT_MOST limit in the same way.
                if ((widthSpecMode == View.MeasureSpec.AT_MOST) && (width > View.MeasureSpec.getSize(widthMeasureSpec))) {
                    width = View.MeasureSpec.getSize(widthMeasureSpec);
                }
                TapADLogger.d("condition3 height match parent & width wrap content:" + height + ',' + width);
            } else {
                /*
                 * 4、宽高都是wrap_content
                 */
                width = videoWidth;
                height = videoHeight;
                // Starts from the video size and shrinks it to fit first the height limit and then
                // the width limit; for example, 1920x1080 video with 1080x1920 limits becomes
                // 1080x607.
                if (heightSpecMode == View.MeasureSpec.AT_MOST && height > View.MeasureSpec.getSize(heightMeasureSpec)) {
                    height = View.MeasureSpec.getSize(heightMeasureSpec);
                    width = (int) (height * videoWidth * 1f / videoHeight);
                }
                if ((widthSpecMode == View.MeasureSpec.AT_MOST) && (width > View.MeasureSpec.getSize(widthMeasureSpec))) {
                    width = View.MeasureSpec.getSize(widthMeasureSpec);
                    height = (int) (videoHeight * width * 1f / videoWidth);
                }
                TapADLogger.d("condition4 width & height wrap content");
            }
        }
        // Reached on every path, including when the video size is unknown.
        setMeasuredDimension(width, height);
    }
}
