/*
 * Holds eight integer user attributes as immutable public fields, filled from the nested Builder,
 * where every attribute starts at -1 until its setter is called. toString prints all eight values,
 * which is how NativeTapADKitPlugin logs the user a controller provides.
 */
package com.tapsdk.tapad;

public class CustomUser {

    public final int realAge;

    public final int realSex;

    public final int avatarSex;

    public final int avatarLevel;

    public final int newUserStatus;

    public final int payedUserStatus;

    public final int beginMissionFinished;

    public final int avatarPayedToolCnt;

    /**
     * Copies the builder's values at construction, so later builder changes do not affect this
     * instance. The constructor is public, so a Builder can also be passed in directly instead of
     * calling build.
     */
    public CustomUser(Builder builder) {
        this.realAge = builder.realAge;
        this.realSex = builder.realSex;
        this.avatarSex = builder.avatarSex;
        this.avatarLevel = builder.avatarLevel;
        this.newUserStatus = builder.newUserStatus;
        this.payedUserStatus = builder.payedUserStatus;
        this.beginMissionFinished = builder.beginMissionFinished;
        this.avatarPayedToolCnt = builder.avatarPayedToolCnt;
    }

    @Override
    public String toString() {
        return "CustomUser{" +
                "realAge=" + realAge +
                ", realSex=" + realSex +
                ", avatarSex=" + avatarSex +
                ", avatarLevel=" + avatarLevel +
                ", newUserStatus=" + newUserStatus +
                ", payedUserStatus=" + payedUserStatus +
                ", beginMissionFinished=" + beginMissionFinished +
                ", avatarPayedToolCnt=" + avatarPayedToolCnt +
                '}';
    }

    public static class Builder {

        /**
         * Every attribute starts at -1, so one that is never set stays -1 rather than the int
         * default 0.
         */
        private int realAge = -1;

        private int realSex = -1;

        private int avatarSex = -1;

        private int avatarLevel = -1;

        private int newUserStatus = -1;

        private int payedUserStatus = -1;

        private int beginMissionFinished = -1;

        private int avatarPayedToolCnt = -1;

        /**
         * Example: new Builder().withRealAge(18).build() gives realAge 18 and -1 for the other
         * seven fields.
         */
        public CustomUser build() {
            return new CustomUser(this);
        }

        /**
         * Setters store the value as given, with no range check, and return this for chaining.
         */
        public Builder withAvatarLevel(int avatarLevel) {
            this.avatarLevel = avatarLevel;
            return this;
        }

        public Builder withAvatarPayedToolCnt(int avatarPayedToolCnt) {
            this.avatarPayedToolCnt = avatarPayedToolCnt;
            return this;
        }

        public Builder withAvatarSex(int avatarSex) {
            this.avatarSex = avatarSex;
            return this;
        }

        public Builder withBeginMissionFinished(int beginMissionFinished) {
            this.beginMissionFinished = beginMissionFinished;
            return this;
        }

        public Builder withNewUserStatus(int newUserStatus) {
            this.newUserStatus = newUserStatus;
            return this;
        }

        public Builder withPayedUserStatus(int payedUserStatus) {
            this.payedUserStatus = payedUserStatus;
            return this;
        }

        public Builder withRealAge(int realAge) {
            this.realAge = realAge;
            return this;
        }

        public Builder withRealSex(int realSex) {
            this.realSex = realSex;
            return this;
        }
    }
}
