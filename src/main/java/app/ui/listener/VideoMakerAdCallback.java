/*
 * Ad callback for the video-maker screen that keeps a path. Once the ad is closed, it hands that
 * path to the activity's proceedAfterAd. Load and failure events are ignored.
 */
package app.ui.listener;

import sizing.ads.AdCallback;
import sizing.ads.AdNetwork;

import com.LorriLor.VideoSlideshow.ui.activity.VideoMakerActivity;

public class VideoMakerAdCallback extends AdCallback {
    public final VideoMakerActivity activity;
    public final String path;

    public VideoMakerAdCallback(VideoMakerActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onAdLoaded(AdNetwork network) {
    }

    @Override
    public void onAdClosed() {
        VideoMakerActivity.proceedAfterAd(activity, path);
    }

    @Override
    public void onAdFailed() {
    }
}
