/*
 * Bridges Facebook interstitial events into app.ads2.AdManager. Load results set or clear
 * showInterstitialFacebook, and showing and closing reach manager.callback when one is set.
 */
package app.ads2;

import app.ads.FacebookAdManager;

/**
 * Facebook interstitial events: a loaded ad sets showInterstitialFacebook. Showing and closing
 * reach the callback of showInterstitialWithCallback.
 */
public class FacebookInterstitialCallback implements FacebookAdManager.InterstitialCallback {
    public final AdManager manager;

    public FacebookInterstitialCallback(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded() {
        manager.showInterstitialFacebook = true;
    }

    @Override
    public void onAdFailedToLoad() {
        // A failure only clears the flag; the caller is not told.
        manager.showInterstitialFacebook = false;
    }

    @Override
    public void onAdOpened() {
        if (manager.callback != null) manager.callback.onAdShown();
    }

    /**
     * Also heard when there was nothing to show, so the caller goes on either way.
     */
    @Override
    public void onAdClosed() {
        // Cleared before the caller hears, so a show started from onAdClosed will not choose the
        // Facebook ad that just closed.
        manager.showInterstitialFacebook = false;
        if (manager.callback != null) manager.callback.onAdClosed();
    }
}
