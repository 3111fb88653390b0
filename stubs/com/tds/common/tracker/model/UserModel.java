// Stand-in for the TDS tracker's user fields of an event.
package com.tds.common.tracker.model;

public class UserModel {
    public String tdsUserId = "";
    public String taptapOpenId = "";
    public String tdsUserName = "";
}
