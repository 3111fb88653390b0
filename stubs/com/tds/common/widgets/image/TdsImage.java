// Stand-in for the TDS common image loader, on Glide: load(url).roundCornerDp(r).into(view).
package com.tds.common.widgets.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.tds.common.utils.UIUtils;

public class TdsImage {
    private final Context context;
    private String url;
    private int cornerDp;

    private TdsImage(Context context) {
        this.context = context.getApplicationContext();
    }

    public static TdsImage get(Context context) {
        return new TdsImage(context);
    }

    public TdsImage load(String url) {
        this.url = url;
        return this;
    }

    public TdsImage roundCornerDp(int cornerDp) {
        this.cornerDp = cornerDp;
        return this;
    }

    public void into(ImageView view) {
        RequestBuilder<android.graphics.drawable.Drawable> request = Glide.with(context).load(url);
        if (cornerDp > 0) {
            request = request.transform(new RoundedCorners(UIUtils.dp2px(context, cornerDp)));
        }
        request.into(view);
    }
}
