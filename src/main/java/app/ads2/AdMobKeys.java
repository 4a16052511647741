/*
 * Holds the four AdMob ad unit IDs as mutable fields that stay null until set; AdManager reads
 * fullId for interstitials and advancedId for native and banner requests.
 */
package app.ads2;

import java.io.Serializable;

public class AdMobKeys implements Serializable {

    public String fullId;
    public String advancedId;
    public String bannerId;
    public String nativeId;

    public String getAdvancedId() {
        return advancedId;
    }

    public String getBannerId() {
        return bannerId;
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
        return "KEY_ADMOB_BANNER = " + getBannerId() + "\n" + "KEY_ADMOB_FULL = " + getFullId() + "\n" + "KEY_ADMOB_ADVANCED = " + getAdvancedId() + "\n";
    }

    public void setAdvancedId(String ADVANCED_ID) {
        this.advancedId = ADVANCED_ID;
    }

    public void setBannerId(String BANNER_ID) {
        this.bannerId = BANNER_ID;
    }

    public void setFullId(String FULL_ID) {
        this.fullId = FULL_ID;
    }

    public void setNativeId(String NATIVE_ID) {
        this.nativeId = NATIVE_ID;
    }
}
