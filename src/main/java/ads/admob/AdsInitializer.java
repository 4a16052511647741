/*
 * Starts the Mobile Ads SDK with the given context and a completion listener that ignores the
 * result.
 */
package ads.admob;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

public final class AdsInitializer {
    public static void initialize(final Context context, final String id) {
        MobileAds.initialize(context, new EmptyInitListener());
    }
}
