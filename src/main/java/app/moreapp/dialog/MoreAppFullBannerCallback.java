package app.moreapp.dialog;

import app.util.Logger;

import com.bazooka.networklibs.core.model.MoreAppFullBanner;
import com.bazooka.networklibs.core.network.NetResponse;
import com.bazooka.networklibs.core.network.NetworkCallback;
import com.bazooka.networklibs.core.network.NetworkError;
import com.google.gson.Gson;
import com.raltavan.fragment.MoreAppFullBannerDialog;

import java.util.List;

/**
 * Caches the banner response and shows the filtered banners in the dialog. On failure it only
 * dismisses the dialog.
 */
public class MoreAppFullBannerCallback extends NetworkCallback<NetResponse<MoreAppFullBanner>> {
    public final MoreAppFullBannerDialog dialog;

    public MoreAppFullBannerCallback(MoreAppFullBannerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(NetResponse<MoreAppFullBanner> response) {
        MoreAppFullBanner more_prompt_app = response.getData();
        Gson gson = new Gson();
        String more_prompt_message = gson.toJson(more_prompt_app);
        // The JSON is saved before the null check, so a null payload is still serialized and
        // cached.
        MoreAppFullBannerDialog.saveCachedBanner(dialog, more_prompt_message);
        // Writes the dialog's current reload flag back only after the cache write succeeds.
        MoreAppFullBannerDialog.setReloadFlag(dialog, MoreAppFullBannerDialog.getReloadFlag(dialog));
        if (more_prompt_app != null) {
            // Only a non-null payload reaches here. Banners go through filterInstalled before
            // showing.
            List moreAppFullBanners = MoreAppFullBannerDialog.filterInstalled(dialog, more_prompt_app.getMoreAppFullBanners());
            MoreAppFullBannerDialog.showBanners(dialog, moreAppFullBanners);
        }
    }

    @Override
    public void onFailed(NetworkError error) {
        // There is no cache fallback here: the error is logged and the dialog closes.
        Logger.log("MoreAppFullBannerDialog", "LIST ERROR: " + error.getMessage());
        MoreAppFullBannerDialog.callDismissDialog(dialog);
    }
}
