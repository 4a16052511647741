/*
 * Interstitial ad callback for the sticker editor. When the ad is shown, it dismisses the
 * activity's ad dialog and restores any pending views. When the ad is closed, the activity
 * continues through proceedAfterAd. Load and failure events are ignored.
 */
package app.ui.listener;

import app.ads.ActivityViews;

import sizing.ads.AdCallback;
import sizing.ads.AdNetwork;

import com.LorriLor.VideoSlideshow.ui.activity.EditStickerActivity;

public class EditStickerInterstitialAd extends AdCallback {
    public final EditStickerActivity activity;

    public EditStickerInterstitialAd(EditStickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        EditStickerActivity.proceedAfterAd(activity);
    }

    @Override
    public void onAdShown() {
        activity.dismissAdDialog();
        ActivityViews.restoreViewsIfPending();
    }

    @Override
    public void onAdLoaded(AdNetwork adNetwork) {
    }

    @Override
    public void onAdFailed() {
    }
}
