// Stand-in for the maker's network library (com.bazooka.networklibs): the ad configuration (Gson model).
package com.bazooka.networklibs.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * Which ad networks are on, whether the country decides the first one, the countries (comma
 * separated) that take AdMob first, and the device's country (local), set after the lookup.
 */
public class Advertisement {
    @SerializedName("admob")
    private boolean adMob;
    private boolean facebook;
    @SerializedName("type_ad_first")
    private boolean typeAdFirst;
    @SerializedName("list_country_facebook_target")
    private String listCountryFacebookTarget;
    private String local;

    public boolean isAdMob() {
        return adMob;
    }

    public boolean isFacebook() {
        return facebook;
    }

    public boolean isTypeAdFirst() {
        return typeAdFirst;
    }

    public String getListCountryFacebookTarget() {
        return listCountryFacebookTarget;
    }

    public String getLocal() {
        return local;
    }

    public void setLocal(String local) {
        this.local = local;
    }
}
