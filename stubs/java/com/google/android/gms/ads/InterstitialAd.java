// Stand-in for com.google.android.gms.ads.InterstitialAd (play-services-ads 19); see AdsStandIn.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A full-screen ad. With fill it loads; show reports opened, then closed, and the ad is used up.
 */
public final class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private boolean loading;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        // Nothing checks the ad unit ID here, whereas the SDK throws if it is unset when loadAd is
        // called.
        loading = true;
        final boolean fill = AdsStandIn.isFill();
        AdsStandIn.post(() -> {
            loading = false;
            loaded = fill;
            if (adListener == null) return;
            if (fill) {
                adListener.onAdLoaded();
            } else {
                adListener.onAdFailedToLoad(LoadAdError.noFill());
            }
        });
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        AdsStandIn.post(() -> {
            if (adListener == null) return;
            adListener.onAdOpened();
            adListener.onAdClosed();
        });
    }
}
