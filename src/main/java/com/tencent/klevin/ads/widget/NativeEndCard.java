/*
 * load reads the bound ad once when it builds the view, so bindAdInfo must run before load for the
 * icon and name to appear. load builds the card hidden inside the activity's end card container
 * and reports onRenderSuccess. show reveals the card, building it first if needed. release
 * detaches it, so a later load builds a fresh one.
 */
package com.tencent.klevin.ads.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.klevin.R;
import com.tencent.klevin.ads.bean.AdInfo;
import com.tencent.klevin.component.image.ImageLoader;
import com.tencent.klevin.utils.DisplayUtils;

/**
 * The end card built from the ad's app facts: icon, name and an action button, centred in the reward
 * screen's end card container. Its button is the click.
 */
public class NativeEndCard implements EndCard {
    private final Context context;
    private AdInfo adInfo;
    private View view;
    private Callback callback;

    public NativeEndCard(Context context) {
        this.context = context;
    }

    public void bindAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    @Override
    public void load() {
        // The card is built at most once per view. A second load, or a context that is not an
        // Activity, returns without calling the callback.
        if (view != null || !(context instanceof Activity)) {
            return;
        }
        // The container is looked up in the activity's current layout, so that layout must contain
        // the reward end card container id.
        FrameLayout container = ((Activity) context).findViewById(R.id.klevin_reward_endcard_container);
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER);
        card.setBackgroundColor(Color.WHITE);
        int pad = DisplayUtils.dp2px(context, 24);
        card.setPadding(pad, pad, pad, pad);
        ImageView icon = new ImageView(context);
        int side = DisplayUtils.dp2px(context, 72);
        card.addView(icon, new LinearLayout.LayoutParams(side, side));
        // Without an ad or an icon URL, the 72dp icon slot stays empty.
        if (adInfo != null && !TextUtils.isEmpty(adInfo.getAppIconUrl())) {
            ImageLoader.getInstance().load(adInfo.getAppIconUrl()).into(icon);
        }
        TextView name = new TextView(context);
        name.setTextColor(Color.BLACK);
        name.setTextSize(18);
        name.setText(adInfo == null ? "" : adInfo.getAppName());
        card.addView(name);
        Button action = new Button(context);
        // The download label is used only when the ad has a download URL; otherwise the button
        // shows the details label.
        action.setText(adInfo != null && !TextUtils.isEmpty(adInfo.getDownloadUrl()) ? "立即下载" : "查看详情");
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClick();
                }
            }
        });
        card.addView(action);
        // The card is added hidden, so onRenderSuccess fires while isShowing still returns false.
        card.setVisibility(View.GONE);
        view = card;
        container.addView(card, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (callback != null) {
            callback.onRenderSuccess(this);
        }
    }

    @Override
    public void show() {
        if (view == null) {
            // If load cannot build the card, for example with a non-Activity context, view stays
            // null and show does nothing.
            load();
        }
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isShowing() {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    @Override
    public void release() {
        if (view != null) {
            ((ViewGroup) view.getParent()).removeView(view);
            view = null;
        }
    }

    @Override
    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
