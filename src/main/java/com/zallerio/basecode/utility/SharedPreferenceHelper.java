/*
 * Reads and writes single values in one private SharedPreferences file named by PREF_FILE, with a
 * setter and a getter for each of string, int, boolean and long. Setters save with apply(), which
 * updates the in-memory copy at once and writes to disk in the background, so a getter called
 * right after already sees the new value. Getters return the caller's default when the key is
 * absent.
 */
package com.zallerio.basecode.utility;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceHelper {
    /**
     * Every method opens this same file, so keys of all types share one namespace. Reading a key
     * with a getter of a different type from the one that wrote it throws ClassCastException.
     */
    private final static String PREF_FILE = "zalleRio";

    /**
     * Handle sharepreference
     */
    public static void setSharedPreferenceString(Context context, String key, String value) {
        SharedPreferences.Editor edit;
        edit = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE).edit();
        edit.putString(key, value);
        edit.apply();
    }

    public static void setSharedPreferenceInt(Context context, String key, int value) {
        SharedPreferences.Editor edit;
        edit = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE).edit();
        edit.putInt(key, value);
        edit.apply();
    }

    public static void setSharedPreferenceBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor edit;
        edit = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE).edit();
        edit.putBoolean(key, value);
        edit.apply();

    }

    public static void setSharedPreferenceLong(Context context, String key, long value) {
        SharedPreferences.Editor edit;
        edit = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE).edit();
        edit.putLong(key, value);
        edit.apply();
    }

    /**
     * defValue is declared int and widened to long, so a default outside the int range cannot be
     * passed even though stored values can be any long.
     */
    public static long getSharedPreferenceLong(Context context, String key, int defValue) {
        SharedPreferences shared = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        return (shared.getLong(key, defValue));
    }

    public static String getSharedPreferenceString(Context context, String key, String defValue) {
        SharedPreferences shared = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        return (shared.getString(key, defValue));
    }

    public static int getSharedPreferenceInt(Context context, String key, int defValue) {
        SharedPreferences shared = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        return (shared.getInt(key, defValue));
    }

    public static boolean getSharedPreferenceBoolean(Context context, String key, boolean defValue) {
        SharedPreferences shared = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        return (shared.getBoolean(key, defValue));
    }
}
