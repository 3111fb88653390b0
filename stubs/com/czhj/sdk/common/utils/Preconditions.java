// Stand-in for the Sigmob (czhj) common library, outside code that can't be had here: argument checks.
package com.czhj.sdk.common.utils;

import android.util.Log;

public final class Preconditions {

    /** Checks that log a failure instead of throwing. */
    public static final class NoThrow {
        public static boolean checkNotNull(Object reference) {
            if (reference == null) {
                Log.e("Preconditions", "Object can not be null.", new NullPointerException());
                return false;
            }
            return true;
        }
    }
}
