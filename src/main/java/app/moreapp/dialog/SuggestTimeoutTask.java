/*
 * Acts as the timeout for the suggestion config fetch. If loading has not finished, it sets
 * fetching so a late completion is ignored, then loads from cache or fetches; otherwise it clears
 * fetching.
 */
package app.moreapp.dialog;

import app.util.Logger;

import com.raltavan.fragment.MoreAppSuggestDialog;

public class SuggestTimeoutTask implements Runnable {
    public final MoreAppSuggestDialog dialog;

    public SuggestTimeoutTask(MoreAppSuggestDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (!MoreAppSuggestDialog.isLoaded(dialog)) {
            MoreAppSuggestDialog.setFetching(dialog, true);
            Logger.log("MoreAppSuggestDialog", "TIMES OUT");
            MoreAppSuggestDialog.loadCachedOrFetch(dialog);
        } else {
            MoreAppSuggestDialog.setFetching(dialog, false);
        }
    }
}
