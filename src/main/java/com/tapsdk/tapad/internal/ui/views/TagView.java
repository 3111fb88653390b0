/*
 * Rebuilds a horizontal row of single-line green TextViews from a tag list on each setTags call,
 * replacing whatever was shown before. The row hides itself when no tag is added.
 */
package com.tapsdk.tapad.internal.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tapsdk.tapad.R;
import com.tapsdk.tapad.model.entities.TagDetail;

import java.util.List;

/**
 * One row of the ad's highlight tags.
 */
public class TagView extends LinearLayout {

    public TagView(Context context) {
        super(context);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows at most maxCount tags in sizeSp text. With maxWidthPx above 0, a tag that would not
     * fit in that width is left out, with those after it.
     */
    public void setTags(List<TagDetail> tags, int sizeSp, int maxCount, int maxWidthPx) {
        removeAllViews();
        if (tags == null) {
            setVisibility(View.GONE);
            return;
        }
        // Four density-independent pixels of side padding; at density 2.0 this is 8 px.
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        int used = 0;
        for (TagDetail tag : tags) {
            // Only added views count, so skipped empty tags do not use up maxCount. A maxCount of
            // 0 or less shows nothing.
            if (getChildCount() >= maxCount) {
                break;
            }
            if (tag == null || tag.text == null || tag.text.length() == 0) {
                continue;
            }
            TextView textView = new TextView(getContext());
            textView.setText(tag.text);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
            textView.setTextColor(getResources().getColor(R.color.tapad_color_green));
            textView.setPadding(padding, 0, padding, 0);
            textView.setSingleLine(true);
            if (maxWidthPx > 0) {
                // An unspecified measure gives the text's natural width, padding included. Widths
                // add up across tags: with maxWidthPx 200 and tags 80, 70 and 60 px wide, the
                // third tag brings the sum to 210, so it and every later tag are dropped.
                textView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                used += textView.getMeasuredWidth();
                if (used > maxWidthPx) {
                    break;
                }
            }
            addView(textView);
        }
        setVisibility(getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }
}
