/*
 * Interstitial callback for the video-join screen that carries a file path and an index. When the
 * ad is shown, it dismisses the ad dialog and restores pending views. When the ad is closed, it
 * passes the path and index to the activity's proceedAfterAd. Load and failure events do nothing.
 */
package app.ui.listener;

import app.ads.ActivityViews;

import sizing.ads.AdNetwork;
import sizing.ads.AdCallback;

import com.LorriLor.VideoSlideshow.ui.activity.VideoJoinActivity;

public class VideoJoinAdAction extends AdCallback {
    public final VideoJoinActivity activity;
    public final String filePath;
    public final int index;

    public VideoJoinAdAction(VideoJoinActivity activity, String filePath, int index) {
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
    public void onAdShown() {
        activity.dismissAdDialog();
        ActivityViews.restoreViewsIfPending();
    }

    @Override
    public void onAdFailed() {
    }
}
