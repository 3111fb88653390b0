package com.tapsdk.tapad.model.entities;

/**
 * The data of the ad server's answer to an upload of user actions.
 */
public class UserActionResult {

    public int accepted;
}
