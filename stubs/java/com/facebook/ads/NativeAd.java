// Stand-in for com.facebook.ads.NativeAd (Audience Network 6); see
// com.google.android.gms.ads.AdsStandIn.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    /**
     * This only tints the media views here; clicks are not wired.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, MediaView iconView, List<View> clickableViews) {
        showPlaceholder(mediaView, iconView);
    }
}
