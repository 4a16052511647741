/*
 * Sizes the render screen's ad container when an ad loads. Its height is set to the 300dp value
 * from ImageHeight, converted to pixels for this activity.
 */
package app.ui.listener;

import android.widget.LinearLayout;

import app.sizing.ImageHeight;

import sizing.ads.AdNetwork;
import sizing.ads.AdCallback;
import common.util.AppUtils;

import com.LorriLor.VideoSlideshow.ui.activity.VideoMakerActivity;

public class RenderAdSizeListener extends AdCallback {
    public final VideoMakerActivity activity;

    public RenderAdSizeListener(VideoMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(AdNetwork network) {
        final int height = (int) AppUtils.dpToPx(ImageHeight.HEIGHT_300DP.getHeight(), activity);
        // The cast needs the container's parent to be a LinearLayout; any other parent type throws
        // ClassCastException here.
        final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) activity.layoutAdRender.getLayoutParams();
        lp.height = height;
        // Setting the params again makes the view apply the new height.
        activity.layoutAdRender.setLayoutParams(lp);
    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdFailed() {

    }
}
