/*
 * Stores small flags and counters, such as IS_NEW, in one private SharedPreferences file named
 * RH_LOCAL that every method opens again. Getters return def when the key is missing. Setters use
 * apply(), so a later read in the same process sees the new value at once while the disk write
 * happens in the background.
 */
package com.rennelia.taptap;

import android.content.Context;
import android.content.SharedPreferences;

public class StorageUtil {
    private final static String fileName = "RH_LOCAL";

    public static int getInt(Context context, String key, int def) {
        SharedPreferences spf = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return spf.getInt(key, def);
    }

    public static void setInt(Context context, String key, int num) {
        SharedPreferences spf = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        spf.edit().putInt(key, num).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        SharedPreferences spf = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return spf.getBoolean(key, def);
    }

    public static void setBoolean(Context context, String key, boolean bool) {
        SharedPreferences spf = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        spf.edit().putBoolean(key, bool).apply();
    }
}
