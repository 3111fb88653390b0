/*
 * Immutable location value. The constructor takes latitude before longitude, which is not the
 * order the fields are declared in.
 */
package com.tapsdk.tapad;

/**
 * 位置信息
 */
public class TapAdLocation {

    /**
     * 经度
     */
    public final double longitude;

    /**
     * 纬度
     */
    public final double latitude;

    /**
     * 精度
     */
    public final double accuracy;

    /**
     * The argument order is latitude, longitude, accuracy; swapping the first two swaps the stored
     * coordinates.
     */
    public TapAdLocation(double latitude,
                         double longitude,
                         double accuracy) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
    }

    @Override
    public String toString() {
        return "TapAdLocation{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", accuracy=" + accuracy +
                '}';
    }
}
