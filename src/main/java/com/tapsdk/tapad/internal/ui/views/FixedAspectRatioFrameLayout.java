/*
 * Sizes a FrameLayout to a fixed width-to-height ratio, 4:3 by default or taken from XML
 * attributes, as large as fits inside the size the parent offers. init reads the ratio once,
 * onMeasure applies it, and resetExpectedSize changes it and requests a new layout.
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
public class FixedAspectRatioFrameLayout extends FrameLayout {
    /**
     * Ratio terms; both must be non-zero, since onMeasure divides by each.
     */
    private int mAspectRatioWidth;
    private int mAspectRatioHeight;

    public FixedAspectRatioFrameLayout(Context context) {
        super(context);
        init(context, null);
    }

    public FixedAspectRatioFrameLayout(Context context, AttributeSet attr) {
        super(context, attr);
        init(context, attr);
    }

    public FixedAspectRatioFrameLayout(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        init(context, attr);
    }

    private void init(Context context, AttributeSet attr) {
        TypedArray a = context
                .obtainStyledAttributes(attr, R.styleable.tapad_FixedAspectRatioFrameLayout);
        // With no attribute set, as in the single-argument constructor, the defaults 4 and 3
        // apply.
        mAspectRatioWidth = a.getInt(R.styleable.tapad_FixedAspectRatioFrameLayout_tapad_aspectRatioWidth, 4);
        mAspectRatioHeight = a.getInt(R.styleable.tapad_FixedAspectRatioFrameLayout_tapad_aspectRatioHeight, 3);
        TapADLogger.d("aspect ratio:(" + mAspectRatioWidth +","+ mAspectRatioHeight+")");
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specWidth = MeasureSpec.getSize(widthMeasureSpec);
        int specHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Width decides unless the height derived from it would not fit. With 4:3 and 1000x600,
        // the derived 750 exceeds 600, so the width shrinks to 800. With 1000x900, the height
        // becomes 750.
        int calculatedHeight = specWidth * mAspectRatioHeight / mAspectRatioWidth;
        if (calculatedHeight > specHeight) {
            // If the height spec has size 0, the width also becomes 0.
            specWidth = specHeight * mAspectRatioWidth / mAspectRatioHeight;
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
        // Only the ratio matters, so 16,9 and 1600,900 give the same measured size.
        mAspectRatioWidth = width;
        mAspectRatioHeight = height;
        requestLayout();
    }
}
