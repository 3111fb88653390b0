// Stand-in for the LeanCloud user (the cloud account service can't be had here): a user with an object id
// and a session token.
package cn.leancloud;

public class LCUser {
    protected String objectId;
    protected String sessionToken;

    public String getObjectId() {
        return objectId;
    }

    public String getSessionToken() {
        return sessionToken;
    }
}
