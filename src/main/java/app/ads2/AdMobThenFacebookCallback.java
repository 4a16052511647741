/*
 * Interstitial callback for the AdMob-first order; when an AdMob load fails, it asks the manager
 * for a Facebook interstitial.
 */
package app.ads2;

import android.app.Activity;

/**
 * As AdMobInterstitialCallback, but an AdMob interstitial that fails to load hands over to
 * Facebook.
 */
public class AdMobThenFacebookCallback extends AdMobInterstitialCallback {
    public final Activity activity;

    public AdMobThenFacebookCallback(AdManager manager, Activity activity) {
        super(manager);
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad() {
        // The AdMob flag is cleared before the Facebook request starts.
        super.onAdFailedToLoad();
        manager.loadInterstitialFacebook(activity);
    }
}
