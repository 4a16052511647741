/*
 * Advances the home screen's pager by one page each time it runs; the page-change callback reposts
 * it, which keeps the auto-slide loop going.
 */
package app.ui.listener;

import com.LorriLor.VideoSlideshow.ui.activity.HomeActivity;

public class AutoSlideRunnable implements Runnable {
    public final HomeActivity activity;

    public AutoSlideRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.viewPager.setCurrentItem(activity.viewPager.getCurrentItem() + 1);
    }
}
