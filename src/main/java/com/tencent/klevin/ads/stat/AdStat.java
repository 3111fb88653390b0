/*
 * Holds an ad's load, show and close timestamps together with a nested WebAdStat, and carries them
 * across Android Parcel boundaries. The default constructor always creates a fresh WebAdStat, and
 * the Parcel constructor restores all four fields in the order writeToParcel writes them.
 */
package com.tencent.klevin.ads.stat;

import android.os.Parcel;
import android.os.Parcelable;

public class AdStat implements Parcelable {

    private long showTime;
    private long closeTime;
    private long loadTime;
    private WebAdStat webStat;

    public AdStat() {
        webStat = new WebAdStat();
    }

    public void setCloseTime(long closeTime) {
        this.closeTime = closeTime;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.loadTime);
        dest.writeLong(this.showTime);
        dest.writeLong(this.closeTime);
        dest.writeParcelable(this.webStat, flags);
    }

    public WebAdStat getWebStat() {
        return webStat;
    }

    protected AdStat(Parcel in) {
        this.loadTime = in.readLong();
        this.showTime = in.readLong();
        this.closeTime = in.readLong();
        this.webStat = in.readParcelable(WebAdStat.class.getClassLoader());
    }

    public static final Creator<AdStat> CREATOR = new Creator<AdStat>() {
        @Override
        public AdStat createFromParcel(Parcel source) {
            return new AdStat(source);
        }

        @Override
        public AdStat[] newArray(int size) {
            return new AdStat[size];
        }
    };
}
