/*
 * Closes a Closeable and swallows any exception from close; a null argument does nothing.
 */
package com.tapsdk.moment;

import java.io.Closeable;

class Utils {

    static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignore) {
        }
    }
}
