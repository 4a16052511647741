/*
 * Reacts to a remote config fetch finishing for a MoreAppSuggestDialog, unless the timeout has
 * already taken over. Otherwise it marks the dialog loaded, activates the config and reads the
 * reload value. A value different from requestTimes requests fresh suggestions; an unchanged value
 * or a failed fetch loads from cache or fetches. It shares the loaded and fetching flags with
 * SuggestTimeoutTask.
 */
package app.moreapp.dialog;

import androidx.annotation.NonNull;

import app.util.Logger;

import com.raltavan.fragment.MoreAppSuggestDialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class SuggestTaskCompleteListener implements OnCompleteListener<Void> {
    public final MoreAppSuggestDialog dialog;
    public final FirebaseRemoteConfig config;
    public final int requestTimes;

    public SuggestTaskCompleteListener(MoreAppSuggestDialog dialog, FirebaseRemoteConfig config, int requestTimes) {
        this.dialog = dialog;
        this.config = config;
        this.requestTimes = requestTimes;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) throws NumberFormatException {
        // SuggestTimeoutTask sets fetching when the config has not loaded in time, so a late
        // completion is ignored and does not start a second load.
        if (!MoreAppSuggestDialog.isFetching(dialog)) {
            MoreAppSuggestDialog.setLoaded(dialog, true);
            config.activate();
            if (task.isSuccessful()) {
                MoreAppSuggestDialog.updateReloadFlag(dialog, (int) config.getLong(MoreAppSuggestDialog.getReloadKey(dialog)));
                Logger.log("MoreAppSuggestDialog", "TIMES CHANGED: " + MoreAppSuggestDialog.getReloadFlag(dialog));
                if (MoreAppSuggestDialog.getReloadFlag(dialog) != requestTimes) { // if times changed
                    Logger.log("MoreAppSuggestDialog", ">> REQUEST NEW...");
                    MoreAppSuggestDialog.fetchSuggestions(dialog);
                } else {
                    MoreAppSuggestDialog.loadCachedOrFetch(dialog);
                }
            } else {
                Logger.log("MoreAppSuggestDialog", "Task UNSUCCESSFUL: ");
                MoreAppSuggestDialog.loadCachedOrFetch(dialog);
            }
        }
    }
}
