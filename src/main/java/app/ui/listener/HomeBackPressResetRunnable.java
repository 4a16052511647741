/*
 * When run, this resets HomeActivity's back-pressed-once flag through its static setter. The
 * activity is fixed when the runnable is built.
 */
package app.ui.listener;

import com.LorriLor.VideoSlideshow.ui.activity.HomeActivity;

/**
 * Clears the back-pressed-once flag when the delay ends, so the next back press counts as the
 * first again.
 */
public class HomeBackPressResetRunnable implements Runnable {
    public final HomeActivity activity;

    public HomeBackPressResetRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This only clears the flag and never sets it.
        HomeActivity.setBackPressedOnce(activity, false);
    }
}
