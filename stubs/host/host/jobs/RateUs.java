/*
 * Host side of runs (not part of the app): from Home the user taps Rate, picks five stars and
 * submits, which opens the app's store page.
 */
package host.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.raltavan.fragment.RateUsDialogFragment;

import host.Job;
import host.Screens;

public class RateUs implements Job {

    @Override
    public void run(Activity home) throws Exception {
        home.findViewById(com.tikevideo.videosmaker.videoeditor.R.id.img_home_rate_us).performClick();
        Screens.idle(300);
        RateUsDialogFragment dialog = (RateUsDialogFragment) ((FragmentActivity) home)
                .getSupportFragmentManager().findFragmentByTag("RateUsDialogFragment");
        Screens.shot("RateUsDialogFragment", dialog.getDialog().getWindow().getDecorView());
        dialog.rateFiveLayout.performClick();
        Screens.idle(100);
        Screens.shot("RateUsDialogFragment", dialog.getDialog().getWindow().getDecorView());
        dialog.submitView.performClick();
        Screens.idle(300);
        System.out.println("RATE five stars: " + shadowOf(home).getNextStartedActivity().getData()
                + ", dialog shown: " + dialog.isAdded());
    }
}
