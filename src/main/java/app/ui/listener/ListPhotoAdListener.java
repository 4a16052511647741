/*
 * Ad callback for the photo list. Closing the ad starts the video maker for the activity. A failed
 * ad instead logs the screen view and restores any pending views, while load and click do nothing.
 */
package app.ui.listener;

import app.ads.ActivityViews;
import sizing.ads.AdCallback;
import sizing.ads.AdNetwork;

import com.LorriLor.VideoSlideshow.ui.activity.ListPhotoActivity;

public class ListPhotoAdListener extends AdCallback {
    private final ListPhotoActivity activity;

    public ListPhotoAdListener(ListPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(AdNetwork network) {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
        ListPhotoActivity.startVideoMakerFor(activity);
    }

    @Override
    public void onAdFailed() {
        // The failure path never calls startVideoMakerFor; it only records the screen view and
        // puts back views that were waiting on the ad.
        activity.logScreenView();
        ActivityViews.restoreViewsIfPending();
    }
}
