/*
 * Stores and reads boolean flags by key in the app's default shared preferences, which every
 * TinyDB built on the same app's context shares.
 */
package com.example.ekycsdkdemo.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** A small store of flags in the app's default shared preferences. */
public class TinyDB {

    private final SharedPreferences preferences;

    public TinyDB(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void putBoolean(String key, boolean value) {
        // apply() writes to disk in the background, but getBoolean sees the new value at once.
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        // Gives the default when the key was never stored.
        return preferences.getBoolean(key, defaultValue);
    }
}
