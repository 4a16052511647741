/*
 * Ready hook that only logs; it changes no state on the AdManager it holds.
 */
package app.ads2;

import app.ads.ReadyListener;
import app.util.Logger;

/**
 * Registered by each AdManager with app.ads.NativeAdManager; logs when its Facebook native ads
 * are ready.
 */
public class InitListener implements ReadyListener {
    public final AdManager manager;

    public InitListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReady() {
        // Logs under the TAG of the manager that created this listener.
        Logger.debug(manager.TAG, "Facebook native ads ready");
    }
}
