/*
 * Lazily built singleton that hands out AdTask configs and writes analytics events to the Android
 * log. getInstance calls init itself, so it never returns null.
 */
package app.ads.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import app.support.task.core.AdTask;

import java.util.HashMap;

/**
 * Entry to the app's remote config and analytics log. The Application calls init once; screens
 * reach it through getInstance.
 */
public class AdRequester {
    private static final String TAG = "AdRequester";

    private static AdRequester instance;

    /** In developer mode every fetch skips the cached config. */
    private boolean developerMode;

    /**
     * Keeps the first instance; the context is not read, and later calls change nothing.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new AdRequester();
        }
    }

    public static void init(Context context, boolean developerMode) {
        init(context);
        // Runs after init, so instance exists. Unlike the instance itself, developerMode is
        // overwritten on every call.
        instance.developerMode = developerMode;
    }

    public static AdRequester getInstance(Activity activity) {
        init(activity);
        return instance;
    }

    /**
     * A config holding the given defaults, ready to fetch. fetchNow skips the cached config.
     */
    public AdTask request(boolean fetchNow, HashMap<String, Object> defaults) {
        // Either flag forces a fresh fetch: fetchNow false with developerMode true still gives
        // true.
        AdTask task = new AdTask(fetchNow || developerMode);
        task.setDefaultsAsync(defaults);
        return task;
    }

    /**
     * Logs the analytics event with its parameters.
     */
    public void show(AnalyticsEvent event, Bundle bundle) {
        // A null bundle logs only the event name.
        Log.i(TAG, "event " + event.name() + (bundle == null ? "" : " " + bundle));
    }
}
