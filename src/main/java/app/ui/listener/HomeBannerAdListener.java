/*
 * Reacts only to a loaded banner on the home screen. It styles activity.layoutAdTop for the
 * network that served the ad, then makes it visible.
 */
package app.ui.listener;

import android.view.View;

import sizing.ads.AdCallback;
import sizing.ads.AdNetwork;

import app.ads2.AdBackgrounds;

import com.LorriLor.VideoSlideshow.ui.activity.HomeActivity;

/**
 * Banner at the top of the home screen: once an ad loads, its container is styled for the network
 * and shown. Failure leaves it hidden.
 */
public class HomeBannerAdListener extends AdCallback {
    public final HomeActivity activity;

    public HomeBannerAdListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(AdNetwork network) {
        // The style is applied before the view is shown, so the container is already styled for
        // this network when it appears.
        AdBackgrounds.applyBannerStyle(activity.layoutAdTop, network, true);
        activity.layoutAdTop.setVisibility(View.VISIBLE);
    }
}
