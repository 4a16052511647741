// Stand-in for the maker's network library (com.bazooka.networklibs): one app of the more-apps list (Gson model).
package com.bazooka.networklibs.core.model;

import com.google.gson.annotations.SerializedName;

/** An app: name, icon image and package. */
public class MoreApp {
    private String name;
    @SerializedName("url_image")
    private String urlImage;
    @SerializedName("package_name")
    private String packageName;

    public String getName() {
        return name;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public String getPackageName() {
        return packageName;
    }
}
