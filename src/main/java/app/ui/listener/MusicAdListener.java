/*
 * Ad callback for the music screen that holds the result intent built before the ad. Closing the
 * ad hands that intent to the activity. A failed ad logs the screen view and restores pending
 * views instead.
 */
package app.ui.listener;

import android.content.Intent;

import app.ads.ActivityViews;
import sizing.ads.AdCallback;
import sizing.ads.AdNetwork;

import com.LorriLor.VideoSlideshow.ui.activity.MusicActivity;

public class MusicAdListener extends AdCallback {
    private final MusicActivity activity;
    private final Intent intent;

    public MusicAdListener(MusicActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onAdLoaded(AdNetwork network) {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
        // The intent is only delivered on close, so a failed ad never reaches handleResultIntent.
        MusicActivity.handleResultIntent(activity, intent);
    }

    @Override
    public void onAdFailed() {
        activity.logScreenView();
        ActivityViews.restoreViewsIfPending();
    }
}
