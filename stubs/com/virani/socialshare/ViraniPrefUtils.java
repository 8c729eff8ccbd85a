/*
 * Stand-in for the maker's own helper library com.virani.socialshare, which no registry serves:
 * written from this app's callers, with only the members they call.
 */
package com.virani.socialshare;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's preferences; getString gives "" for a key never written. */
public class ViraniPrefUtils {
    private final SharedPreferences preferences;

    public ViraniPrefUtils(Context context) {
        preferences = context.getSharedPreferences("virani_prefs", Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
