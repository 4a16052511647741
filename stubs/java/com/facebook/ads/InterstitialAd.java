// Stand-in for com.facebook.ads.InterstitialAd (Audience Network 6); see
// com.google.android.gms.ads.AdsStandIn.
package com.facebook.ads;

import android.content.Context;

import com.google.android.gms.ads.AdsStandIn;

/**
 * A full-screen ad. With fill it loads; show reports displayed, then dismissed, and the ad is used
 * up. Without fill the listener hears no fill.
 */
public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder() {
            private InterstitialAdListener configListener;

            @Override
            public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
                this.configListener = listener;
                return this;
            }

            @Override
            public InterstitialLoadAdConfig build() {
                return new InterstitialLoadAdConfig(configListener);
            }
        };
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        listener = config.listener;
        destroyed = false;
        final boolean fill = AdsStandIn.isFill();
        AdsStandIn.post(() -> {
            if (destroyed) return;
            loaded = fill;
            if (listener == null) return;
            if (fill) {
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, AdError.NO_FILL);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) return false;
        loaded = false;
        final InterstitialAdListener shown = listener;
        // Nothing is drawn here: displayed, impression and dismissed all fire in one main-thread
        // task, whereas Audience Network opens a full-screen ad and reports dismissed only when
        // the user closes it.
        AdsStandIn.post(() -> {
            if (shown == null) return;
            shown.onInterstitialDisplayed(this);
            shown.onLoggingImpression(this);
            shown.onInterstitialDismissed(this);
        });
        return true;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public void destroy() {
        destroyed = true;
        loaded = false;
    }

    public interface InterstitialAdLoadConfigBuilder {
        InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener);

        InterstitialLoadAdConfig build();
    }

    public static final class InterstitialLoadAdConfig {
        final InterstitialAdListener listener;

        InterstitialLoadAdConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }
}
