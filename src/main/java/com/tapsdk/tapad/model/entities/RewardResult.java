package com.tapsdk.tapad.model.entities;

/**
 * The data of the ad server's answer to a reward request.
 */
public class RewardResult {

    public boolean verified;
}
