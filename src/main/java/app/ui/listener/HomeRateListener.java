/*
 * Answers the rate-us dialog's four outcomes for the home screen with a store link, a toast or
 * nothing. It holds the dialog so that it can dismiss it itself.
 */
package app.ui.listener;

import android.widget.Toast;

import com.LorriLor.VideoSlideshow.ui.activity.HomeActivity;
import com.raltavan.fragment.RateUsDialogFragment;
import com.tikevideo.videosmaker.videoeditor.R;

import common.util.AppUtils;

/**
 * Home's answers to the rate-us dialog: five stars go to the app's store page, fewer get a
 * thank-you; both close the dialog. Submit with no stars asks for some; "not now" closes it alone.
 */
public class HomeRateListener implements RateUsDialogFragment.RateListener {
    public final HomeActivity activity;
    public final RateUsDialogFragment dialog;

    public HomeRateListener(HomeActivity activity, RateUsDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSubmitHighRating(int rating) {
        // The running app's own package name picks the store page, so no fixed id is needed here.
        AppUtils.openStoreApp(activity, activity.getPackageName());
        // Dismissed through the held reference, after the store has been opened.
        dialog.dismiss();
    }

    /**
     * Empty: the rating passed in is ignored, and the dialog is not dismissed from here.
     */
    @Override
    public void onNotNow(int rating) {
    }

    @Override
    public void onNoRatingSelected() {
        // There is no dismiss on this path, so the dialog stays up for a star choice.
        Toast.makeText(activity, R.string.promo_rate_choose, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSubmitLowRating(int rating) {
        Toast.makeText(activity, R.string.promo_rate_thanks, Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }
}
