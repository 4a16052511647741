/*
 * Ad callback for the video-join screen that holds a file path and an index. When the ad closes,
 * it passes both to proceedAfterAd. Unlike VideoJoinAdAction, it has no action for the ad being
 * shown.
 */
package app.ui.listener;

import sizing.ads.AdNetwork;
import sizing.ads.AdCallback;

import com.LorriLor.VideoSlideshow.ui.activity.VideoJoinActivity;

public class VideoJoinAdCallback extends AdCallback {
    public final VideoJoinActivity activity;
    public final String filePath;
    public final int index;

    public VideoJoinAdCallback(VideoJoinActivity activity, String filePath, int index) {
        this.activity = activity;
        this.filePath = filePath;
        this.index = index;
    }

    @Override
    public void onAdLoaded(AdNetwork network) {
    }

    @Override
    public void onAdClosed() {
        VideoJoinActivity.proceedAfterAd(activity, filePath, index);
    }

    @Override
    public void onAdFailed() {
    }
}
