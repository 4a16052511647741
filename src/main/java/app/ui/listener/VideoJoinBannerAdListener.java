/*
 * Banner callback for the video join screen. Once an ad loads from any network, the banner
 * container is styled for that network and then made visible. Click and close do nothing.
 */
package app.ui.listener;

import android.view.View;

import app.ads2.AdBackgrounds;
import sizing.ads.AdCallback;
import sizing.ads.AdNetwork;

import com.LorriLor.VideoSlideshow.ui.activity.VideoJoinActivity;

public class VideoJoinBannerAdListener extends AdCallback {
    private final VideoJoinActivity activity;

    public VideoJoinBannerAdListener(VideoJoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(AdNetwork network) {
        // Styling is applied before visibility changes, so the banner appears already matched to
        // the loading network.
        AdBackgrounds.applyBannerStyle(activity.layoutAdBanner, network, true);
        activity.layoutAdBanner.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdClosed() {

    }
}
