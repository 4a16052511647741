/*
 * Ad callback for DialogDownLoadThemeMenu: a loaded ad hides the sponsor image, and an AdMob ad
 * also sets layoutAd to a fixed height.
 */
package app.dialog;

import android.view.View;
import android.widget.FrameLayout;

import sizing.ads.AdNetwork;
import sizing.ads.AdCallback;
import app.sizing.ImageHeight;
import common.util.AppUtils;

import com.LorriLor.VideoSlideshow.dialog.DialogDownLoadThemeMenu;

public class ThemeMenuAdListener extends AdCallback {
    public final DialogDownLoadThemeMenu menu;

    public ThemeMenuAdListener(DialogDownLoadThemeMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onAdFailed() {

    }

    @Override
    public void onAdLoaded(AdNetwork network) {
        // This runs for every network, before the AdMob check.
        menu.imgSponsor.setVisibility(View.GONE);
        if (network == AdNetwork.ADMOB) {
            // Turns the ImageHeight.HEIGHT_300DP value from dp into whole pixels. The cast
            // requires layoutAd's parent to be a FrameLayout.
            int px = (int) AppUtils.dpToPx(ImageHeight.HEIGHT_300DP.getHeight(), menu.getActivity());
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) menu.layoutAd.getLayoutParams();
            params.height = px;
            menu.layoutAd.setLayoutParams(params);
        }
    }

    @Override
    public void onAdClicked() {
    }
}
