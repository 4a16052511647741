// Stand-in for com.facebook.ads.AdView (Audience Network 6); see
// com.google.android.gms.ads.AdsStandIn.
package com.facebook.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdsStandIn;

/**
 * A banner view. A load with fill shows a full-width placeholder of the ad height and reports
 * onAdLoaded; otherwise the listener hears no fill.
 */
public class AdView extends RelativeLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;
    private boolean destroyed;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder() {
            private AdListener configListener;

            @Override
            public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
                this.configListener = listener;
                return this;
            }

            @Override
            public AdViewLoadConfig build() {
                return new AdViewLoadConfig(configListener);
            }
        };
    }

    public void loadAd(AdViewLoadConfig config) {
        destroyed = false;
        final boolean fill = AdsStandIn.isFill();
        AdsStandIn.post(() -> {
            if (destroyed) return;
            if (fill) {
                // With fill, a plain placeholder of the ad height is shown here, whereas Audience
                // Network fetches a real banner from its servers and renders it.
                int height = Math.round(adSize.getHeight() * getResources().getDisplayMetrics().density);
                removeAllViews();
                addView(AdsStandIn.placeholder(getContext(), 0, height),
                        new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                if (config.listener != null) config.listener.onAdLoaded(this);
            } else if (config.listener != null) {
                config.listener.onError(this, AdError.NO_FILL);
            }
        });
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public void destroy() {
        destroyed = true;
        removeAllViews();
    }

    public interface AdViewLoadConfigBuilder {
        AdViewLoadConfigBuilder withAdListener(AdListener listener);

        AdViewLoadConfig build();
    }

    public static final class AdViewLoadConfig {
        final AdListener listener;

        AdViewLoadConfig(AdListener listener) {
            this.listener = listener;
        }
    }
}
