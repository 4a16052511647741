/*
 * Forwards interstitial ad display requests to the AdRequester singleton for the activity, passing
 * the analytics event and an optional Bundle, which showAd leaves null.
 */
package app.util;

import android.app.Activity;
import android.os.Bundle;

import app.ads.core.AnalyticsEvent;
import app.ads.core.AdRequester;

public class InterstitialHelper {

    public static void showAd(Activity activity, AnalyticsEvent event) {
        AdRequester.getInstance(activity).show(event, null);
    }

    public static void showAdWithOptions(Activity activity, AnalyticsEvent event, Bundle bundle) {
        AdRequester.getInstance(activity).show(event, bundle);
    }

}
