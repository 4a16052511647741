/*
 * Fills the sticker chooser from the network and falls back to cached JSON when the request fails.
 * On success, the response's stickers are appended to the chooser's list and the whole response is
 * serialised with Gson and passed to cacheStickers. Categories are then rebuilt and the content is
 * shown. On failure, the JSON stored under "SHARE_CACHE_STICKER_NEW" is read, and if it is present
 * the stickers and categories are restored the same way. The content is shown in either case.
 */
package app.ui.widget;

import android.text.TextUtils;

import common.util.AppPrefs;

import com.LorriLor.VideoSlideshow.ui.view.ChooserSticker;
import com.bazooka.networklibs.core.model.Data;
import com.bazooka.networklibs.core.network.NetResponse;
import com.bazooka.networklibs.core.network.NetworkCallback;
import com.bazooka.networklibs.core.network.NetworkError;
import com.google.gson.Gson;

public class StickerLoadCallback extends NetworkCallback<NetResponse<Data>> {
    public final ChooserSticker chooser;

    public StickerLoadCallback(ChooserSticker sticker) {
        this.chooser = sticker;
    }

    @Override public void onSuccess(NetResponse<Data> data) {
        Data responseData = data.getData();
        // addAll appends, so stickers already in the chooser's list stay ahead of the new ones.
        ChooserSticker.getStickerList(chooser).addAll(responseData.getListStickers());

        // Cache category stickers
        Gson gson = new Gson();
        String json = gson.toJson(responseData);
        ChooserSticker.cacheStickers(chooser, json);

        // Categories are built only after the new stickers are in the list, and the content is
        // shown last.
        ChooserSticker.setCategories(chooser, ChooserSticker.buildCategories(chooser));
        ChooserSticker.showContent(chooser);
    }

    @Override public void onFailed(NetworkError error) {
        String json = AppPrefs.getString("SHARE_CACHE_STICKER_NEW", "");
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            Data data = gson.fromJson(json, Data.class);
            ChooserSticker.getStickerList(chooser).addAll(data.getListStickers());
            ChooserSticker.setCategories(chooser, ChooserSticker.buildCategories(chooser));
            ChooserSticker.showContent(chooser);
        } else {
            // With no cached JSON, the content is shown without adding any stickers or rebuilding
            // categories.
            ChooserSticker.showContent(chooser);
        }
    }
}
