/*
 * Host side of runs (not part of the app): from Home the user taps Share and gets the chooser of
 * apps that share text, with the app's store link.
 */
package host.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.LorriLor.VideoSlideshow.ui.activity.HomeActivity;

import host.Job;
import host.Screens;

public class Share implements Job {

    @Override
    public void run(Activity activity) throws Exception {
        HomeActivity home = (HomeActivity) activity;
        home.imgHomeShare.performClick();
        Screens.idle(100);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        System.out.println("SHARE " + chooser.getStringExtra(Intent.EXTRA_TITLE) + ": "
                + share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
