/*
 * Relays a Facebook native result to the caller. The failed flag lets a later onError suppress a
 * success that onLoaded has already queued.
 */
package app.ads2;

import app.ads.AdLoadCallback;
import lib.util.Dispatcher;
import sizing.ads.AdCallback;
import sizing.ads.AdNetwork;

/**
 * Reports a Facebook native ad to the caller's callback: shown, or failed.
 */
public class FacebookBannerCallback implements AdLoadCallback {
    public final AdManager manager;
    public final AdCallback callback;
    /**
     * Set by onError here and in FacebookReloadCallback; read only by the task posted from
     * onLoaded.
     */
    public boolean failed;

    public FacebookBannerCallback(AdManager manager, AdCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    /**
     * app.ads.NativeAdManager calls onLoaded before onError on a failure too, so the ad is
     * reported as loaded only after onError had its turn.
     */
    @Override
    public void onLoaded() {
        Dispatcher.getInstance().post(() -> {
            // Checked when the posted task runs, not when it is posted, so onLoaded followed by
            // onError reports only the failure.
            if (!failed && callback != null) callback.onAdLoaded(AdNetwork.FACEBOOK);
        });
    }

    @Override
    public void onError(String errorMssg) {
        failed = true;
        if (callback != null) callback.onAdFailed();
    }
}
