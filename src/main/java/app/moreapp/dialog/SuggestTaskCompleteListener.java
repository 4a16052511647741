package app.moreapp.dialog;

import androidx.annotation.NonNull;

import app.sizing.util.Logger;

import com.raltavan.fragment.MoreAppSuggestDialog;

import e.j.b.b.m.c_2;
import e.j.b.b.m.g_2;
import e.j.c.m.f_2;

/**
 * Compares a value read through config with requestTimes to choose between fetching fresh
 * suggestions and using the cache.
 */
public class SuggestTaskCompleteListener implements c_2<Void> {
    public final MoreAppSuggestDialog dialog;
    public final f_2 config;
    public final int requestTimes;

    public SuggestTaskCompleteListener(MoreAppSuggestDialog dialog, f_2 config, int requestTimes) {
        this.dialog = dialog;
        this.config = config;
        this.requestTimes = requestTimes;
    }

    @Override
    public void a(@NonNull g_2<Void> task) throws NumberFormatException {
        // SuggestTimeoutTask sets fetching when it fires first, so a late completion then does
        // nothing and starts no second load.
        if (!MoreAppSuggestDialog.isFetching(dialog)) {
            // Marked loaded first, so a later timeout run only clears fetching.
            MoreAppSuggestDialog.setLoaded(dialog, true);
            config.a();
            if (task.e()) {
                // The cast to int truncates the value. Any difference from requestTimes forces a
                // new fetch.
                MoreAppSuggestDialog.setReloadFlagState(dialog, (int) config.b(MoreAppSuggestDialog.getReloadKey(dialog)));
                Logger.log("MoreAppSuggestDialog", "TIMES CHANGED: " + MoreAppSuggestDialog.getReloadFlag(dialog));
                if (MoreAppSuggestDialog.getReloadFlag(dialog) != requestTimes) { // if times changed
                    Logger.log("MoreAppSuggestDialog", ">> REQUEST NEW...");
                    MoreAppSuggestDialog.callFetchSuggestions(dialog);
                } else {
                    MoreAppSuggestDialog.callLoadCachedOrFetch(dialog);
                }
            } else {
                // A failed task takes the same cache path as an unchanged value.
                Logger.log("MoreAppSuggestDialog", "Task UNSUCCESSFUL: ");
                MoreAppSuggestDialog.callLoadCachedOrFetch(dialog);
            }
        }
    }
}
