/*
 * Ad callback for the join list. Closing the ad starts the join flow through the activity. On
 * failure it logs the screen view and restores pending views instead; load and click are no-ops.
 */
package app.ui.listener;

import app.ads.ActivityViews;
import sizing.ads.AdCallback;
import sizing.ads.AdNetwork;

import com.LorriLor.VideoSlideshow.ui.activity.ListVideoJoinActivity;

public class ListVideoJoinAdListener extends AdCallback {
    private final ListVideoJoinActivity activity;

    public ListVideoJoinAdListener(ListVideoJoinActivity activity) {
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
        // The join flow is reached from the close event only, never from onAdFailed.
        ListVideoJoinActivity.startJoinFromStatic(activity);
    }

    @Override
    public void onAdFailed() {
        activity.logScreenView();
        ActivityViews.restoreViewsIfPending();
    }
}
