/*
 * Base listener for ad events with empty defaults; onFinish reuses onAdClosed, so a subclass
 * overriding only onAdClosed handles both paths.
 */
package sizing.ads;

/**
 * Events of one ad request; subclasses override the ones they act on.
 */
public abstract class AdCallback {
    public void onAdLoaded(AdNetwork network) {
    }

    public void onAdClosed() {
    }

    public void onAdFailed() {
    }

    public void onAdClicked() {
    }

    public void onAdShown() {
    }

    public void onAdLeftApp() {
    }

    /**
     * Called when no ad is shown; the caller goes on as after a close.
     */
    public void onFinish() {
        onAdClosed();
    }
}
