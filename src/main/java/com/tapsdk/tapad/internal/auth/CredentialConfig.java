package com.tapsdk.tapad.internal.auth;

/**
 * One signing credential of the media: its id, a key, the media version and the auth version.
 */
public class CredentialConfig {

    public final long mediaId;
    public final String key;
    public final String mediaVersion;
    public final String authVersion;

    public CredentialConfig(long mediaId, String key, String mediaVersion, String authVersion) {
        this.mediaId = mediaId;
        this.key = key;
        this.mediaVersion = mediaVersion;
        this.authVersion = authVersion;
    }
}
