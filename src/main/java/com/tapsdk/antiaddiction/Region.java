/*
 * Package-private enum with one constant, used as Config's default region.
 */
package com.tapsdk.antiaddiction;

enum Region {
    China
}
