/*
 * Integer codes for the restriction in force: none, night, or time limit.
 */
package com.tapsdk.antiaddiction.models;

public interface StrictType {
    int NONE = 0;
    int NIGHT = 1;
    int TIME_LIMIT = 2;

    @interface Type {
    }
}
