/*
 * Interstitial callback for the Facebook-first order; when a Facebook load fails, it asks the
 * manager for an AdMob interstitial.
 */
package app.ads2;

import android.app.Activity;

/**
 * As FacebookInterstitialCallback, but a Facebook interstitial that fails to load hands over to
 * AdMob.
 */
public class FacebookThenAdMobCallback extends FacebookInterstitialCallback {
    public final Activity activity;

    public FacebookThenAdMobCallback(AdManager manager, Activity activity) {
        super(manager);
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad() {
        // Clears showInterstitialFacebook before the AdMob request starts.
        super.onAdFailedToLoad();
        manager.loadInterstitialAdMob(activity);
    }
}
