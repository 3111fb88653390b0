/*
 * Immutable record of one user action, built through its Builder and uploaded in arrays by
 * TapAdManager.uploadUserAction.
 */
package com.tapsdk.tapad;

/**
 * 行为数据
 */
public class UserAction {

    public final int actionType;
    public final long actionTime;
    public final int amount;
    public final int winStatus;

    /**
     * Copies the builder's current values, so changing the builder later does not affect this
     * object.
     */
    public UserAction(Builder builder) {
        this.actionType = builder.actionType;
        this.actionTime = builder.actionTime;
        this.amount = builder.amount;
        this.winStatus = builder.winStatus;
    }

    /**
     * Any field left unset stays 0. new Builder().withAmount(5).build() gives actionType 0,
     * actionTime 0, amount 5 and winStatus 0.
     */
    public static class Builder {
        private int actionType;
        private long actionTime;
        private int amount;
        private int winStatus;

        public Builder withActionType(int actionType) {
            this.actionType = actionType;
            return this;
        }

        public Builder withActionTime(long actionTime) {
            this.actionTime = actionTime;
            return this;
        }

        public Builder withAmount(int amount) {
            this.amount = amount;
            return this;
        }

        public Builder withWinStatus(int winStatus) {
            this.winStatus = winStatus;
            return this;
        }

        /**
         * Each call makes a new UserAction from the values set so far.
         */
        public UserAction build() {
            return new UserAction(this);
        }
    }
}
