// Stand-in for com.facebook.ads.AdSize (Audience Network 6); see
// com.google.android.gms.ads.AdsStandIn.
package com.facebook.ads;

/**
 * A banner size: full width, the height in dp.
 */
public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);
    public static final AdSize BANNER_HEIGHT_90 = new AdSize(90);
    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize(250);

    private final int height;

    private AdSize(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
