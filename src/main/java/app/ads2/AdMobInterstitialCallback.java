/*
 * Bridges AdMob interstitial events into app.ads2.AdManager. Load results set or clear
 * showInterstitialAdMob, and user-facing events reach manager.callback when one is set.
 */
package app.ads2;

/**
 * AdMob interstitial events: a loaded ad sets showInterstitialAdMob, so showInterstitial picks
 * AdMob. Showing and closing reach the callback of showInterstitialWithCallback.
 */
public class AdMobInterstitialCallback implements ads.admob.AdManager.InterstitialCallback {
    public final AdManager manager;

    public AdMobInterstitialCallback(AdManager manager) {
        this.manager = manager;
    }

    /**
     * Also heard when there was nothing to show, so the caller goes on either way.
     */
    @Override
    public void onAdClosed() {
        // The flag is cleared before the caller hears, so a show started from onAdClosed does not
        // pick the spent AdMob ad.
        manager.showInterstitialAdMob = false;
        if (manager.callback != null) manager.callback.onAdClosed();
    }

    @Override
    public void onAdFailedToLoad() {
        // A failed load only clears the flag; the caller is not told.
        manager.showInterstitialAdMob = false;
    }

    @Override
    public void onAdLeftApplication() {
        if (manager.callback != null) manager.callback.onAdLeftApp();
    }

    @Override
    public void onAdLoaded() {
        manager.showInterstitialAdMob = true;
    }

    @Override
    public void onAdOpened() {
        if (manager.callback != null) manager.callback.onAdShown();
    }
}
