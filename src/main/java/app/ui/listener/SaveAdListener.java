/*
 * Banner ad callback for the save screen. Only onAdLoaded has a body: when the loaded ad comes
 * from AdMob, it enlarges the ad container's height. Every other network, and the close and click
 * events, leaves the layout as it is.
 */
package app.ui.listener;

import android.widget.LinearLayout;

import app.sizing.ImageHeight;
import sizing.ads.AdCallback;
import sizing.ads.AdNetwork;
import common.util.AppUtils;

import com.LorriLor.VideoSlideshow.ui.activity.SaveActivity;

public class SaveAdListener extends AdCallback {
    private final SaveActivity activity;

    public SaveAdListener(SaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(AdNetwork network) {
        // AdMob ads need a taller container
        if (network == AdNetwork.ADMOB) {
            // The height comes from HEIGHT_300DP through AppUtils.dpToPx and is cast to int for
            // the layout params.
            int height = (int) AppUtils.dpToPx(ImageHeight.HEIGHT_300DP.getHeight(), activity);
            // The cast expects layoutAd's params to be LinearLayout params; writing them back with
            // setLayoutParams makes the new height take effect.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.layoutAd.getLayoutParams();
            layoutParams.height = height;
            activity.layoutAd.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdClicked() {
    }
}
