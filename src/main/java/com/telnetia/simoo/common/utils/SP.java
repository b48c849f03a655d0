package com.telnetia.simoo.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.telnetia.simoo.app.App;

/**
 * The app's key/value store: one SharedPreferences file. Saving a null string removes the key.
 */
public class SP {
    private static final String NAME = "telnetia_sp";

    private static SharedPreferences sp() {
        return App.sInstance.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getStringData(String key, String def) {
        return sp().getString(key, def);
    }

    public static void saveStringData(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static void saveData(String key, String value) {
        saveStringData(key, value);
    }

    public static boolean getBooleanData(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    public static void saveBooleanData(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static long getLongData(String key, long def) {
        return sp().getLong(key, def);
    }

    public static void saveLongData(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public static void removeKey(String key) {
        sp().edit().remove(key).apply();
    }
}
