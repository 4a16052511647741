package ads.admob;

import lib.util.Dispatcher;

/**
 * Queued by showInterstitial through the Dispatcher. The loaded check happens when the task runs,
 * not when it is queued.
 */
public class InterstitialShowTask implements Dispatcher.DispatchTask {
    public final AdManager manager;

    public InterstitialShowTask (AdManager manager) {
       this.manager = manager;
    }

    @Override
    public void execute() {
        if (manager.interstitialAd != null && manager.interstitialAd.isLoaded()) {
            manager.interstitialAd.show();
            return;
        }

        // Nothing to show: report it as closed so the caller can continue
        if (manager.interstitialCallback != null)
            manager.interstitialCallback.onAdClosed();
    }
}
