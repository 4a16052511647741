// Stand-in for com.google.android.gms.ads.AdLoader (play-services-ads 19); see AdsStandIn.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Loads unified native ads. With fill each requested ad goes to the native-ad listener; without,
 * the ad listener hears no fill once per load.
 */
public final class AdLoader {
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;
    private final AdListener adListener;
    private int pending;

    private AdLoader(Builder builder) {
        this.nativeListener = builder.nativeListener;
        this.adListener = builder.adListener;
    }

    public void loadAd(AdRequest request) {
        loadAds(request, 1);
    }

    public void loadAds(AdRequest request, int count) {
        final boolean fill = AdsStandIn.isFill();
        if (!fill) {
            pending++;
            AdsStandIn.post(() -> {
                pending--;
                if (adListener != null) adListener.onAdFailedToLoad(LoadAdError.noFill());
            });
            return;
        }
        for (int i = 0; i < count; i++) {
            pending++;
            AdsStandIn.post(() -> {
                pending--;
                if (nativeListener != null) nativeListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd());
                if (adListener != null) adListener.onAdLoaded();
            });
        }
    }

    public boolean isLoading() {
        return pending > 0;
    }

    public static final class Builder {
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        /**
         * The context and ad unit ID are ignored, so every loader behaves the same whatever unit
         * it names.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        /**
         * The options are dropped, whereas the SDK applies them to the native ads it loads.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
