package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How an ad is laid out: orientation 1 is landscape; interstitialStyle 0 is full screen; skipStyle 0 skips without reward; styleType 2 or 3 keeps a downloaded APK for a later install.
 */
public class RenderStyles implements Parcelable {

    public int orientation;
    public int interstitialStyle;
    public int skipStyle;
    public int styleType;

    public RenderStyles() {
    }

    protected RenderStyles(Parcel in) {
        orientation = in.readInt();
        interstitialStyle = in.readInt();
        skipStyle = in.readInt();
        styleType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(orientation);
        dest.writeInt(interstitialStyle);
        dest.writeInt(skipStyle);
        dest.writeInt(styleType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RenderStyles> CREATOR = new Creator<RenderStyles>() {
        @Override
        public RenderStyles createFromParcel(Parcel in) {
            return new RenderStyles(in);
        }

        @Override
        public RenderStyles[] newArray(int size) {
            return new RenderStyles[size];
        }
    };
}
