package com.prirara.tribe.android.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The app's one key-value store, kept in private shared preferences. Objects are stored as their
 * Gson JSON. Missing keys read as false, 0 or null unless a default is given.
 */
public class PreferenceStore {

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public PreferenceStore(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply makes the value visible to later reads at once and writes to disk in the
        // background.
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Returns this so several puts can be chained.
     */
    public PreferenceStore put(String key, String value) {
        putString(key, value);
        return this;
    }

    public void putObject(String key, Object value) {
        // A null string makes the editor remove the key, so a null object leaves nothing stored.
        putString(key, value == null ? null : gson.toJson(value));
    }

    /**
     * Null when nothing is stored under the key.
     */
    public <T> T getObject(String key, Class<T> type) {
        // Gson returns null for a null string, so a missing key gives null.
        return gson.fromJson(getString(key), type);
    }

    public PreferenceStore remove(String key) {
        preferences.edit().remove(key).apply();
        return this;
    }
}
