/*
 * Sizes a FrameLayout whose width always takes the offered width, with its height derived from a
 * width-to-height ratio, 4:3 by default or from the shared FixedAspectRatioFrameLayout attributes.
 * When that derived height exceeds both the offered height and the ratio's height term, the height
 * term itself becomes the height. resetExpectedSize replaces both terms and requests a new layout.
 */
package com.tapsdk.tapad.internal.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tapsdk.tapad.R;
import com.tapsdk.tapad.internal.utils.TapADLogger;

/**
 * 按约定的比例展示内容的视图
 *
 */
public class PortraitSplashFixedAspectRatioFrameLayout extends FrameLayout {
    /**
     * Ratio terms; mAspectRatioWidth must be non-zero because onMeasure divides by it, and
     * mAspectRatioHeight can also become the measured height.
     */
    private int mAspectRatioWidth;
    private int mAspectRatioHeight;

    public PortraitSplashFixedAspectRatioFrameLayout(Context context) {
        super(context);
        init(context, null);
    }

    public PortraitSplashFixedAspectRatioFrameLayout(Context context, AttributeSet attr) {
        super(context, attr);
        init(context, attr);
    }

    public PortraitSplashFixedAspectRatioFrameLayout(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        init(context, attr);
    }

    private void init(Context context, AttributeSet attr) {
        TypedArray a = context
                .obtainStyledAttributes(attr, R.styleable.tapad_FixedAspectRatioFrameLayout);
        mAspectRatioWidth = a.getInt(R.styleable.tapad_FixedAspectRatioFrameLayout_tapad_aspectRatioWidth, 4);
        mAspectRatioHeight = a.getInt(R.styleable.tapad_FixedAspectRatioFrameLayout_tapad_aspectRatioHeight, 3);
        TapADLogger.d("aspect ratio:(" + mAspectRatioWidth +","+ mAspectRatioHeight+")");
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specWidth = MeasureSpec.getSize(widthMeasureSpec);
        int specHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Unlike the sibling layout, the width is never reduced here; only the height is chosen.
        int calculatedHeight = specWidth * mAspectRatioHeight / mAspectRatioWidth;
        // Example with terms 9 and 16: offered 1080x1600 gives a derived height of 1920, above
        // both 1600 and 16, so the height becomes 16. Offered 1080x2000 keeps 1920.
        if (calculatedHeight > specHeight && (calculatedHeight > mAspectRatioHeight)) {
            specHeight = mAspectRatioHeight;
        } else {
            specHeight = calculatedHeight;
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(specWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(specHeight, MeasureSpec.EXACTLY));
    }

    /**
     * 调整预期显示的宽高大小
     */
    public void resetExpectedSize(int width, int height) {
        // These values act both as the ratio and as the height cap in onMeasure, so passing 9,16
        // or 900,1600 gives different heights when the cap applies.
        mAspectRatioWidth = width;
        mAspectRatioHeight = height;
        requestLayout();
    }
}
