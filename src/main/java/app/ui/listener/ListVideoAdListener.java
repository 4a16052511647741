/*
 * Ad callback for the video list that carries the video tapped before the ad. Closing the ad opens
 * that video. A failed ad logs the screen view and restores pending views without opening it.
 */
package app.ui.listener;

import app.ads.ActivityViews;
import sizing.ads.AdCallback;
import sizing.ads.AdNetwork;

import com.LorriLor.VideoSlideshow.model.Video;
import com.LorriLor.VideoSlideshow.ui.activity.ListVideoActivity;

public class ListVideoAdListener extends AdCallback {
    private final ListVideoActivity activity;
    /**
     * The video is fixed at construction, so the listener opens whichever video was chosen when it
     * was created.
     */
    private final Video video;

    public ListVideoAdListener(ListVideoActivity activity, Video video) {
        this.activity = activity;
        this.video = video;
    }

    @Override
    public void onAdLoaded(AdNetwork network) {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
        ListVideoActivity.openVideo(activity, video);
    }

    @Override
    public void onAdFailed() {
        activity.logScreenView();
        ActivityViews.restoreViewsIfPending();
    }
}
