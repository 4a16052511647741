/*
 * Ad callback for the home screen whose load, click and close handlers all have empty bodies, so
 * ad events trigger no follow-up action here.
 */
package app.ui.listener;

import sizing.ads.AdCallback;
import sizing.ads.AdNetwork;

import com.LorriLor.VideoSlideshow.ui.activity.HomeActivity;

public class HomeAdListener extends AdCallback {
    private final HomeActivity activity;

    public HomeAdListener(HomeActivity activity) {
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
    }
}
