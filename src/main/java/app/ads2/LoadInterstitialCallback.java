/*
 * Interstitial strategy for callLoadAd. Each method maps one network order onto an AdManager load
 * call: the first variants go to the chained ThenX loaders, the only variants to the
 * single-network loaders.
 */
package app.ads2;

import android.app.Activity;

/**
 * Loads the interstitial on the network order callLoadAd picks.
 */
public class LoadInterstitialCallback implements AdManager.AdLoadCallback {
    public final AdManager manager;
    public final Activity activity;

    public LoadInterstitialCallback(AdManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void loadAdMobFirst() {
        manager.loadInterstitialAdMobThenFacebook(activity);
    }

    @Override
    public void loadFacebookFirst() {
        manager.loadInterstitialFacebookThenAdMob(activity);
    }

    @Override
    public void loadAdMobOnly() {
        manager.loadInterstitialAdMob(activity);
    }

    @Override
    public void loadFacebookOnly() {
        manager.loadInterstitialFacebook(activity);
    }
}
