/*
 * Reacts to banner ad events for the filter editor. When a network delivers an ad, the activity's
 * ad container is styled for that network and then made visible. Close and failure callbacks do
 * nothing.
 */
package app.ui.listener;

import android.view.View;

import sizing.ads.AdCallback;
import sizing.ads.AdNetwork;

import com.LorriLor.VideoSlideshow.ui.activity.EditFilterActivity;

import app.ads2.AdBackgrounds;

public class EditFilterBannerAd extends AdCallback {
    public final EditFilterActivity activity;

    public EditFilterBannerAd(EditFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(AdNetwork network) {
        // The container is styled before it is made visible.
        AdBackgrounds.applyBannerStyle(activity.layoutAd, network, true);
        activity.layoutAd.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailed() {
    }
}
