/*
 * Listener attached to each medium-rectangle view. On every event it logs, stores the event in the
 * manager through setEvent, and then calls the optional mediumCallback. AdManager.loadMediumBanner
 * reads the stored event to choose between keeping the view and rebuilding it.
 */
package ads.admob;

import app.util.Logger;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public class MediumBannerListener extends AdListener {
    public final AdManager manager;


    public MediumBannerListener (AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Logger.debug("AdMobAd", "iniAdView300x250 onAdClosed");
        AdManager.setEvent(manager, AdManager.AdEvent.onAdClosed);
        if(manager.mediumCallback != null)
            manager.mediumCallback.onAdClosed();

        AdRequest adRequestnew = new AdRequest.Builder().build();
        manager.mediumAdView.loadAd(adRequestnew);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadError) {
        super.onAdFailedToLoad(loadError);
        Logger.debug("AdMobAd", "iniAdView300x250 onAdFailedToLoad");
        AdManager.setEvent(manager, AdManager.AdEvent.onAdFailedToLoad);
        if(manager.mediumCallback != null)
            manager.mediumCallback.onAdFailedToLoad();
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        Logger.debug("AdMobAd", "iniAdView300x250 onAdLeftApplication");
        AdManager.setEvent(manager, AdManager.AdEvent.onAdLeftApplication);
        if(manager.mediumCallback != null)
            manager.mediumCallback.onAdLeftApplication();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Logger.debug("AdMobAd", "iniAdView300x250 onAdLoaded");
        AdManager.setEvent(manager, AdManager.AdEvent.onAdLoaded);
        if(manager.mediumCallback != null)
            manager.mediumCallback.onAdLoaded();
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        Logger.debug("AdMobAd", "iniAdView300x250 onAdOpened");
        AdManager.setEvent(manager, AdManager.AdEvent.onAdOpened);
        if(manager.mediumCallback != null)
            manager.mediumCallback.onAdOpened();
    }
}
