// Stand-in for the maker's network library (com.bazooka.networklibs): a full-screen app banner, and the
// "data" of the full-banner answer holding the list of them (Gson model).
package com.bazooka.networklibs.core.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A banner (name, package, image, target URL) or, as the answer's data, the list of banners. */
public class MoreAppFullBanner {
    private String name;
    @SerializedName("package_name")
    private String packageName;
    @SerializedName("url_image")
    private String urlImage;
    @SerializedName("url_target")
    private String urlTarget;
    @SerializedName("list_full_banner")
    private List<MoreAppFullBanner> moreAppFullBanners;

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public String getUrlTarget() {
        return urlTarget;
    }

    public List<MoreAppFullBanner> getMoreAppFullBanners() {
        return moreAppFullBanners;
    }
}
