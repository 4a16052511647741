package app.ui.listener;

import com.LorriLor.VideoSlideshow.ui.activity.HomeActivity;

/**
 * Clears the back-pressed-once flag when the delay ends, so the next back press counts as the
 * first again.
 */
public class HomeDelayedRunnable implements Runnable {
    public final HomeActivity activity;

    public HomeDelayedRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HomeActivity.setBackPressedOnce(activity, false);
    }
}
