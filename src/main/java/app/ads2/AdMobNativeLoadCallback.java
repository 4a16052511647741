/*
 * Maps ads.admob.AdCallback onto the caller's sizing.ads.AdCallback; a null caller callback makes
 * both events do nothing.
 */
package app.ads2;

import sizing.ads.AdCallback;
import sizing.ads.AdNetwork;

/**
 * Reports an AdMob native ad to the caller's callback: shown, or failed.
 */
public class AdMobNativeLoadCallback implements ads.admob.AdCallback {
    public final AdManager manager;
    public final AdCallback callback;

    public AdMobNativeLoadCallback(AdManager manager, AdCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onAdReady() {
        // Success is tagged ADMOB so the caller knows which network filled the slot.
        if (callback != null) callback.onAdLoaded(AdNetwork.ADMOB);
    }

    /** The failure path of ads.admob.NativeAdManager. */
    @Override
    public void onAdFailed(String errorMessage) {
        // errorMessage is not passed on.
        if (callback != null) callback.onAdFailed();
    }
}
