/*
 * Animation listener that passes the full banner dialog to its dismiss routine once the close
 * animation ends; start and repeat events are ignored.
 */
package app.moreapp.dialog;

import android.view.animation.Animation;

import com.raltavan.fragment.MoreAppFullBannerDialog;

public class BannerAnimationEndListener implements Animation.AnimationListener {

    private final BannerCloseClickListener parent;

    public BannerAnimationEndListener(BannerCloseClickListener parent_) {
        parent = parent_;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Gets the dialog through the package-private field of the BannerCloseClickListener that
        // created this listener.
        MoreAppFullBannerDialog.callDismissDialog(parent.dialog);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
