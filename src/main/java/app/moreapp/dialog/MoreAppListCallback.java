/*
 * Handles the more-apps list answer for a MoreAppHorizontalFragment. Success stores the payload as
 * JSON cache and, when it is non-null, shows its app list. Failure clears the loading state and
 * logs the error. It then reloads from cache if the MORE_FRAME preference is non-empty, or else
 * tells the fragment's listener that loading failed.
 */
package app.moreapp.dialog;

import android.text.TextUtils;

import common.util.AppPrefs;

import com.bazooka.networklibs.core.model.ListMoreApp;
import com.bazooka.networklibs.core.network.NetResponse;
import com.bazooka.networklibs.core.network.NetworkCallback;
import com.bazooka.networklibs.core.network.NetworkError;
import com.google.gson.Gson;
import com.raltavan.fragment.MoreAppHorizontalFragment;

public class MoreAppListCallback extends NetworkCallback<NetResponse<ListMoreApp>> {
    public final MoreAppHorizontalFragment fragment;

    public MoreAppListCallback(MoreAppHorizontalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(NetResponse<ListMoreApp> response) {
        ListMoreApp listMoreApp = response.getData();
        Gson gson = new Gson();
        String json = gson.toJson(listMoreApp);
        MoreAppHorizontalFragment.saveCachedData(fragment, json);
        if (listMoreApp != null) {
            MoreAppHorizontalFragment.showMoreApps(fragment, listMoreApp.getListMoreApp());
        }
    }

    @Override
    public void onFailed(NetworkError error) {
        MoreAppHorizontalFragment.setLoading(fragment, false);
        MoreAppHorizontalFragment.logError(fragment, "MoreAppHorizontalFragment", error);
        // The MORE_FRAME preference is read directly here. If it is empty or missing and no
        // listener is set, the failure ends without any further call.
        if (!TextUtils.isEmpty(AppPrefs.getString("MORE_FRAME", ""))) {
            MoreAppHorizontalFragment.loadFromCache(fragment);
        } else if (MoreAppHorizontalFragment.getListener(fragment) != null) {
            MoreAppHorizontalFragment.getListener(fragment).onLoadFailed();
        }
    }
}
