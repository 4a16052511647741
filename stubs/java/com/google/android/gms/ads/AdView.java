// Stand-in for com.google.android.gms.ads.AdView (play-services-ads 19); see AdsStandIn.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A banner view. A load with fill shows a placeholder of the ad size and reports onAdLoaded;
 * otherwise it reports no fill.
 */
public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        destroyed = false;
        final boolean fill = AdsStandIn.isFill();
        AdsStandIn.post(() -> {
            if (destroyed) return;
            if (fill) {
                // A missing size falls back to BANNER here, whereas the SDK throws if the size or
                // ad unit ID is unset when loadAd is called.
                AdSize size = adSize != null ? adSize : AdSize.BANNER;
                removeAllViews();
                addView(AdsStandIn.placeholder(getContext(), size.getWidthInPixels(getContext()),
                        size.getHeightInPixels(getContext())));
                if (adListener != null) adListener.onAdLoaded();
            } else if (adListener != null) {
                adListener.onAdFailedToLoad(LoadAdError.noFill());
            }
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
