// Stand-in for the maker's network library (com.bazooka.networklibs): one font pack (Gson model). Keys as
// the tree's app.model.FontPackInfo names them (font_url, url_thumb), plus the pack's name.
package com.bazooka.networklibs.core.model;

import com.google.gson.annotations.SerializedName;

/** A font pack: name, zip URL and thumb URL. */
public class FontPacks {
    private String name;
    @SerializedName("font_url")
    private String fontUrl;
    @SerializedName("url_thumb")
    private String urlThumb;

    public String getName() {
        return name;
    }

    public String getFontUrl() {
        return fontUrl;
    }

    public String getUrlThumb() {
        return urlThumb;
    }
}
