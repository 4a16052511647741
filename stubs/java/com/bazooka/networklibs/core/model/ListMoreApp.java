// Stand-in for the maker's network library (com.bazooka.networklibs): the "data" of the more-apps list
// answer (Gson model).
package com.bazooka.networklibs.core.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The more-apps list. */
public class ListMoreApp {
    @SerializedName("list_more_app")
    private List<MoreApp> listMoreApp;

    public List<MoreApp> getListMoreApp() {
        return listMoreApp;
    }
}
