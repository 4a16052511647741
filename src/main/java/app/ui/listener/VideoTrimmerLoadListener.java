/*
 * Ad callback for the trimmer that holds the chosen video path. Closing the ad proceeds with that
 * path. A failed ad logs the screen view and restores pending views instead, while load and click
 * are no-ops.
 */
package app.ui.listener;

import app.ads.ActivityViews;
import sizing.ads.AdCallback;
import sizing.ads.AdNetwork;

import com.LorriLor.VideoSlideshow.ui.activity.VideoTrimmerActivity;

public class VideoTrimmerLoadListener extends AdCallback {
    private final VideoTrimmerActivity activity;
    private final String videoPath;

    public VideoTrimmerLoadListener(VideoTrimmerActivity activity, String videoPath) {
        this.activity = activity;
        this.videoPath = videoPath;
    }

    @Override
    public void onAdLoaded(AdNetwork network) {

    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdClosed() {
        VideoTrimmerActivity.proceedWithVideo(activity, videoPath);
    }

    @Override
    public void onAdFailed() {
        // The failure path never calls proceedWithVideo; the video path is used only after a
        // close.
        activity.logScreenView();
        ActivityViews.restoreViewsIfPending();
    }
}
