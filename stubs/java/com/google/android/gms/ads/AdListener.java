// Stand-in for com.google.android.gms.ads.AdListener (play-services-ads 19); see AdsStandIn.
package com.google.android.gms.ads;

/**
 * Ad lifecycle events, delivered on the main looper. Every method does nothing by default.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
