// Stand-in for com.facebook.ads.internal.settings.AdInternalSettings (Audience Network 6); see
// com.google.android.gms.ads.AdsStandIn. Test mode and test devices never turn fill on.
package com.facebook.ads.internal.settings;

import java.util.ArrayList;
import java.util.List;

public final class AdInternalSettings {
    private static boolean testMode;
    private static final List<String> testDevices = new ArrayList<>();

    private AdInternalSettings() {
    }

    /**
     * Only stores the flag; in the SDK, test mode makes it serve test ads.
     */
    public static void setTestMode(boolean testMode) {
        AdInternalSettings.testMode = testMode;
    }

    public static void addTestDevice(String deviceHash) {
        testDevices.add(deviceHash);
    }
}
