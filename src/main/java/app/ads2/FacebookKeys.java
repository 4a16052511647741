/*
 * Holds the Facebook placement IDs as mutable fields that default to empty strings rather than
 * null; AdManager reads advancedId, bannerNativeId and fullId from them.
 */
package app.ads2;

import java.io.Serializable;

public class FacebookKeys implements Serializable {

    public String bannerId = "";
    public String advancedId = "";
    public String fullId = "";
    public String nativeId = "";
    /**
     * Used instead of advancedId for native loads at HEIGHT_100DP when AdManager.facebookFirst is
     * set.
     */
    public String bannerNativeId = "";

    public String getAdvancedId() {
        return advancedId;
    }

    public String getBannerId() {
        return bannerId;
    }

    public String getBannerNativeId() {
        return bannerNativeId;
    }

    public String getFullId() {
        return fullId;
    }

    public String getNativeId() {
        return nativeId;
    }

    @Override
    public String toString() {
        // nativeId is not included in this text.
        return "KEY_FACEBOOK_BANNER = " + getBannerId() + "\n" + "KEY_FACEBOOK_ADVANCED = " + getAdvancedId() + "\n" + "KEY_FACEBOOK_BANNER_NATIVE = " + getBannerNativeId() + "\n" + "KEY_FACEBOOK_FULL = " + getFullId() + "\n";
    }

    public void setAdvancedId(String ADVANCED_ID) {
        this.advancedId = ADVANCED_ID;
    }

    public void setBannerId(String BANNER_ID) {
        this.bannerId = BANNER_ID;
    }

    public void setBannerNativeId(String BANNER_NATIVE_ID) {
        this.bannerNativeId = BANNER_NATIVE_ID;
    }

    public void setFullId(String FULL_ID) {
        this.fullId = FULL_ID;
    }

    public void setNativeId(String NATIVE_ID) {
        this.nativeId = NATIVE_ID;
    }
}
