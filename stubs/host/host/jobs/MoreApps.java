/*
 * Host side of runs (not part of the app): the user opens Home's drawer, where the more-apps strip
 * lists the server's apps, and taps the first one, which opens its store page.
 */
package host.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.LorriLor.VideoSlideshow.ui.activity.HomeActivity;
import com.raltavan.fragment.MoreAppHorizontalFragment;

import host.Job;
import host.Screens;

public class MoreApps implements Job {

    @Override
    public void run(Activity activity) throws Exception {
        HomeActivity home = (HomeActivity) activity;
        home.ivSettingHeader.performClick();
        MoreAppHorizontalFragment strip = (MoreAppHorizontalFragment) home.getSupportFragmentManager()
                .findFragmentById(com.tikevideo.videosmaker.videoeditor.R.id.layoutAdMenuLeft);
        Screens.until(() -> strip.recyclerView.getChildCount() > 0, 5000);
        Screens.pass(1000);
        Screens.shot(home);
        strip.recyclerView.getChildAt(0).performClick();
        System.out.println("MORE APPS " + strip.apps.size() + ", first opens "
                + shadowOf(home).getNextStartedActivity().getData());
        home.btnBackMenuLeft.performClick();
        Screens.idle(500);
    }
}
