/*
 * Reacts to banner ad events for the sticker editor. When a network delivers an ad, the activity's
 * ad container is styled for that network and then made visible. Close and failure callbacks do
 * nothing.
 */
package app.ui.listener;

import android.view.View;

import sizing.ads.AdCallback;
import sizing.ads.AdNetwork;

import com.LorriLor.VideoSlideshow.ui.activity.EditStickerActivity;

import app.ads2.AdBackgrounds;

public class EditStickerBannerAd extends AdCallback {
    public final EditStickerActivity activity;

    public EditStickerBannerAd(EditStickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(AdNetwork network) {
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
