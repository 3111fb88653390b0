/*
 * A TextureVideoView that either forces a fixed measured size or sizes itself to the video's
 * aspect ratio, and fits the picture using a transform matrix. When the player reports a non-zero
 * video size, the surface buffer is resized to the video, a layout pass is requested, and
 * transformVideo scales the picture to cover the view, optionally aligning its top edge with the
 * view's top. setFixedSize overrides both measuring and the dimensions the transform uses.
 */
package com.tencent.klevin.ads.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;

import com.tencent.klevin.base.log.KlevinLog;
import com.tencent.klevin.base.videoplayer.TextureVideoView;

public class FixedTextureVideoView extends TextureVideoView {
    private String TAG = "KLEVINSDK_TextureVideoView";
    private Matrix transformMatrix;
    private boolean cropToFit;

    private int fixedWidth;
    private int fixedHeight;

    public FixedTextureVideoView(Context context, boolean cropToFit) {
        this(context, (AttributeSet) null);
        this.cropToFit = cropToFit;
    }

    private void updateSurfaceBufferSize(int videoWidth, int videoHeight) {
        SurfaceTexture texture = getSurfaceTexture();
        if (texture != null) {
            texture.setDefaultBufferSize(videoWidth, videoHeight);
        }
    }

    /**
     * The matrix first undoes the TextureView's stretch of the video to the view size, then
     * centres the video at its native pixel size, then scales it about the view centre by the
     * larger of the two view-to-video ratios so the view is fully covered. For a 1080x1920 view
     * and a 540x1280 video, sx is 2.0 and sy is 1.5, so the scale is 2.0 and the picture becomes
     * 1080x2560.
     */
    private void transformVideo(int videoWidth, int videoHeight) {
        // With a zero width or height, the preScale step would divide by zero, so the transform is
        // skipped.
        if (getResizedHeight() == 0 || getResizedWidth() == 0) {
            KlevinLog.debug(TAG, "transformVideo, getResizedHeight=" + getResizedHeight() + ",getResizedWidth=" + getResizedWidth());
            return;
        }

        float sx = getResizedWidth() / (float) videoWidth;
        float sy = getResizedHeight() / (float) videoHeight;
        KlevinLog.debug(TAG, "transformVideo, sx=" + sx);
        KlevinLog.debug(TAG, "transformVideo, sy=" + sy);

        float maxScale = Math.max(sx, sy);

        if (transformMatrix == null) {
            transformMatrix = new Matrix();
        } else {
            transformMatrix.reset();
        }

        transformMatrix.preTranslate((getResizedWidth() - videoWidth) / 2, (getResizedHeight() - videoHeight) / 2);
        transformMatrix.preScale(videoWidth / (float) getResizedWidth(), videoHeight / (float) getResizedHeight());
        transformMatrix.postScale(maxScale, maxScale, getResizedWidth() / 2, getResizedHeight() / 2);
        // Shifts the picture down by half its vertical overflow, which moves the centred picture's
        // top to the view's top. In the example above the overflow is 2560 minus 1920, or 640, so
        // the shift is 320 and the picture spans 0 to 2560.
        if (cropToFit) {
            transformMatrix.postTranslate(0, (videoHeight * maxScale - getResizedHeight()) / 2);
        }

        KlevinLog.debug(TAG, "transformVideo, maxScale=" + maxScale);

        setTransform(transformMatrix);
        postInvalidate();
        KlevinLog.debug(TAG, "transformVideo, videoWidth=" + videoWidth + ",videoHeight=" + videoHeight);
    }

    @Override
    public void onVideoSizeChanged(int videoWidth, int videoHeight) {
        // A zero width or height is left to the parent's handling, because the transform divides
        // by both.
        if (videoWidth != 0 && videoHeight != 0) {
            updateSurfaceBufferSize(videoWidth, videoHeight);
            requestLayout();
            transformVideo(videoWidth, videoHeight);
            KlevinLog.debug(TAG, String.format("OnVideoSizeChangedListener, mVideoWidth=%d,mVideoHeight=%d", videoWidth, videoHeight));
        } else {
            super.onVideoSizeChanged(videoWidth, videoHeight);
        }
    }

    /**
     * Keeps the video's aspect ratio within the measure specs. When both specs are EXACTLY, the
     * side that is too large shrinks: a 1080x1920 spec with a 1920x1080 video gives height
     * 1080*1080/1920 = 607, so the view measures 1080x607. With one EXACTLY side, the other side
     * follows the ratio, capped by any AT_MOST limit.
     */
    protected void measureVideo(int widthMeasureSpec, int heightMeasureSpec) {
        int videoWidth = getVideoWidth();
        int videoHeight = getVideoHeight();
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);

        if (videoWidth > 0 && videoHeight > 0) {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            width = MeasureSpec.getSize(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            height = MeasureSpec.getSize(heightMeasureSpec);

            if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
                if (videoWidth * height < width * videoHeight) {
                    width = height * videoWidth / videoHeight;
                } else if (videoWidth * height > width * videoHeight) {
                    height = width * videoHeight / videoWidth;
                }
            } else if (widthMode == MeasureSpec.EXACTLY) {
                int tmp_height = width * videoHeight / videoWidth;
                if (heightMode == MeasureSpec.AT_MOST && tmp_height > height) {
                    tmp_height = height;
                }
                height = tmp_height;
            } else if (heightMode == MeasureSpec.EXACTLY) {
                int tmp_width = height * videoWidth / videoHeight;
                if (widthMode == MeasureSpec.AT_MOST && tmp_width > width) {
                    tmp_width = width;
                }
                width = tmp_width;
            } else {
                int tmp_width;

                if (heightMode == MeasureSpec.AT_MOST && videoHeight > height) {
                    tmp_width = height * videoWidth / videoHeight;
                } else {
                    tmp_width = videoWidth;
                    height = videoHeight;
                }

                if (widthMode == MeasureSpec.AT_MOST && tmp_width > width) {
                    height = width * videoHeight / videoWidth;
                } else {
                    width = tmp_width;
                }
            }
        }

        setMeasuredDimension(width, height);
    }

    public FixedTextureVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixedTextureVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context);
    }

    public void setFixedSize(int fixedWidth, int fixedHeight) {
        this.fixedHeight = fixedHeight;
        this.fixedWidth = fixedWidth;
        KlevinLog.debug(TAG, "setFixedSize,width=" + fixedWidth + "height=" + fixedHeight);
        this.requestLayout();
    }

    /**
     * Falls back to the current height whenever fixedHeight is 0, regardless of fixedWidth.
     */
    public int getResizedHeight() {
        return this.fixedHeight == 0 ? getHeight() : this.fixedHeight;
    }

    public int getResizedWidth() {
        return this.fixedWidth == 0 ? getWidth() : this.fixedWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A fixed size applies only when both values are non-zero; setting just one leaves
        // aspect-based measuring in place.
        if (fixedWidth != 0 && fixedHeight != 0) {
            setMeasuredDimension(fixedWidth, fixedHeight);
        } else {
            measureVideo(widthMeasureSpec, heightMeasureSpec);
        }
        KlevinLog.debug(TAG, String.format("onMeasure, fixedWidth=%d,fixedHeight=%d", fixedWidth, fixedHeight));
    }
}
