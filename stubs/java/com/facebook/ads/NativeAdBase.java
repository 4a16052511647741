// Stand-in for com.facebook.ads.NativeAdBase (Audience Network 6); see
// com.google.android.gms.ads.AdsStandIn.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdsStandIn;

/**
 * A native ad. With fill a load succeeds and the asset getters return placeholder texts;
 * otherwise the listener hears no fill and the getters return null.
 */
public abstract class NativeAdBase implements Ad {
    private final String placementId;
    private boolean loaded;
    private boolean destroyed;

    NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder() {
            private NativeAdListener listener;

            @Override
            public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
                this.listener = listener;
                return this;
            }

            @Override
            public NativeLoadAdConfig build() {
                return new NativeLoadAdConfig(listener);
            }
        };
    }

    public void loadAd(NativeLoadAdConfig config) {
        destroyed = false;
        final boolean fill = AdsStandIn.isFill();
        AdsStandIn.post(() -> {
            if (destroyed) return;
            loaded = fill;
            if (config.listener == null) return;
            if (fill) {
                config.listener.onAdLoaded(this);
            } else {
                config.listener.onError(this, AdError.NO_FILL);
            }
        });
    }

    /** Used by NativeAdsManager, whose ads arrive already loaded. */
    void setLoaded() {
        loaded = true;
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

    /**
     * The body is empty here; in Audience Network this detaches the ad from the views registered
     * for clicks and impressions.
     */
    public void unregisterView() {
    }

    public String getAdvertiserName() {
        // These getters return fixed texts here instead of the advertiser's assets that the server
        // sends.
        return loaded ? "Test ad" : null;
    }

    public String getAdSocialContext() {
        return loaded ? "Ads stand-in" : null;
    }

    public String getAdBodyText() {
        return loaded ? "Placeholder ad of the ads stand-in" : null;
    }

    public String getAdCallToAction() {
        return loaded ? "Open" : null;
    }

    public boolean hasCallToAction() {
        return loaded;
    }

    public String getSponsoredTranslation() {
        return loaded ? "Sponsored" : null;
    }

    /** Shows the placeholder in the media views the app registers. */
    void showPlaceholder(MediaView... views) {
        if (!loaded) return;
        for (MediaView view : views) {
            if (view != null) view.setBackgroundColor(AdsStandIn.PLACEHOLDER_COLOR);
        }
    }

    public enum MediaCacheFlag {
        ALL
    }

    public enum NativeComponentTag {
        AD_ICON,
        AD_TITLE,
        AD_BODY,
        AD_SOCIAL_CONTEXT,
        AD_CALL_TO_ACTION;

        /** Marks which asset a view shows. */
        public static void tagView(View view, NativeComponentTag tag) {
            if (view != null) view.setContentDescription(tag.name());
        }
    }

    public interface NativeAdLoadConfigBuilder {
        NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener);

        NativeLoadAdConfig build();
    }

    public static final class NativeLoadAdConfig {
        final NativeAdListener listener;

        NativeLoadAdConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }
}
