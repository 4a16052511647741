/*
 * Handles the more-apps suggestion dialog. Exit ends the app through the home activity, cancel
 * dismisses the home screen's dismiss target when one exists, and selecting an app does nothing.
 */
package app.ui.listener;

import com.LorriLor.VideoSlideshow.ui.activity.HomeActivity;
import com.raltavan.fragment.MoreAppSuggestDialog;

public class HomeMoreAppListener implements MoreAppSuggestDialog.SuggestListener {
    private final HomeActivity activity;

    public HomeMoreAppListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExit() {
        HomeActivity.exitApp(activity);
    }

    @Override
    public void onCancel() {
        // A null target means there is nothing to dismiss, so cancel does nothing.
        if (HomeActivity.getDismissTarget(activity) != null) {
            HomeActivity.getDismissTarget(activity).dismiss();
        }
    }

    @Override
    public void onAppSelected(String packageName, String appName) {

    }
}
