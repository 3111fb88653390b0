/*
 * Immutable settings object filled in through a nested builder, whose setters chain and whose
 * build() copies the builder's values into final fields. Region has no setter, so every Config
 * built here gets China.
 */
package com.tapsdk.antiaddiction;

public class Config {
    public final String clientId;
    @Deprecated
    public final boolean useTapLogin;
    public final boolean showSwitchAccount;
    public final Region region;

    /**
     * Private, so instances come only from Builder.build(); each call takes a snapshot of the
     * builder's current values.
     */
    private Config(Builder builder) {
        this.clientId = builder.clientId;
        this.useTapLogin = builder.useTapLogin;
        this.showSwitchAccount = builder.showSwitchAccount;
        this.region = builder.region;
    }

    public static class Builder {

        /**
         * Defaults: an empty client id, and both flags false.
         */
        private String clientId = "";
        private boolean useTapLogin = false;
        private boolean showSwitchAccount = false;
        private Region region = Region.China;

        public Builder withClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder enableTapLogin(boolean useTapLogin) {
            this.useTapLogin = useTapLogin;
            return this;
        }

        public Builder showSwitchAccount(boolean showSwitchAccount) {
            this.showSwitchAccount = showSwitchAccount;
            return this;
        }

        public Config build() {
            return new Config(this);
        }
    }
}
