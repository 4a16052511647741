// Stand-in for com.facebook.ads.AdSettings (Audience Network 6); see
// com.google.android.gms.ads.AdsStandIn. Test settings never turn fill on.
package com.facebook.ads;

public final class AdSettings {
    private static TestAdType testAdType;

    private AdSettings() {
    }

    public static void setTestAdType(TestAdType type) {
        // The type is only stored here; in Audience Network it selects the kind of test ad served.
        testAdType = type;
    }

    public enum TestAdType {
        VIDEO_HD_16_9_46S_APP_INSTALL
    }
}
