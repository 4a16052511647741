/*
 * Handles the answer to a suggestion request for a MoreGameSuggestDialog. On success the payload
 * is turned into JSON with Gson and stored as the dialog's cache. The dialog's app list is then
 * replaced by the filtered apps, and its content is refreshed. On failure the error is logged and
 * the dialog shows its exit prompt.
 */
package app.moreapp.dialog;

import app.util.Logger;

import com.bazooka.networklibs.core.model.MoreAppSuggest;
import com.bazooka.networklibs.core.network.NetResponse;
import com.bazooka.networklibs.core.network.NetworkCallback;
import com.bazooka.networklibs.core.network.NetworkError;
import com.google.gson.Gson;
import com.raltavan.fragment.MoreGameSuggestDialog;

public class GameSuggestCallback extends NetworkCallback<NetResponse<MoreAppSuggest>> {
    public final MoreGameSuggestDialog dialog;

    public GameSuggestCallback(MoreGameSuggestDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(NetResponse<MoreAppSuggest> response) {
        MoreAppSuggest gameSuggest = response.getData();
        Gson gson = new Gson();

        String result = gson.toJson(gameSuggest);
        // The JSON is made before filtering, so the cache holds the payload as received, not the
        // filtered list.
        MoreGameSuggestDialog.storeSuggestCache(dialog, result);
        MoreGameSuggestDialog.setMoreAppList(dialog, MoreGameSuggestDialog.filterInstalledApps(dialog, gameSuggest.getListMoreApp()));

        MoreGameSuggestDialog.refreshContent(dialog);
    }

    @Override
    public void onFailed(NetworkError error) {
        Logger.log("MoreGameSuggestDialog", "LIST ERROR: " + error.getMessage());
        MoreGameSuggestDialog.displayExitPrompt(dialog);
    }
}
