/*
 * Ad callback for the home screen. Closing an ad resumes the home flow, and a click hides the
 * loading dialog and restores any views waiting to come back.
 */
package app.ui.listener;

import app.ads.ActivityViews;

import sizing.ads.AdNetwork;
import sizing.ads.AdCallback;

import com.LorriLor.VideoSlideshow.ui.activity.HomeActivity;

public class HomeAdCloseListener extends AdCallback {
    public final HomeActivity activity;

    public HomeAdCloseListener(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Load and failure events are ignored, so a failed ad neither resumes the flow nor hides the
     * dialog.
     */
    @Override
    public void onAdLoaded(AdNetwork network) {

    }

    @Override
    public void onAdClosed() {
        HomeActivity.continueAfterAd(activity);
    }

    @Override
    public void onAdClicked() {
        activity.hideLoadingDialog();
        ActivityViews.restoreViewsIfPending();
    }

    @Override
    public void onAdFailed() {

    }
}
