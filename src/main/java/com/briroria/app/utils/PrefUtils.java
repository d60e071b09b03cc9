/*
 * Thin wrappers over one private SharedPreferences file, looked up again from the context on each
 * call. Writes use apply: the value is in memory at once, so a read right after sees it, and it
 * reaches disk in the background. Keys come from callers; CacheKey holds some of them.
 */
package com.briroria.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept across launches (login state, user data, flags) in the app's SharedPreferences.
 */
public class PrefUtils {

    /**
     * Renaming this moves reads to a new, empty file, so values stored earlier would no longer be
     * found.
     */
    private static final String NAME = "config";

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Reading a key that was stored as another type throws ClassCastException.
     */
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPrefs(context).getBoolean(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return getPrefs(context).getInt(key, defValue);
    }

    public static void setInt(Context context, String key, int value) {
        getPrefs(context).edit().putInt(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return getPrefs(context).getString(key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).apply();
    }

    public static void setLong(Context context, String key, long value) {
        getPrefs(context).edit().putLong(key, value).apply();
    }
}
