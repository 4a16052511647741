// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (Firebase Remote Config).
// There is no config server: a fetch completes at once with nothing new, so every value is the
// default the app gave. Tasks are real play-services Tasks.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    /** Returned for a key with no value, or a value that is not a whole number. */
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;

    private final Map<String, String> defaults = new HashMap<>();

    protected FirebaseRemoteConfig() {
    }

    /** Values are kept as text, as the SDK keeps them; later calls add to or replace earlier ones. */
    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        synchronized (this.defaults) {
            for (Map.Entry<String, Object> entry : defaults.entrySet()) {
                // A byte array value is stored as its object text, whereas the SDK decodes it into
                // a string.
                this.defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return Tasks.forResult(null);
    }

    /** Succeeds at once: there is no server, so nothing is fetched, fresh or cached. */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        return Tasks.forResult(null);
    }

    /** Nothing was fetched, so no new values become active. */
    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    public long getLong(String key) {
        String value;
        synchronized (defaults) {
            value = defaults.get(key);
        }
        if (value == null) return DEFAULT_VALUE_FOR_LONG;
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return DEFAULT_VALUE_FOR_LONG;
        }
    }
}
