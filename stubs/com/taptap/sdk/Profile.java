// Stand-in for the TapTap login SDK's user profile: the signed-in user's name and avatar, set by login.
package com.taptap.sdk;

public class Profile {
    private static volatile Profile current;

    private final String name;
    private final String avatar;
    private final String openid;

    public Profile(String name, String avatar, String openid) {
        this.name = name;
        this.avatar = avatar;
        this.openid = openid;
    }

    public static Profile getCurrentProfile() {
        return current;
    }

    public static void setCurrentProfile(Profile profile) {
        current = profile;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getOpenid() {
        return openid;
    }
}
