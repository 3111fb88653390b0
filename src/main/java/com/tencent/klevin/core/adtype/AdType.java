/*
 * Ad kinds; their declaration order is the report action type, 0 to 3.
 */
package com.tencent.klevin.core.adtype;

public enum AdType {
    UNKNOWN, SPLASH, REWARD, INTERSTITIAL
}
