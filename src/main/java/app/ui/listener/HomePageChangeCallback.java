/*
 * Restarts the auto-slide timer whenever the home pager shows a new page, so the page stays for
 * three seconds before it advances automatically.
 */
package app.ui.listener;

import androidx.viewpager2.widget.ViewPager2;

import com.LorriLor.VideoSlideshow.ui.activity.HomeActivity;

public class HomePageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final HomeActivity activity;

    public HomePageChangeCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Removing the pending run first keeps only one auto-slide queued, so manual and automatic
        // page changes never stack up delays.
        HomeActivity.getSlideHandler(activity).removeCallbacks(HomeActivity.getAutoSlideRunnable(activity));
        HomeActivity.getSlideHandler(activity).postDelayed(HomeActivity.getAutoSlideRunnable(activity), 3000);
    }
}
