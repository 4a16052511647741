/*
 * Host side of runs (not part of the app): on Home the user presses back, which shows another
 * app's full banner, and closes it; pressing back twice within 2 s asks whether to leave, with
 * suggested apps: the user cancels, then asks again and leaves. Home is finished afterwards, so run
 * this job last.
 */
package host.jobs;

import android.app.Activity;
import android.view.View;

import com.LorriLor.VideoSlideshow.ui.activity.HomeActivity;
import com.raltavan.fragment.MoreAppFullBannerDialog;
import com.raltavan.fragment.MoreAppSuggestDialog;

import host.Job;
import host.Screens;

public class Back implements Job {

    @Override
    public void run(Activity activity) throws Exception {
        HomeActivity home = (HomeActivity) activity;
        home.onBackPressed();
        Screens.idle(300);
        MoreAppFullBannerDialog banner = (MoreAppFullBannerDialog) home.getSupportFragmentManager()
                .findFragmentByTag("MoreAppFullBannerDialog");
        Screens.until(() -> banner.contentLayout.getVisibility() == View.VISIBLE, 5000);
        Screens.idle(500);
        Screens.shot("MoreAppFullBannerDialog", banner.getDialog().getWindow().getDecorView());
        banner.closeButton.performClick();
        Screens.until(() -> !banner.isAdded(), 5000);
        Screens.pass(2000);

        MoreAppSuggestDialog suggest = askToLeave(home);
        Screens.shot("MoreAppSuggestDialog", suggest.getDialog().getWindow().getDecorView());
        suggest.cancelButton.performClick();
        Screens.idle(300);
        System.out.println("BACK cancel: suggestions shown " + suggest.isAdded());
        Screens.pass(2000);

        askToLeave(home).exitButton.performClick();
        Screens.idle(300);
        System.out.println("BACK exit: Home finishing " + home.isFinishing());
    }

    /**
     * Back, the user's back on the banner that the first press shows, and back again within 2 s.
     */
    static MoreAppSuggestDialog askToLeave(HomeActivity home) throws Exception {
        home.onBackPressed();
        Screens.idle(300);
        MoreAppFullBannerDialog banner = (MoreAppFullBannerDialog) home.getSupportFragmentManager()
                .findFragmentByTag("MoreAppFullBannerDialog");
        if (banner != null && banner.getDialog() != null) {
            banner.getDialog().onBackPressed();
            Screens.idle(300);
        }
        home.onBackPressed();
        Screens.idle(300);
        MoreAppSuggestDialog suggest = (MoreAppSuggestDialog) home.getSupportFragmentManager()
                .findFragmentByTag("MoreAppSuggestDialog");
        Screens.until(() -> suggest.pagerAdapter != null, 5000);
        Screens.idle(1000);
        return suggest;
    }
}
