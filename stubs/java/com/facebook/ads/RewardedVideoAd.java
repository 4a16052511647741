// Stand-in for com.facebook.ads.RewardedVideoAd (Audience Network 6); see
// com.google.android.gms.ads.AdsStandIn.
package com.facebook.ads;

import android.content.Context;

import com.google.android.gms.ads.AdsStandIn;

/**
 * With fill a load succeeds, and show plays the video to the end: impression, completed, then
 * closed. Without fill the listener hears no fill.
 */
public class RewardedVideoAd implements Ad {
    private final String placementId;
    private RewardedVideoAdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public RewardedVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public RewardedVideoAdLoadConfigBuilder buildLoadAdConfig() {
        return new RewardedVideoAdLoadConfigBuilder() {
            private RewardedVideoAdListener configListener;

            @Override
            public RewardedVideoAdLoadConfigBuilder withAdListener(RewardedVideoAdListener listener) {
                this.configListener = listener;
                return this;
            }

            @Override
            public RewardedVideoLoadAdConfig build() {
                return new RewardedVideoLoadAdConfig(configListener);
            }
        };
    }

    public void loadAd(RewardedVideoLoadAdConfig config) {
        listener = config.listener;
        loadAd();
    }

    /** Loads again with the listener of the last config. */
    public void loadAd() {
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
        final RewardedVideoAdListener shown = listener;
        // No video plays here: impression, completed and closed fire together in one task, so
        // every show counts as watched, whereas Audience Network sends completed only after the
        // video reaches its end and closed when the user leaves it.
        AdsStandIn.post(() -> {
            if (shown == null) return;
            shown.onLoggingImpression(this);
            shown.onRewardedVideoCompleted();
            shown.onRewardedVideoClosed();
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

    public interface RewardedVideoAdLoadConfigBuilder {
        RewardedVideoAdLoadConfigBuilder withAdListener(RewardedVideoAdListener listener);

        RewardedVideoLoadAdConfig build();
    }

    public static final class RewardedVideoLoadAdConfig {
        final RewardedVideoAdListener listener;

        RewardedVideoLoadAdConfig(RewardedVideoAdListener listener) {
            this.listener = listener;
        }
    }
}
