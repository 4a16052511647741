/*
 * Singleton bound to the main looper. loadAd posts the timeout task 3000 ms ahead, and release
 * removes it if it is still queued.
 */
package app.ads.core;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a fallback when a remote-config fetch takes too long. The caller's completion listener and
 * the fallback race; release cancels a fallback that has not run yet.
 */
public class AdsManager {
    /** How long a fetch may take before the fallback runs. */
    public static final long TIMEOUT_MILLIS = 3000;

    private static AdsManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds only the latest task. After two loadAd calls, release removes the second one and the
     * first still runs.
     */
    private Runnable pending;

    public static AdsManager getInstance() {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }

    public void loadAd(Runnable timeoutTask) {
        pending = timeoutTask;
        handler.postDelayed(timeoutTask, TIMEOUT_MILLIS);
    }

    public void release() {
        if (pending != null) {
            // If the task has already run, removal finds nothing; pending is cleared either way.
            handler.removeCallbacks(pending);
            pending = null;
        }
    }
}
