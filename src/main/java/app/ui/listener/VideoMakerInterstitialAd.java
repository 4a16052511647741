/*
 * Interstitial callback for the video-maker screen that keeps a path. When the ad is shown, it
 * dismisses the activity's ad dialog and restores pending views. When the ad is closed, it hands
 * the path to proceedAfterAd. Load and failure events do nothing.
 */
package app.ui.listener;

import app.ads.ActivityViews;

import sizing.ads.AdCallback;
import sizing.ads.AdNetwork;

import com.LorriLor.VideoSlideshow.ui.activity.VideoMakerActivity;

public class VideoMakerInterstitialAd extends AdCallback {
    public final VideoMakerActivity activity;
    public final String path;

    public VideoMakerInterstitialAd(VideoMakerActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onAdClosed() {
        VideoMakerActivity.proceedAfterAd(activity, path);
    }

    @Override
    public void onAdShown() {
        activity.dismissAdDialog();
        ActivityViews.restoreViewsIfPending();
    }

    @Override
    public void onAdLoaded(AdNetwork adNetwork) {
    }

    @Override
    public void onAdFailed() {
    }
}
