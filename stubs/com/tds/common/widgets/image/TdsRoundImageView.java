// Stand-in for the TDS common round image view: rounded or circular clip with an optional border.
package com.tds.common.widgets.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

public class TdsRoundImageView extends ImageView {
    private int cornerRadius;
    private int borderWidth;
    private boolean circle;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TdsRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        setClipToOutline(true);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                if (circle) {
                    outline.setOval(0, 0, view.getWidth(), view.getHeight());
                } else {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), px(cornerRadius));
                }
            }
        });
    }

    public void setCornerRadius(int dp) {
        cornerRadius = dp;
        invalidateOutline();
    }

    public void setBorderWidth(int dp) {
        borderWidth = dp;
        invalidate();
    }

    public void isCircle(boolean circle) {
        this.circle = circle;
        invalidateOutline();
    }

    private float px(int dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (borderWidth > 0) {
            float width = px(borderWidth);
            borderPaint.setStrokeWidth(width);
            float half = width / 2;
            if (circle) {
                canvas.drawOval(half, half, getWidth() - half, getHeight() - half, borderPaint);
            } else {
                canvas.drawRoundRect(half, half, getWidth() - half, getHeight() - half,
                        px(cornerRadius), px(cornerRadius), borderPaint);
            }
        }
    }
}
