/*
 * Posts runnables to the main thread, optionally under a per-tag token object whose references are
 * counted in a shared map. acquire and decrementRef both lock that map, so a tag keeps a single
 * token while its count stays above zero.
 */
package app.media;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public final class RefCountedHandler {
    public static final Handler mainHandler = new MainThreadHandler(Looper.getMainLooper());
    public static final Map<String, RefCount> refCounts = new HashMap<>();

    public RefCountedHandler() {
    }

    public static void decrementRef(RefCount refCount) {
        synchronized (refCounts) {
            if (--refCount.count == 0) {
                String key = refCount.key;
                RefCount current;
                // Drops the map entry only if it still holds this token, and puts back any newer
                // token stored under the key. Example: two acquires give count 2, and two releases
                // bring it to 0 and remove the entry.
                if ((current = refCounts.remove(key)) != refCount) {
                    refCounts.put(key, current);
                }
            }
        }
    }

    public static void release(RefCount refCount) {
        decrementRef(refCount);
    }

    public static void postDelayed(String tag, Runnable runnable, long delayMillis) {
        if ("".equals(tag)) {
            mainHandler.postDelayed(runnable, delayMillis);
        } else {
            // The RefCount token passed to postAtTime ties the callback to its tag, and each post
            // adds one reference.
            mainHandler.postAtTime(runnable, acquire(tag), SystemClock.uptimeMillis() + delayMillis);
        }
    }

    /**
     * Returns the shared token for the tag, creating it if needed, and adds one reference to it.
     */
    public static RefCount acquire(String tag) {
        synchronized (refCounts) {
            RefCount refCount = refCounts.get(tag);
            if (refCount == null) {
                refCount = new RefCount(tag);
                refCounts.put(tag, refCount);
            }
            ++refCount.count;
            return refCount;
        }
    }

    static final class RefCount {
        public final String key;
        public int count;
        public RefCount(String key) {
            count = 0;
            this.key = key;
        }
    }
}
