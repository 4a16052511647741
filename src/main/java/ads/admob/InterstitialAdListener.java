/*
 * Forwards AdMob interstitial events from the SDK to the manager's interstitialCallback and logs
 * each one under the AdMobAd tag. Both manager.interstitialAd and manager.interstitialCallback are
 * read when each event arrives, so the listener uses whatever the manager holds at that moment. A
 * close is the only event that does more than relay: it also starts loading the next interstitial.
 */
package ads.admob;

import app.util.Logger;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

/**
 * Relays interstitial events to interstitialCallback and logs each one.
 */
public class InterstitialAdListener extends AdListener {

    /**
     * Shared with AdManager; this listener only reads its interstitialAd and interstitialCallback
     * fields.
     */
    public final AdManager manager;

    public InterstitialAdListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();

        // The next interstitial is requested right after a close, so a later showInterstitial can
        // find it loaded. The request starts before interstitialCallback hears of the close.
        AdRequest adRequest = new AdRequest.Builder().build();
        manager.interstitialAd.loadAd(adRequest);

        // A null callback leaves the event only logged; every event below has the same guard.
        if(manager.interstitialCallback != null)
            manager.interstitialCallback.onAdClosed();
        Logger.debug("AdMobAd", "iniInterstitialAd onAdClosed");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadError) {
        super.onAdFailedToLoad(loadError);
        // Unlike a close, a failed load starts no new request here.
        if(manager.interstitialCallback != null)
            manager.interstitialCallback.onAdFailedToLoad();
        Logger.debug("AdMobAd", "iniInterstitialAd onAdFailedToLoad");
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        if(manager.interstitialCallback != null)
            manager.interstitialCallback.onAdLeftApplication();
        Logger.debug("AdMobAd", "iniInterstitialAd onAdLeftApplication");
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        if(manager.interstitialCallback != null)
            manager.interstitialCallback.onAdLoaded();
        Logger.debug("AdMobAd", "iniInterstitialAd onAdLoaded");
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        if(manager.interstitialCallback != null)
            manager.interstitialCallback.onAdOpened();
        Logger.debug("AdMobAd", "iniInterstitialAd onAdOpened");
    }
}
