/*
 * Handles the network reply for the font pack list. On success it dismisses the loading indicator,
 * turns the returned Data into JSON with Gson, caches that JSON, saves the current times-changed
 * count and shows the packs. On failure it reads the JSON stored under CACHE_JSON_FONT_DATA and,
 * if any is present, parses it back into Data to show the packs. With no cached JSON it shows a
 * network toast and finishes the activity.
 */
package font.manager;

import android.text.TextUtils;

import common.util.AppPrefs;
import common.util.DataManager;
import common.utils.DefaultLoggingPolicy;
import app.util.Logger;

import com.bazooka.libpackfonts.FontsManagerActivity;
import com.bazooka.networklibs.core.model.Data;
import com.bazooka.networklibs.core.model.FontPacks;
import com.bazooka.networklibs.core.network.NetResponse;
import com.bazooka.networklibs.core.network.NetworkCallback;
import com.bazooka.networklibs.core.network.NetworkError;
import com.google.gson.Gson;

import java.util.List;

public class FontPacksCallback extends NetworkCallback<NetResponse<Data>> {
    public final FontsManagerActivity activity;

    public FontPacksCallback(FontsManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(NetResponse<Data> dataResponse) {
        DefaultLoggingPolicy.getInstance().dismiss(this.activity);
        Data data = dataResponse.getData();
        String json = new Gson().toJson(data);

        // Caching the whole Data object as JSON lets onFailed rebuild it with fromJson(...,
        // Data.class).
        FontsManagerActivity.cacheFontData(this.activity, json);
        // The count held by the activity is saved right after the JSON is cached, which pairs the
        // stored data with that count.
        FontsManagerActivity.saveTimesChanged(this.activity, FontsManagerActivity.getTimesChanged(this.activity));
        List<FontPacks> fontPackLists = data.getFontPacks();
        FontsManagerActivity.showFontPacks(this.activity, fontPackLists);
    }

    @Override
    public void onFailed(NetworkError nError) {
        DefaultLoggingPolicy.getInstance().dismiss(this.activity);
        Logger.debug("FontsManagerActivity12", "LIST FONT PACKS FAILED: " + nError.getMessage());
        // The "" default makes a missing preference look like an empty cache, and
        // TextUtils.isEmpty treats an empty string and null alike.
        FontsManagerActivity.setCachedJson(this.activity, AppPrefs.getString("CACHE_JSON_FONT_DATA", ""));

        if (!TextUtils.isEmpty(FontsManagerActivity.getCachedJson(this.activity))) {
            Logger.debug("FontsManagerActivity12", "LOAD FONT PACKS FROM CACHED");
            Data data = new Gson().fromJson(FontsManagerActivity.getCachedJson(this.activity), Data.class);
            List<FontPacks> fontPackLists = data.getFontPacks();
            FontsManagerActivity.showFontPacks(this.activity, fontPackLists);
        } else {
            DataManager.showToast(StringRes.message_network_not_available);
            // With neither fresh nor cached data there are no packs to show, so the activity is
            // closed after the toast.
            this.activity.finish();
        }
    }
}
