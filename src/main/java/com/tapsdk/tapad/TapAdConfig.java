/*
 * Holds SDK setup values as final fields copied from the nested Builder, plus one mutable data
 * field that the Builder does not set. Values left unset on the Builder come through as 0, false
 * or null.
 */
package com.tapsdk.tapad;

/**
 * Description SDK 载入初始化，主要用于配置媒体ID，媒体名称等属性
 */
public class TapAdConfig {
    public final long mMediaId;
    public final String mMediaName;
    public final String mMediaKey;
    public final boolean mIsDebug;
    public final String mMediaVersion;
    public final String mTapClientId;
    public final String gameChannel;
    public final TapAdCustomController mCustomController;
    /**
     * Extra data sent with every ad request; updateAdConfig replaces it.
     */
    public volatile String data;

    /**
     * data is not assigned here, so it starts null; because it is volatile, a later write from one
     * thread is visible to readers on other threads.
     */
    public TapAdConfig(Builder builder) {
        this.mMediaId = builder.mMediaId;
        this.mMediaName = builder.mMediaName;
        this.mMediaKey = builder.mMediaKey;
        this.mIsDebug = builder.mIsDebug;
        this.mMediaVersion = builder.mMediaVersion;
        this.mTapClientId = builder.mTapClientId;
        this.mCustomController = builder.mCustomController;
        this.gameChannel = builder.gameChannel;
    }

    public static class Builder {
        private long mMediaId;
        private String mMediaName;
        private String mMediaKey;
        private String mMediaVersion;
        private boolean mIsDebug;
        private TapAdCustomController mCustomController;
        private String gameChannel;
        /**
         * Unlike the other builder fields, this one is public, so it can also be set directly
         * without withTapClientId.
         */
        public String mTapClientId;

        /**
         * Each call makes a new config from the current values. Example: new
         * Builder().withMediaId(7).build() has mMediaId 7, mIsDebug false, and null strings and
         * controller.
         */
        public TapAdConfig build() {
            return new TapAdConfig(this);
        }

        public Builder withMediaId(long mediaId) {
            mMediaId = mediaId;
            return this;
        }

        public Builder withMediaName(String name) {
            mMediaName = name;
            return this;
        }

        public Builder withMediaKey(String key) {
            mMediaKey = key;
            return this;
        }

        public Builder withMediaVersion(String mVersion) {
            mMediaVersion = mVersion;
            return this;
        }

        public Builder withGameChannel(String channel) {
            gameChannel = channel;
            return this;
        }

        public Builder withTapClientId(String clientId) {
            mTapClientId = clientId;
            return this;
        }

        public Builder enableDebug(boolean isDebug) {
            mIsDebug = isDebug;
            return this;
        }

        /**
         * Null is accepted and stored as given; NativeTapADKitPlugin passes either the original
         * config's controller or its forwarding wrapper here.
         */
        public Builder withCustomController(TapAdCustomController controller) {
            this.mCustomController = controller;
            return this;
        }
    }
}
