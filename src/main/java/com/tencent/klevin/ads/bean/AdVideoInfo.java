/*
 * Holds a video creative parsed from JSON and converts its duration to milliseconds on the way in.
 * Because CoverInfo is not Parcelable, the cover is flattened to a single URL string when
 * parcelled and rebuilt from that string when read back.
 */
package com.tencent.klevin.ads.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/** A video creative: {"url", "duration" (seconds), "width", "height", "cover": {"url"}}. */
public class AdVideoInfo implements Parcelable {
    private final String url;
    private final long durationMs;
    private final int width;
    private final int height;
    private final CoverInfo coverInfo;

    public AdVideoInfo(JSONObject json) {
        url = json.optString("url", null);
        // Converts seconds to milliseconds, and optLong drops any fraction of a second: 15 becomes
        // 15000, and a missing duration gives 0.
        durationMs = json.optLong("duration") * 1000;
        width = json.optInt("width");
        height = json.optInt("height");
        JSONObject cover = json.optJSONObject("cover");
        // A cover object without a url still yields a CoverInfo, whose url is null.
        coverInfo = cover == null ? null : new CoverInfo(cover.optString("url", null));
    }

    private AdVideoInfo(Parcel in) {
        url = in.readString();
        // The parcel already holds milliseconds, so no conversion is done here.
        durationMs = in.readLong();
        width = in.readInt();
        height = in.readInt();
        // A null string means no cover. Since a CoverInfo with a null url is written as null, it
        // comes back after parcelling as no cover at all.
        String cover = in.readString();
        coverInfo = cover == null ? null : new CoverInfo(cover);
    }

    public String getUrl() {
        return url;
    }

    /** In milliseconds. */
    public long getDuration() {
        return durationMs;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public CoverInfo getCoverInfo() {
        return coverInfo;
    }

    /** The still image shown until the video's first frame. */
    public static class CoverInfo {
        private final String url;

        CoverInfo(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeLong(durationMs);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(coverInfo == null ? null : coverInfo.url);
    }

    public static final Creator<AdVideoInfo> CREATOR = new Creator<AdVideoInfo>() {
        public AdVideoInfo createFromParcel(Parcel in) {
            return new AdVideoInfo(in);
        }

        public AdVideoInfo[] newArray(int size) {
            return new AdVideoInfo[size];
        }
    };
}
