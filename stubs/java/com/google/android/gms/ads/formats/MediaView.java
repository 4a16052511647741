// Stand-in for com.google.android.gms.ads.formats.MediaView (play-services-ads 19); see
// com.google.android.gms.ads.AdsStandIn.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Shows the main media of the native ad bound to its UnifiedNativeAdView.
 */
public class MediaView extends FrameLayout {
    /**
     * Draws nothing itself; UnifiedNativeAdView only colours its background when an ad is bound.
     */
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
