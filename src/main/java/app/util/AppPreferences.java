/*
 * Keeps one shared SharedPreferences wrapper for the process. The first getInstance call opens the
 * preferences file in mode 0 (private), and later calls return that same object whatever context
 * they pass.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
    public static AppPreferences instance = null;
    public SharedPreferences prefs;

    public static AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences();
            instance.prefs = context.getSharedPreferences("music_video_maker", 0);
        }
        return instance;
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        // commit writes to disk synchronously on the calling thread, and its success result is
        // ignored.
        editor.commit();
    }




    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }
}
