/*
 * Shows the trimmer screen's ad container once an ad loads, after styling its background for the
 * serving network.
 */
package app.ui.listener;

import android.view.View;

import sizing.ads.AdCallback;
import sizing.ads.AdNetwork;

import app.ads2.AdBackgrounds;

import com.LorriLor.VideoSlideshow.ui.activity.VideoTrimmerActivity;

public class TrimmerAdLoadListener extends AdCallback {
    public final VideoTrimmerActivity activity;

    public TrimmerAdLoadListener(VideoTrimmerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(AdNetwork network) {
        AdBackgrounds.applyBannerStyle(activity.layoutAd, network, true);
        activity.layoutAd.setVisibility(View.VISIBLE);
    }

    /**
     * Close and failure are ignored, so after a failed load the container keeps its earlier
     * visibility.
     */
    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdFailed() {

    }
}
