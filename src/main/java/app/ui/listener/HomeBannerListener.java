/*
 * Full-banner dialog listener for the home screen. Both the close callback and the app-opened
 * callback are empty, so these events trigger no action here.
 */
package app.ui.listener;

import com.LorriLor.VideoSlideshow.ui.activity.HomeActivity;
import com.raltavan.fragment.MoreAppFullBannerDialog;

public class HomeBannerListener implements MoreAppFullBannerDialog.FullBannerListener {
    public final HomeActivity activity;

    public HomeBannerListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onAppOpened(String appName, String activityName) {
    }
}
