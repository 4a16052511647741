// Stand-in for the maker's network library (com.bazooka.networklibs): a suggested app or game, and the
// "data" of the suggest answers holding the list of them (Gson model).
package com.bazooka.networklibs.core.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A suggestion or, as the answer's data, the list of suggestions. */
public class MoreAppSuggest {
    private String name;
    @SerializedName("package_name")
    private String packageName;
    @SerializedName("store_name")
    private String storeName;
    @SerializedName("app_description")
    private String appDescription;
    @SerializedName("url_icon")
    private String urlIcon;
    @SerializedName("url_image")
    private String urlImage;
    @SerializedName("url_target")
    private String urlTarget;
    @SerializedName("list_more_app")
    private List<MoreAppSuggest> listMoreApp;

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getAppDescription() {
        return appDescription;
    }

    public String getUrlIcon() {
        return urlIcon;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public String getUrlTarget() {
        return urlTarget;
    }

    public List<MoreAppSuggest> getListMoreApp() {
        return listMoreApp;
    }
}
