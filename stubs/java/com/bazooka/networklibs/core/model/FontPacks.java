// Stand-in for the maker's network library (com.bazooka.networklibs): one font pack (Gson model). Keys as
// the tree's app.model.FontPackInfo names them (font_url, url_thumb), plus the pack's id, name and
// whether it is unlocked (free to download; a locked pack needs a rewarded video first).
package com.bazooka.networklibs.core.model;

import com.google.gson.annotations.SerializedName;

/** A font pack: id, name, zip URL, thumb URL and its lock. */
public class FontPacks {
    private String id;
    private String name;
    @SerializedName("font_url")
    private String fontUrl;
    @SerializedName("url_thumb")
    private String urlThumb;
    private boolean unlock;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFontUrl() {
        return fontUrl;
    }

    public String getUrlThumb() {
        return urlThumb;
    }

    public boolean isUnlock() {
        return unlock;
    }
}
