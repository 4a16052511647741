/*
 * Handles the sticker list response from the network library. A list that arrives has thumbnail
 * paths made absolute and is saved as JSON on the home activity. The sticker packs are then
 * reloaded from the activity, the new-sticker badge is updated and loading is reported as done. A
 * missing list or a network failure reports loading as failed.
 */
package app.ui.listener;

import android.text.TextUtils;

import app.util.Logger;

import com.LorriLor.VideoSlideshow.ui.activity.HomeActivity;
import com.bazooka.networklibs.NetworkConfig;
import com.bazooka.networklibs.core.model.Data;
import com.bazooka.networklibs.core.model.ListSticker;
import com.bazooka.networklibs.core.network.NetResponse;
import com.bazooka.networklibs.core.network.NetworkCallback;
import com.bazooka.networklibs.core.network.NetworkError;
import com.google.gson.Gson;

import java.util.List;

public class StickerListCallback extends NetworkCallback<NetResponse<Data>> {
    public final HomeActivity activity;

    public StickerListCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(NetResponse<Data> response) {
        Logger.info("HomeActivity1", "requestListStickerNew > onSuccess()");
        Data data = response.getData();
        // A response whose data has no sticker list counts as a failure.
        if (data.getListStickers() != null) {
            final List<ListSticker> listSticker = data.getListStickers();
            for (ListSticker dataBeanChild : listSticker) {
                // Only entries with a non-empty sticker type get the base URL and pack folder in
                // front of thumbBack; the rest keep their value unchanged.
                if (!TextUtils.isEmpty(dataBeanChild.getTypeSticker())) {
                    dataBeanChild.setThumbBack(NetworkConfig.getBaseUrl() + "App/VideoEditor/Stickers/Sticker_IMG_Pack/" + dataBeanChild.getThumbBack());
                }
            }
            // The same list object is put back, so the JSON written next includes the rewritten
            // thumbnails.
            data.setListStickers(listSticker);
            final String json = new Gson().toJson(data);
            HomeActivity.setStickerJson(activity, json);
            // Packs are rebuilt after the JSON is stored, which lets loadStickerPacks see the new
            // data.
            HomeActivity.setStickerPacks(activity, HomeActivity.loadStickerPacks(activity));
            HomeActivity.updateNewStickerBadge(activity, HomeActivity.countNewStickers(activity, listSticker));
            HomeActivity.onStickerListLoaded(activity);
        } else {
            HomeActivity.onStickerListFailed(activity);
        }
    }

    @Override
    public void onFailed(NetworkError error) {
        // Details are logged only when an error object is present, but failure is reported either
        // way.
        if (error != null) {
            Logger.error("HomeActivity1", "MENU ERR: " + error.getMessage());
            Logger.error("HomeActivity1", "MENU ERR: " + error.getStatusCode());
        }
        HomeActivity.onStickerListFailed(activity);
    }
}
