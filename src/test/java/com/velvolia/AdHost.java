/*
 * Static show() creates a host and starts a mediation load with an empty extras map, keeping the
 * adapter that load returns. The mediation then reports back through the three listener methods.
 * onLoaded posts presentation to the main looper. present() picks how to show the ad from the
 * adapter's type, and builds a layout of its own for a native ad. Each view it adds is kept in
 * shown, so a close event can take it off the screen.
 */
package com.velvolia;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anythink.banner.unitgroup.api.CustomBannerAdapter;
import com.anythink.core.api.ATBaseAdAdapter;
import com.anythink.core.api.ATMediation;
import com.anythink.core.api.BaseAd;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.bumptech.glide.Glide;

import java.util.Arrays;
import java.util.HashMap;

/**
 * The app's part in the AnyThink mediation for the start's {@code ad <placement>} line: loads the
 * placement through the mediation and shows it as the mediation shows its format, printing the
 * adapter's events. A native ad's views carry Android's ids: title, summary (description), icon,
 * widget_frame (media) and button1 (call to action).
 */
class AdHost implements ATMediation.Listener {
    private final Activity activity;
    private ATBaseAdAdapter adapter;
    private View shown;

    private AdHost(Activity activity) {
        this.activity = activity;
    }

    static void show(Activity activity, String placementId) {
        AdHost host = new AdHost(activity);
        // The adapter is stored only after load returns, so present() reads it later through the
        // posted task.
        host.adapter = ATMediation.load(activity, placementId, new HashMap<String, Object>(), host);
    }

    public void onLoaded(String placementId, final BaseAd... ads) {
        System.out.println("ad " + placementId + ": loaded");
        // as the mediation does, the ad shows once the adapter's load callback is over
        new Handler(Looper.getMainLooper()).post(() -> present(ads));
    }

    private void present(BaseAd... ads) {
        // Adapter types are checked first. The native path runs only when none of them matches and
        // the first ad is a CustomNativeAd; otherwise nothing is shown.
        if (adapter instanceof CustomRewardVideoAdapter) {
            ((CustomRewardVideoAdapter) adapter).show(activity);
        } else if (adapter instanceof CustomInterstitialAdapter) {
            ((CustomInterstitialAdapter) adapter).show(activity);
        } else if (adapter instanceof CustomBannerAdapter) {
            shown = ((CustomBannerAdapter) adapter).getBannerView();
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, pinned to the bottom.
            activity.addContentView(shown, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        } else if (adapter instanceof CustomSplashAdapter) {
            // The splash adapter gets a full-screen container that is already attached before
            // show() is called.
            shown = new FrameLayout(activity);
            activity.addContentView(shown, new FrameLayout.LayoutParams(-1, -1));
            ((CustomSplashAdapter) adapter).show(activity, (ViewGroup) shown);
        } else if (ads.length > 0 && ads[0] instanceof CustomNativeAd) {
            showNative((CustomNativeAd) ads[0]);
        }
    }

    private void showNative(CustomNativeAd ad) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(activity);
        title.setId(android.R.id.title);
        title.setText(ad.getTitle());
        TextView description = new TextView(activity);
        description.setId(android.R.id.summary);
        description.setText(ad.getDescriptionText());
        ImageView icon = new ImageView(activity);
        icon.setId(android.R.id.icon);
        Glide.with(activity).load(ad.getIconImageUrl()).into(icon);
        FrameLayout media = new FrameLayout(activity);
        media.setId(android.R.id.widget_frame);
        // The media view is given the frame as its parent. When it returns null, the frame stays
        // empty but is still added to the layout.
        View adMedia = ad.getAdMediaView(media);
        if (adMedia != null) {
            media.addView(adMedia);
        }
        Button cta = new Button(activity);
        cta.setId(android.R.id.button1);
        cta.setText(ad.getCallToActionText());
        for (View view : Arrays.asList(title, description, icon, media, cta)) {
            layout.addView(view);
        }
        activity.addContentView(layout, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        // prepare() runs after the layout is attached. It gets the button as the call to action
        // and all five views as click targets.
        ATNativePrepareInfo info = new ATNativePrepareInfo();
        info.setCtaView(cta);
        info.setClickViewList(Arrays.asList(title, description, icon, media, cta));
        ad.prepare(layout, info);
        shown = layout;
    }

    public void onFailed(String placementId, String code, String msg) {
        System.out.println("ad " + placementId + ": failed " + code + " " + msg);
    }

    public void onEvent(String placementId, String event) {
        System.out.println("ad " + placementId + ": " + event);
        // Only a close event removes anything, and only a view that is still attached. A repeated
        // close, or an ad shown by the adapter itself, changes nothing.
        if (event.equals("close") && shown != null && shown.getParent() != null) {
            ((ViewGroup) shown.getParent()).removeView(shown);
        }
    }
}
