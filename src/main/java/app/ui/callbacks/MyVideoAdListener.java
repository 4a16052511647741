/*
 * Shows a MyVideoFragment's ad container once an ad loads, first styling it as a banner for the
 * network that supplied the ad. Closing the ad or leaving the app changes nothing.
 */
package app.ui.callbacks;

import android.view.View;

import sizing.ads.AdNetwork;
import sizing.ads.AdCallback;

import app.ads2.AdBackgrounds;

import com.LorriLor.VideoSlideshow.ui.fragment.MyVideoFragment;

public class MyVideoAdListener extends AdCallback {

    public final MyVideoFragment fragment;

    public MyVideoAdListener(MyVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded(AdNetwork network) {
        // The style is applied before the container is made visible.
        AdBackgrounds.applyBannerStyle(MyVideoFragment.getAdContainer(this.fragment), network, true);
        MyVideoFragment.getAdContainer(this.fragment).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdLeftApp() {

    }
}
