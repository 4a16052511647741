package app.ads2;

import android.app.Activity;

/**
 * As AdMobFallbackCallback, but an AdMob interstitial that fails to load hands over to Facebook.
 */
public class AdMobCallback extends AdMobFallbackCallback {
    public final Activity activity;

    public AdMobCallback(AdManager manager, Activity activity) {
        super(manager);
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad() {
        super.onAdFailedToLoad();
        manager.loadInterstitialFacebook(activity);
    }
}
