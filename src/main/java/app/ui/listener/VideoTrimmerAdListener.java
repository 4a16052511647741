/*
 * Ad callback for the trimmer that holds the video path chosen before the ad. When the ad closes,
 * the trimmer proceeds with that path. Load and click do nothing, and failure is not overridden
 * here.
 */
package app.ui.listener;

import sizing.ads.AdCallback;
import sizing.ads.AdNetwork;

import com.LorriLor.VideoSlideshow.ui.activity.VideoTrimmerActivity;

public class VideoTrimmerAdListener extends AdCallback {
    private final VideoTrimmerActivity activity;
    private final String videoPath;

    public VideoTrimmerAdListener(VideoTrimmerActivity activity, String videoPath) {
        this.activity = activity;
        this.videoPath = videoPath;
    }

    @Override
    public void onAdLoaded(AdNetwork network) {

    }

    @Override
    public void onAdClosed() {
        // The path is fixed at construction, so the trimmer continues with the video selected when
        // the listener was made.
        VideoTrimmerActivity.proceedWithVideo(activity, videoPath);
    }

    @Override
    public void onAdClicked() {

    }
}
