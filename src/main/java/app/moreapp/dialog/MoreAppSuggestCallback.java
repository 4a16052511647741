/*
 * Handles the suggestion answer for a MoreAppSuggestDialog. A non-null payload is turned into
 * JSON, kept as the dialog's cached data and saved; its apps are then filtered and shown. A
 * failure, or a success without data, falls back to the saved suggestion instead. That suggestion
 * is parsed back with Gson, filtered and shown, or the main layout is hidden when nothing usable
 * is cached.
 */
package app.moreapp.dialog;

import android.text.TextUtils;

import app.util.Logger;

import com.bazooka.networklibs.core.model.MoreAppSuggest;
import com.bazooka.networklibs.core.network.NetResponse;
import com.bazooka.networklibs.core.network.NetworkCallback;
import com.bazooka.networklibs.core.network.NetworkError;
import com.google.gson.Gson;
import com.raltavan.fragment.MoreAppSuggestDialog;

public class MoreAppSuggestCallback extends NetworkCallback<NetResponse<MoreAppSuggest>> {
    public final MoreAppSuggestDialog dialog;

    public MoreAppSuggestCallback(MoreAppSuggestDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(NetResponse<MoreAppSuggest> response) {
        Logger.log("MoreAppSuggestDialog", "getListMoreApp onSuccess");
        MoreAppSuggest suggest = response.getData();
        // An answer without data is taken as a failure, so the cache is used and not overwritten.
        if (suggest == null) {
            onFailed(new NetworkError(200, "no data"));
            return;
        }
        Gson gson = new Gson();
        MoreAppSuggestDialog.setCachedData(dialog, gson.toJson(suggest));
        // The saved copy is the same JSON just set on the dialog, so both hold the unfiltered
        // payload.
        MoreAppSuggestDialog.saveCachedSuggest(dialog, MoreAppSuggestDialog.getCachedData(dialog));
        MoreAppSuggestDialog.setReloadFlag(dialog, MoreAppSuggestDialog.getReloadFlag(dialog));
        // Suggestions pass through filterInstalled before showLayout displays them.
        MoreAppSuggestDialog.setSuggestions(dialog, MoreAppSuggestDialog.filterInstalled(dialog, suggest.getListMoreApp()));
        MoreAppSuggestDialog.showLayout(dialog);
    }

    @Override
    public void onFailed(NetworkError error) {
        Logger.log("MoreAppSuggestDialog", "LIST ERROR: " + error.getMessage());
        // The saved suggestion replaces the in-memory cached data before the emptiness check, so
        // an earlier value held in memory is not used.
        MoreAppSuggestDialog.setCachedData(dialog, MoreAppSuggestDialog.getCachedSuggest(dialog));
        if (!TextUtils.isEmpty(MoreAppSuggestDialog.getCachedData(dialog))) {
            Logger.log("MoreAppSuggestDialog", "LOAD PHOTO FRAMES FROM CACHED");
            MoreAppSuggest cachedSuggest = new Gson().fromJson(MoreAppSuggestDialog.getCachedData(dialog), MoreAppSuggest.class);
            // A cached "null" (an earlier answer without data) reads back as null: nothing to show.
            if (cachedSuggest == null) {
                MoreAppSuggestDialog.callHideMainLayout(dialog);
                return;
            }
            MoreAppSuggestDialog.setSuggestions(dialog, MoreAppSuggestDialog.filterInstalled(dialog, cachedSuggest.getListMoreApp()));
            MoreAppSuggestDialog.showLayout(dialog);
        } else {
            // An empty or missing cache hides the main layout, so no suggestions are shown.
            MoreAppSuggestDialog.callHideMainLayout(dialog);
        }
    }
}
