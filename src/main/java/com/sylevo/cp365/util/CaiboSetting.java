/*
 * Static helpers that keep no state: every call opens the preferences by name through prefs and
 * reads or writes one key. Reads return the caller's default when the key is absent.
 */
package com.sylevo.cp365.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, all in the one SharedPreferences file "caibo_setting". The get/put pairs and
 * the typed getters/putters are the same store under the names the callers use.
 */
public class CaiboSetting {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("caibo_setting", Context.MODE_PRIVATE);
    }

    public static boolean get(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static String get(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void put(Context context, String key, boolean value) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a get
        // right after sees the new value.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * An absent key reads as false.
     */
    public static boolean getBoolean(Context context, String key) {
        return get(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return get(context, key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        put(context, key, value);
    }

    public static String getString(Context context, String key, String defValue) {
        return get(context, key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        put(context, key, value);
    }
}
