/*
 * Builds a dark translucent row with the app name and one action button inside the given
 * RelativeLayout, and keeps the button's label in step with the app's download task.
 * showForTemplate builds the row only on its first call, and on every call refreshes the label and
 * makes the row visible. update can be called again as the download moves on. dismiss removes the
 * row and drops both view references, so a later showForTemplate builds a fresh one.
 */
package com.tencent.klevin.ads.widget;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.klevin.ads.bean.AdInfo;
import com.tencent.klevin.base.router.ServiceRouter;
import com.tencent.klevin.core.click.AdClickHandler;
import com.tencent.klevin.download.apkdownloader.ApkDownloader;
import com.tencent.klevin.download.apkdownloader.ApkTask;
import com.tencent.klevin.listener.AdListener;
import com.tencent.klevin.utils.DisplayUtils;

/**
 * The app bar over a playing reward video: the app's name and an action button (download, install or
 * open, after the app's download state). A tap counts as an ad click. Portrait templates (102) show it
 * at the bottom, landscape ones at the bottom right.
 */
public class RewardToolbar {
    /**
     * The layout the bar is added to and removed from.
     */
    private final RelativeLayout root;
    private final AdInfo adInfo;
    private final Activity activity;
    /**
     * Both are null until the first showForTemplate and again after dismiss; update and isShowing
     * use that to tell whether the bar exists.
     */
    private LinearLayout bar;
    private Button action;

    public RewardToolbar(RelativeLayout root, AdInfo adInfo, Activity activity) {
        this.root = root;
        this.adInfo = adInfo;
        this.activity = activity;
    }

    public void showForTemplate(long template) {
        if (bar == null) {
            bar = new LinearLayout(activity);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            bar.setBackgroundColor(0xCC000000);
            // 12 dp of padding on each side, converted to pixels for this screen.
            int pad = DisplayUtils.dp2px(activity, 12);
            bar.setPadding(pad, pad, pad, pad);
            TextView name = new TextView(activity);
            name.setTextColor(Color.WHITE);
            // A null adInfo leaves the name blank instead of failing.
            name.setText(adInfo == null ? "" : adInfo.getAppName());
            // Width 0 with weight 1 lets the name take all the width the button leaves.
            bar.addView(name, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            action = new Button(activity);
            bar.addView(action);
            // The row and the button share this listener, so a tap anywhere on the bar is an ad
            // click: the activity hears onAdClick when it implements AdListener, then
            // AdClickHandler acts on the ad.
            View.OnClickListener click = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity instanceof AdListener) {
                        ((AdListener) activity).onAdClick();
                    }
                    AdClickHandler.handleClick(adInfo, activity, null);
                }
            };
            bar.setOnClickListener(click);
            action.setOnClickListener(click);
            // Template 102 spans the full width; any other template gets a 320 dp wide bar, which
            // the two rules below pin to the bottom right corner.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    template == 102L ? RelativeLayout.LayoutParams.MATCH_PARENT : DisplayUtils.dp2px(activity, 320),
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            root.addView(bar, params);
        }
        // Runs on every call, so showing the bar again after a download state change refreshes the
        // label.
        update();
        bar.setVisibility(View.VISIBLE);
    }

    /** Sets the button after the app's download state. */
    public void update() {
        // There is nothing to label before the bar is built or after dismiss.
        if (action == null) {
            return;
        }
        // The default label, kept when the ad has no download URL.
        String text = "查看详情";
        if (adInfo != null && !TextUtils.isEmpty(adInfo.getDownloadUrl())) {
            ApkDownloader downloader = ServiceRouter.getInstance().getService(ApkDownloader.class);
            // The task is looked up by download URL; a missing downloader service counts as no
            // task and gives the download label.
            ApkTask task = downloader == null ? null : downloader.getTask(adInfo.getDownloadUrl());
            if (task == null) {
                text = "立即下载";
            } else {
                // A finished download offers install and an installed app offers open; any other
                // state shows progress, e.g. progress 42 gives the in-progress label followed by "
                // 42%".
                switch (task.state) {
                    case COMPLETE:
                        text = "立即安装";
                        break;
                    case INSTALLED:
                        text = "打开";
                        break;
                    default:
                        text = "下载中 " + task.progress + "%";
                        break;
                }
            }
        }
        action.setText(text);
    }

    public boolean isShowing() {
        return bar != null && bar.getVisibility() == View.VISIBLE;
    }

    public void dismiss() {
        if (bar != null) {
            // Detaches the bar and clears both references, so a later update does nothing and
            // isShowing returns false.
            root.removeView(bar);
            bar = null;
            action = null;
        }
    }
}
