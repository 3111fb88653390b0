package com.tapsdk.tapad.internal.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the last OAID the SDK learned, so a later start has it before any lookup ends.
 */
public class OaidHelper {

    private static volatile SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("tapad_oaid", Context.MODE_PRIVATE);
    }

    public static String load() {
        return preferences == null ? "" : preferences.getString("oaid", "");
    }

    public static void save(String oaid) {
        if (preferences != null && oaid != null) {
            preferences.edit().putString("oaid", oaid).apply();
        }
    }
}
