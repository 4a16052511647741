/*
 * Banner callback for the text screen. Once an ad loads from any network, the banner container is
 * styled for that network and made visible. Click and close are no-ops.
 */
package app.ui.listener;

import android.view.View;

import app.ads2.AdBackgrounds;
import sizing.ads.AdCallback;
import sizing.ads.AdNetwork;

import com.LorriLor.VideoSlideshow.ui.activity.TextActivity;

public class TextBannerAdListener extends AdCallback {
    private final TextActivity activity;

    public TextBannerAdListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(AdNetwork network) {
        AdBackgrounds.applyBannerStyle(activity.layoutAdText, network, true);
        // The network-specific style is applied before the container becomes visible, so the
        // banner never shows unstyled.
        activity.layoutAdText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
    }
}
