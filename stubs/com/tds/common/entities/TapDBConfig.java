// Stand-in for the TDS common TapDB settings handed to TapBootstrap: on/off, channel, game version.
package com.tds.common.entities;

public class TapDBConfig {
    private boolean enable;
    private String channel;
    private String gameVersion;

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setGameVersion(String gameVersion) {
        this.gameVersion = gameVersion;
    }

    public boolean isEnable() {
        return enable;
    }

    public String getChannel() {
        return channel;
    }

    public String getGameVersion() {
        return gameVersion;
    }
}
