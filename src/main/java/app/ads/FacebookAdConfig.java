/*
 * Turns Audience Network test mode on or off from the testMode flag; the context argument is not
 * read.
 */
package app.ads;

import android.content.Context;

import com.facebook.ads.internal.settings.AdInternalSettings;

/**
 * Start-up configuration of the Facebook Audience Network SDK: whether it serves test ads.
 */
public final class FacebookAdConfig {

    private FacebookAdConfig() {
    }

    public static void initialize(Context context, boolean testMode) {
        AdInternalSettings.setTestMode(testMode);
    }
}
