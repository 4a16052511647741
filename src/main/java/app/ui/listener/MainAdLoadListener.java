/*
 * Shows the main banner container once an ad loads, after styling its background for the network
 * that served the ad.
 */
package app.ui.listener;

import android.view.View;

import sizing.ads.AdCallback;
import sizing.ads.AdNetwork;

import app.ads2.AdBackgrounds;

import com.LorriLor.VideoSlideshow.ui.activity.VideoMakerActivity;

public class MainAdLoadListener extends AdCallback {
    public final VideoMakerActivity activity;

    public MainAdLoadListener(VideoMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(AdNetwork network) {
        AdBackgrounds.applyBannerStyle(activity.layoutAdMain, network, true);
        activity.layoutAdMain.setVisibility(View.VISIBLE);
    }

    /**
     * Close and failure are ignored, so after a failed load the container keeps whatever
     * visibility it had.
     */
    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdFailed() {

    }
}
