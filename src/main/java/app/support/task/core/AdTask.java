/*
 * Remote-config subclass that keeps the task of its own fetch so a listener can be attached after
 * the fetch has begun.
 */
package app.support.task.core;

import android.app.Activity;

import app.ads.core.AdRequestType;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * One remote-config request made by AdRequester.request: setType starts the fetch, onComplete
 * hears its end. The completion listener then activates and reads values on this same object.
 */
public class AdTask extends FirebaseRemoteConfig {
    private final boolean fetchNow;
    private Task<Void> fetchTask;

    public AdTask(boolean fetchNow) {
        this.fetchNow = fetchNow;
    }

    public AdTask setType(AdRequestType type) {
        // With fetchNow the cache age is 0 seconds, so cached values never satisfy the fetch;
        // otherwise type.cacheSeconds applies, so a value of 3600 reuses values fetched within the
        // last hour.
        fetchTask = fetch(fetchNow ? 0 : type.cacheSeconds);
        return this;
    }

    /** The listener runs on the main thread, and not after the activity stops. */
    public void onComplete(Activity activity, OnCompleteListener<Void> listener) {
        // setType must be called first; until then fetchTask is null.
        fetchTask.addOnCompleteListener(activity, listener);
    }
}
