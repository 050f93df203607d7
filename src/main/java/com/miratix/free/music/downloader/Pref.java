/*
 * Reads and writes int values in the app's default shared preferences; the tests store the
 * PREF_PURCHASED state through it.
 */
package com.miratix.free.music.downloader;

import android.content.Context;
import android.preference.PreferenceManager;

public class Pref {

    public static int getInt(Context context, String key, int defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
    }

    public static void setInt(Context context, String key, int value) {
        // apply() updates memory at once and writes to disk in the background, so a following
        // getInt already sees the value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }
}
