/*
 * Close button handler for the full banner. It plays the scale-out animation on the dialog's
 * content layout, and BannerAnimationEndListener dismisses the dialog only once that animation
 * ends.
 */
package app.moreapp.dialog;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.moreapp.AnimRes;

import com.raltavan.fragment.MoreAppFullBannerDialog;

public class BannerCloseClickListener implements View.OnClickListener {

    /**
     * Package-private rather than private so BannerAnimationEndListener can read the dialog
     * through this listener.
     */
    final MoreAppFullBannerDialog dialog;

    public BannerCloseClickListener(MoreAppFullBannerDialog dialog_) {
        dialog = dialog_;
    }

    public void onClick(View v) {
        Animation scaleOut = AnimationUtils.loadAnimation(dialog.getActivity(),
                AnimRes.anim_scale_out);
        MoreAppFullBannerDialog.getContentLayout(dialog).startAnimation(scaleOut);
        scaleOut.setAnimationListener(new BannerAnimationEndListener(this));
    }
}
