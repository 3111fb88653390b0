package com.tapsdk.tapad.internal.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * A random id made once per install and kept in preferences; the ad request carries it.
 */
public enum GUIDHelper {
    INSTANCE;

    private volatile String guid;

    public void init(Context context) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences("tapad_guid", Context.MODE_PRIVATE);
        String value = sp.getString("guid", null);
        if (value == null) {
            value = UUID.randomUUID().toString();
            sp.edit().putString("guid", value).apply();
        }
        guid = value;
    }

    public String getGuid() {
        return guid;
    }
}
