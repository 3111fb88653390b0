/*
 * Records timestamps for a web ad's start, ready, display and click phases, plus a click count and
 * a status, and derives durations from them by subtraction. Setters store raw values only, so each
 * duration means something only after both of its endpoints are set; an unset endpoint stays 0.
 * Instances travel through Parcels nested inside AdStat.
 */
package com.tencent.klevin.ads.stat;

import android.os.Parcel;
import android.os.Parcelable;

public class WebAdStat implements Parcelable {

    private long startTime;
    private long readyTime;
    private long displayTime;
    private long clickStartTime;
    private long clickEndTime;
    private int clickCount;
    private int status;

    public WebAdStat() {
    }

    /**
     * Ready time minus start time: a start of 1000 and a ready time of 1350 give 350. If
     * setReadyTime was never called, the result is minus startTime.
     */
    public long getLoadDuration() {
        return readyTime - startTime;
    }

    public void setReadyTime(long time) {
        this.readyTime = time;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setClickStartTime(long startTime) {
        this.clickStartTime = startTime;
    }

    public void setClickEndTime(long clickEndTime) {
        this.clickEndTime = clickEndTime;
    }

    public long getClickDuration() {
        return clickEndTime - clickStartTime;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    /**
     * Shares startTime with getLoadDuration, so both durations are measured from the same starting
     * point.
     */
    public long getShowDuration() {
        return this.displayTime - this.startTime;
    }

    public void setDisplayTime(long displayTime) {
        this.displayTime = displayTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.startTime);
        dest.writeLong(this.readyTime);
        dest.writeLong(this.displayTime);
        dest.writeLong(this.clickStartTime);
        dest.writeLong(this.clickEndTime);
        dest.writeInt(this.clickCount);
        dest.writeInt(this.status);
    }

    protected WebAdStat(Parcel in) {
        this.startTime = in.readLong();
        this.readyTime = in.readLong();
        this.displayTime = in.readLong();
        this.clickStartTime = in.readLong();
        this.clickEndTime = in.readLong();
        this.clickCount = in.readInt();
        this.status = in.readInt();
    }

    public static final Creator<WebAdStat> CREATOR = new Creator<WebAdStat>() {
        @Override
        public WebAdStat createFromParcel(Parcel source) {
            return new WebAdStat(source);
        }

        @Override
        public WebAdStat[] newArray(int size) {
            return new WebAdStat[size];
        }
    };
}
