/*
 * Ad callback for the text screen. Closing the ad lets the activity continue its flow. A failed ad
 * logs the screen view and restores pending views instead, while load and click do nothing.
 */
package app.ui.listener;

import app.ads.ActivityViews;
import sizing.ads.AdCallback;
import sizing.ads.AdNetwork;

import com.LorriLor.VideoSlideshow.ui.activity.TextActivity;

public class TextActivityAdListener extends AdCallback {
    private final TextActivity activity;

    public TextActivityAdListener(TextActivity activity) {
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
        // continueAfterAd is reached only from the close event, never from onAdFailed.
        TextActivity.continueAfterAd(activity);
    }

    @Override
    public void onAdFailed() {
        activity.logScreenView();
        ActivityViews.restoreViewsIfPending();
    }
}
