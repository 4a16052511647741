// Stand-in for com.google.android.gms.ads.formats.UnifiedNativeAd (play-services-ads 19); see
// com.google.android.gms.ads.AdsStandIn. Only made when fill is on: a plain placeholder ad.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdsStandIn;

public class UnifiedNativeAd {
    private boolean destroyed;

    public String getHeadline() {
        return destroyed ? null : "Test ad";
    }

    public String getBody() {
        return destroyed ? null : "Placeholder ad of the ads stand-in";
    }

    public String getCallToAction() {
        return destroyed ? null : "Open";
    }

    public NativeAd.Image getIcon() {
        if (destroyed) return null;
        return new NativeAd.Image() {
            @Override
            public Drawable getDrawable() {
                return new ColorDrawable(AdsStandIn.PLACEHOLDER_COLOR);
            }
        };
    }

    public String getStore() {
        return destroyed ? null : "Test store";
    }

    public String getAdvertiser() {
        return null;
    }

    /**
     * A fixed rating of 4.0, whereas the SDK gives the app store rating, or null when the ad has
     * none.
     */
    public Double getStarRating() {
        return destroyed ? null : 4.0;
    }

    public void destroy() {
        destroyed = true;
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
