/*
 * Keeps one static application context set by init and builds every toast from it, so each
 * showToast works only after init.
 */
package common.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows toasts with the application context given to init (the Application does it). Call on the
 * main thread.
 */
public final class DataManager {

    /**
     * Null until init runs; the application context outlives every activity, so a toast still
     * shows while one closes.
     */
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void showToast(int messageRes) {
        showToast(messageRes, Toast.LENGTH_SHORT);
    }

    public static void showToast(int messageRes, int duration) {
        Toast.makeText(appContext, messageRes, duration).show();
    }

    public static void showToast(String message) {
        Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
    }
}
