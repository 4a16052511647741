// Stand-in for the maker's network library (com.bazooka.networklibs): the "data" of the sticker list and
// font pack answers (Gson model).
package com.bazooka.networklibs.core.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Sticker packs and font packs. */
public class Data {
    @SerializedName("list_sticker")
    private List<ListSticker> listStickers;
    @SerializedName("font_packs")
    private List<FontPacks> fontPacks;

    public List<ListSticker> getListStickers() {
        return listStickers;
    }

    public void setListStickers(List<ListSticker> listStickers) {
        this.listStickers = listStickers;
    }

    public List<FontPacks> getFontPacks() {
        return fontPacks;
    }
}
