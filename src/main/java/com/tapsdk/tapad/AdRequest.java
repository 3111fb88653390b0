/*
 * Carries the parameters of one ad request as immutable public fields, built through the nested
 * Builder and passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the same seven fields in the same order, and that order differs from the
 * field declaration order.
 */
package com.tapsdk.tapad;

import android.os.Parcel;
import android.os.Parcelable;

public class AdRequest implements Parcelable {

    public final int spaceId;
    public final String extra1;
    public final String userId;
    public final int rewardAmount;
    public final String rewardName;
    /**
     * Both default to -1 in the Builder when withExpressViewAcceptedSize is never called.
     */
    public final int expressViewAcceptedWidth;
    public final int expressViewAcceptedHeight;

    private AdRequest(Builder builder) {
        this.spaceId = builder.spaceId;
        this.extra1 = builder.extra1;
        this.userId = builder.userId;
        this.rewardName = builder.rewardName;
        this.rewardAmount = builder.rewardAmount;
        this.expressViewAcceptedWidth = builder.expressViewAcceptedWidth;
        this.expressViewAcceptedHeight = builder.expressViewAcceptedHeight;
    }

    /**
     * Reads in the order writeToParcel writes: spaceId, extra1, userId, rewardName, rewardAmount,
     * width, height. Adding or moving a field here without the same change there shifts every
     * later value.
     */
    protected AdRequest(Parcel in) {
        spaceId = in.readInt();
        extra1 = in.readString();
        userId = in.readString();
        rewardName = in.readString();
        rewardAmount = in.readInt();
        expressViewAcceptedWidth = in.readInt();
        expressViewAcceptedHeight = in.readInt();
    }

    public static final Creator<AdRequest> CREATOR = new Creator<AdRequest>() {
        @Override
        public AdRequest createFromParcel(Parcel in) {
            return new AdRequest(in);
        }

        @Override
        public AdRequest[] newArray(int size) {
            return new AdRequest[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(spaceId);
        dest.writeString(extra1);
        dest.writeString(userId);
        dest.writeString(rewardName);
        dest.writeInt(rewardAmount);
        dest.writeInt(expressViewAcceptedWidth);
        dest.writeInt(expressViewAcceptedHeight);
    }

    /**
     * Description 广告请求类 Builder
     */
    public static class Builder {
        /**
         * Unset values stay at the Java defaults: 0 for spaceId and rewardAmount, null for the
         * strings.
         */
        private int spaceId;
        private String extra1;
        private String userId;
        private String rewardName;
        private int rewardAmount;
        private int expressViewAcceptedWidth = -1;
        private int expressViewAcceptedHeight = -1;

        /**
         * Each call copies the builder's current values, so one Builder can produce several
         * requests.
         */
        public AdRequest build() {
            return new AdRequest(this);
        }

        /**
         * Sets width and height together; for example, (600, 400) replaces both -1 defaults.
         */
        public Builder withExpressViewAcceptedSize(int width, int height) {
            this.expressViewAcceptedWidth = width;
            this.expressViewAcceptedHeight = height;
            return this;
        }

        public Builder withExtra1(String extra1) {
            this.extra1 = extra1;
            return this;
        }

        public Builder withRewordAmount(int rewordAmount) {
            this.rewardAmount = rewordAmount;
            return this;
        }

        public Builder withRewordName(String rewordName) {
            this.rewardName = rewordName;
            return this;
        }

        public Builder withSpaceId(int spaceId) {
            this.spaceId = spaceId;
            return this;
        }

        public Builder withUserId(String userId) {
            this.userId = userId;
            return this;
        }

    }
}
