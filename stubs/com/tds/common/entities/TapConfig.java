// Stand-in for the TDS common SDK configuration: client id and token, server address, region.
package com.tds.common.entities;

public class TapConfig {
    public String clientId;
    public String clientToken;
    public String serverUrl;
    public int regionType;
    public android.content.Context context;
    public TapDBConfig tapDBConfig;

    public static class Builder {
        private final TapConfig config = new TapConfig();

        public Builder withClientId(String clientId) {
            config.clientId = clientId;
            return this;
        }

        public Builder withClientToken(String clientToken) {
            config.clientToken = clientToken;
            return this;
        }

        public Builder withServerUrl(String serverUrl) {
            config.serverUrl = serverUrl;
            return this;
        }

        public Builder withAppContext(android.content.Context context) {
            config.context = context == null ? null : context.getApplicationContext();
            return this;
        }

        public Builder withTapDBConfig(TapDBConfig tapDBConfig) {
            config.tapDBConfig = tapDBConfig;
            return this;
        }

        public Builder withRegionType(int regionType) {
            config.regionType = regionType;
            return this;
        }

        public TapConfig build() {
            return config;
        }
    }
}
