/*
 * Ad callback for a DialogRenderVideo that ignores failures and clicks, and gives the dialog's
 * linearAdRender a fixed height when the ad comes from AdMob.
 */
package app.dialog;

import android.widget.LinearLayout;

import sizing.ads.AdNetwork;
import sizing.ads.AdCallback;
import app.sizing.ImageHeight;
import common.util.AppUtils;

import com.LorriLor.VideoSlideshow.dialog.DialogRenderVideo;

public class RenderAdListener extends AdCallback {
    public final DialogRenderVideo dialog;

    public RenderAdListener(DialogRenderVideo dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAdFailed() {
    }

    @Override
    public void onAdLoaded(AdNetwork network) {
        if (network == AdNetwork.ADMOB) {
            // Converts the ImageHeight.HEIGHT_300DP value from dp to whole pixels for the dialog's
            // activity. The cast below needs linearAdRender to sit inside a LinearLayout.
            int px = (int) AppUtils.dpToPx(ImageHeight.HEIGHT_300DP.getHeight(), dialog.getActivity());
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dialog.linearAdRender.getLayoutParams();
            params.height = px;
            dialog.linearAdRender.setLayoutParams(params);
        }
    }

    @Override
    public void onAdClicked() {
    }
}
