/*
 * Interstitial ad callback for the filter editor. When the ad is shown, it dismisses the
 * activity's ad dialog and restores pending views. When the ad is closed, the activity continues
 * through proceedAfterAd. Load and failure events are ignored.
 */
package app.ui.listener;

import app.ads.ActivityViews;

import sizing.ads.AdCallback;
import sizing.ads.AdNetwork;

import com.LorriLor.VideoSlideshow.ui.activity.EditFilterActivity;

public class EditFilterInterstitialAd extends AdCallback {
    public final EditFilterActivity activity;

    public EditFilterInterstitialAd(EditFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        EditFilterActivity.proceedAfterAd(activity);
    }

    @Override
    public void onAdShown() {
        activity.dismissAdDialog();
        ActivityViews.restoreViewsIfPending();
    }

    @Override
    public void onAdLoaded(AdNetwork network) {}

    @Override
    public void onAdFailed() {}
}
