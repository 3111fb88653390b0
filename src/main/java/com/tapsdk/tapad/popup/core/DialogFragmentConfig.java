/*
 * Mutable, chainable settings object for a TapDialog. Each setter stores its arguments in a public
 * field and returns the same instance, and build passes the whole object to TapDialog.newInstance.
 * Setters may be called in any order, and a repeated call overwrites the earlier value. Fields
 * never set keep their initial values: a dim of 0.5, cancelable by back and by touch outside,
 * centered gravity, and zero or null for everything else.
 */
package com.tapsdk.tapad.popup.core;

import android.app.Activity;
import android.app.FragmentManager;
import android.view.Gravity;
import android.view.View;

import com.tapsdk.tapad.dialog.base.TapDialog;
import com.tapsdk.tapad.model.entities.AdInfo;

/**
 * Settings of a TapDialog; every setter returns this config. Sizes are in dp, percents of the
 * screen (0 = not set).
 */
public class DialogFragmentConfig {
    public Activity activity;
    public int dialogType;
    public View contentView;
    public View headerView;
    public View closeView;
    public View skipView;
    /**
     * Null until setSkipView is called. After that it always holds four entries in this order:
     * side margin, top margin, horizontal padding, vertical padding.
     */
    public int[] skipViewMargins;
    public AdInfo adInfo;
    public FragmentManager fragmentManager;
    public String tag;
    /**
     * Percent sizes and dp sizes are stored side by side, and setting one does not clear the
     * other. A caller that sets both leaves the choice between them to the dialog.
     */
    public float widthPercent;
    public float heightPercent;
    public int width;
    public int height;
    public int cornerRadius;
    public float dimAmount = 0.5f;
    public int theme;
    public int animationStyle;
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;
    public int gravity = Gravity.CENTER;
    public TapDialog.OnShowListener onShowListener;
    public TapDialog.OnCloseListener onCloseListener;
    public TapDialog.OnErrorListener onErrorListener;

    /**
     * Sets the activity and the dialog type together; the chain has no setter for either one
     * alone.
     */
    public DialogFragmentConfig with(Activity activity, int dialogType) {
        this.activity = activity;
        this.dialogType = dialogType;
        return this;
    }

    public DialogFragmentConfig setContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    public DialogFragmentConfig setHeaderView(View headerView) {
        this.headerView = headerView;
        return this;
    }

    public DialogFragmentConfig setCloseView(View closeView) {
        this.closeView = closeView;
        return this;
    }

    /**
     * The skip view sits at the top corner: margin from the side and from the top, then its
     * horizontal and vertical padding, all in dp.
     */
    public DialogFragmentConfig setSkipView(View skipView, int sideMargin, int topMargin, int paddingX, int paddingY) {
        this.skipView = skipView;
        // Packs the four numbers into a fresh array, so a later call replaces the array instead of
        // editing the earlier one. For example, arguments (view, 12, 8, 6, 2) store {12, 8, 6, 2}.
        this.skipViewMargins = new int[]{sideMargin, topMargin, paddingX, paddingY};
        return this;
    }

    public DialogFragmentConfig setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
        return this;
    }

    /**
     * Manager and tag always change together; there is no setter for either one alone.
     */
    public DialogFragmentConfig setFragmentManager(FragmentManager fragmentManager, String tag) {
        this.fragmentManager = fragmentManager;
        this.tag = tag;
        return this;
    }

    public DialogFragmentConfig setWidthPercent(float widthPercent) {
        this.widthPercent = widthPercent;
        return this;
    }

    public DialogFragmentConfig setHeightPercent(float heightPercent) {
        this.heightPercent = heightPercent;
        return this;
    }

    public DialogFragmentConfig setWidth(int width) {
        this.width = width;
        return this;
    }

    public DialogFragmentConfig setHeight(int height) {
        this.height = height;
        return this;
    }

    public DialogFragmentConfig setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public DialogFragmentConfig setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public DialogFragmentConfig setTheme(int theme) {
        this.theme = theme;
        return this;
    }

    public DialogFragmentConfig setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        return this;
    }

    public DialogFragmentConfig setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public DialogFragmentConfig setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public DialogFragmentConfig setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public DialogFragmentConfig setOnShowListener(TapDialog.OnShowListener onShowListener) {
        this.onShowListener = onShowListener;
        return this;
    }

    public DialogFragmentConfig setOnCloseListener(TapDialog.OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
        return this;
    }

    public DialogFragmentConfig setOnErrorListener(TapDialog.OnErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
        return this;
    }

    /**
     * Hands this object to TapDialog.newInstance; what the dialog reads from it, and when, is
     * decided there.
     */
    public TapDialog build() {
        return TapDialog.newInstance(this);
    }
}
