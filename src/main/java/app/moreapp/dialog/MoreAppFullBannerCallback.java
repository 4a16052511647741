/*
 * Handles the full-banner answer for a MoreAppFullBannerDialog. On success the payload is stored
 * as JSON cache and the reload flag is written back. When data is present, the banners are
 * filtered and shown. On failure the error is logged and the dialog is dismissed.
 */
package app.moreapp.dialog;

import app.util.Logger;

import com.bazooka.networklibs.core.model.MoreAppFullBanner;
import com.bazooka.networklibs.core.network.NetResponse;
import com.bazooka.networklibs.core.network.NetworkCallback;
import com.bazooka.networklibs.core.network.NetworkError;
import com.google.gson.Gson;
import com.raltavan.fragment.MoreAppFullBannerDialog;

import java.util.List;

public class MoreAppFullBannerCallback extends NetworkCallback<NetResponse<MoreAppFullBanner>> {
    public final MoreAppFullBannerDialog dialog;

    public MoreAppFullBannerCallback(MoreAppFullBannerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(NetResponse<MoreAppFullBanner> response) {
        MoreAppFullBanner bannerData = response.getData();
        Gson gson = new Gson();
        String json = gson.toJson(bannerData);
        // A null payload is cached too, as the JSON text "null".
        MoreAppFullBannerDialog.saveCachedBanner(dialog, json);
        MoreAppFullBannerDialog.setReloadFlag(dialog, MoreAppFullBannerDialog.getReloadFlag(dialog));
        if (bannerData != null) {
            // Only a non-null payload reaches here. Banners go through filterInstalled before
            // showing.
            List moreAppFullBanners = MoreAppFullBannerDialog.filterInstalled(dialog, bannerData.getMoreAppFullBanners());
            MoreAppFullBannerDialog.showBanners(dialog, moreAppFullBanners);
        }
    }

    @Override
    public void onFailed(NetworkError error) {
        Logger.log("MoreAppFullBannerDialog", "LIST ERROR: " + error.getMessage());
        // A failure closes the dialog; no cached banners are read on this path.
        MoreAppFullBannerDialog.callDismissDialog(dialog);
    }
}
