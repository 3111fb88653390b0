/*
 * Holds the immutable settings of one experiment tracker, assembled through Builder and finished
 * by build(application), which also attaches the Application. ExperimentTracker.init keys its
 * tracker by trackerId and passes logStore on as the category of every entry that tracker records.
 * Any field the builder never set stays at its default, 0 or null.
 */
package com.tapsdk.tapad.internal.tracker.experiment;

import android.app.Application;

/**
 * Settings of one experiment tracker: its id, the log store it names and the SDK version.
 */
public class ExpTdsTrackerConfig {

    public final int trackerId;
    public final String accessKeyId;
    public final String accessKeySecret;
    public final String endpoint;
    public final String logStore;
    public final String project;
    public final String sdkVersionName;
    public final int sdkVersionCode;
    public final Application application;

    /**
     * Copies every builder field, so later builder calls do not change a config that was already
     * built.
     */
    private ExpTdsTrackerConfig(Builder b, Application application) {
        this.trackerId = b.trackerId;
        this.accessKeyId = b.accessKeyId;
        this.accessKeySecret = b.accessKeySecret;
        this.endpoint = b.endpoint;
        this.logStore = b.logStore;
        this.project = b.project;
        this.sdkVersionName = b.sdkVersionName;
        this.sdkVersionCode = b.sdkVersionCode;
        this.application = application;
    }

    /**
     * Each setter returns the same builder for chaining, and calling a setter again overwrites the
     * earlier value. One builder can produce several configs.
     */
    public static class Builder {
        private int trackerId;
        private String accessKeyId;
        private String accessKeySecret;
        private String endpoint;
        private String logStore;
        private String project;
        private String sdkVersionName;
        private int sdkVersionCode;

        public Builder trackerId(int trackerId) {
            this.trackerId = trackerId;
            return this;
        }

        public Builder accessKeyId(String accessKeyId) {
            this.accessKeyId = accessKeyId;
            return this;
        }

        public Builder accessKeySecret(String accessKeySecret) {
            this.accessKeySecret = accessKeySecret;
            return this;
        }

        public Builder endpoint(String endpoint) {
            this.endpoint = endpoint;
            return this;
        }

        public Builder logStore(String logStore) {
            this.logStore = logStore;
            return this;
        }

        public Builder project(String project) {
            this.project = project;
            return this;
        }

        public Builder sdkVersionName(String sdkVersionName) {
            this.sdkVersionName = sdkVersionName;
            return this;
        }

        public Builder sdkVersionCode(int sdkVersionCode) {
            this.sdkVersionCode = sdkVersionCode;
            return this;
        }

        /**
         * The Application is passed here rather than through a setter and is stored as given, null
         * included.
         */
        public ExpTdsTrackerConfig build(Application application) {
            return new ExpTdsTrackerConfig(this, application);
        }
    }
}
