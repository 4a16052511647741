/*
 * Host side of runs (not part of the app): nothing in the app opens ExitAndAdsDialog, so this job
 * shows it over Home as a caller would, lets its pager of the server's apps turn by itself and
 * cancels.
 */
package host.jobs;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.raltavan.fragment.ExitAndAdsDialog;
import com.tikevideo.videosmaker.videoeditor.R;

import host.Job;
import host.Screens;

public class ExitAds implements Job {

    @Override
    public void run(Activity home) throws Exception {
        ExitAndAdsDialog dialog = new ExitAndAdsDialog();
        dialog.show(((FragmentActivity) home).getSupportFragmentManager(), "ExitAndAdsDialog");
        Screens.until(() -> dialog.pagerAdapter != null, 5000);
        Screens.idle(1000);
        Screens.shot("ExitAndAdsDialog", dialog.getDialog().getWindow().getDecorView());
        Screens.until(() -> dialog.viewPager.getCurrentItem() == 1, 5000);
        Screens.pass(1000);
        Screens.shot("ExitAndAdsDialog", dialog.getDialog().getWindow().getDecorView());
        System.out.println("EXIT ADS " + dialog.moreApps.size() + " apps, page " + dialog.viewPager.getCurrentItem());
        dialog.getView().findViewById(R.id.text_view_cancel).performClick();
        Screens.idle(300);
    }
}
