/*
 * Adds debug and warning calls on top of DebugLog, each checking the shared delegate's enabled
 * flag before writing to Android's log. setEnabled forwards to DebugLog's own switch.
 */
package app.util;

import android.util.Log;

/**
 * The app's logger: DebugLog's levels plus log and warn, all dropped while logging is off.
 */
public class Logger extends DebugLog {

    public static void setEnabled(boolean enabled) {
        setLoggingEnabled(enabled);
    }

    public static void log(String TAG, String msg) {
        if (delegate.getEnabled()) {
            Log.d(TAG, msg);
        }
    }

    public static void warn(String TAG, String msg) {
        if (delegate.getEnabled()) {
            Log.w(TAG, msg);
        }
    }
}
