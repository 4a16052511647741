// Stand-in for the maker's network library (com.bazooka.networklibs): one sticker pack (Gson model).
package com.bazooka.networklibs.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * A sticker pack: its folder (images image_1.png .. image_N.png), image count, type ("ARTWORK"
 * or other; empty for packs bundled in assets), thumb, whether it ships in the assets and whether
 * it is unlocked (free to download; a locked pack needs a rewarded video first).
 */
public class ListSticker {
    private String folder;
    @SerializedName("total_image")
    private int totalImage;
    @SerializedName("type_sticker")
    private String typeSticker;
    @SerializedName("thumb_back")
    private String thumbBack;
    @SerializedName("asset_file")
    private boolean assetFile;
    private boolean unlock;

    public String getFolder() {
        return folder;
    }

    public int getTotalImage() {
        return totalImage;
    }

    public String getTypeSticker() {
        return typeSticker;
    }

    public String getThumbBack() {
        return thumbBack;
    }

    public void setThumbBack(String thumbBack) {
        this.thumbBack = thumbBack;
    }

    public boolean isAssetFile() {
        return assetFile;
    }

    public boolean isUnlock() {
        return unlock;
    }

    public void setUnlock(boolean unlock) {
        this.unlock = unlock;
    }
}
