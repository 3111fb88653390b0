package com.tapsdk.tapad.internal.animation;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * The shake icon drawn in place of a placeholder character of a button text, followed by a gap
 * of the given pixels before the text.
 */
public class ShakeIconSpan extends ImageSpan {
    private final int paddingPx;

    public ShakeIconSpan(Drawable drawable, int verticalAlignment, int paddingPx) {
        super(drawable, verticalAlignment);
        this.paddingPx = paddingPx;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return super.getSize(paint, text, start, end, fm) + paddingPx;
    }
}
