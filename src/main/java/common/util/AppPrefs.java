/*
 * Static wrappers over a single preferences file, all going through one shared field that init
 * sets.
 */
package common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide key/value store over SharedPreferences. init must run first (the Application does it).
 */
public final class AppPrefs {

    /**
     * Null until init runs, so any read or write before it throws NullPointerException.
     */
    private static SharedPreferences prefs;

    public static void init(Context context) {
        // Takes the application context, so no activity is kept alive by this static field.
        prefs = context.getApplicationContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        // apply changes memory at once and writes to disk in the background, so an immediate
        // getString already sees the new value.
        prefs.edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }
}
