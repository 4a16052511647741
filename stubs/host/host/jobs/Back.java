/*
 * Host side of runs (not part of the app): on Home the user presses back, which shows another
 * app's full banner, and taps it: its store page opens. Back again shows it again; meanwhile the
 * user has installed that app (the package manager is told so), and the tap opens the app; the
 * app is removed again. Pressing back twice within 2 s asks whether to leave, with suggested
 * apps: the user cancels, then asks again and leaves. Home is finished afterwards, so run this job
 * last.
 */
package host.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
        MoreAppFullBannerDialog banner = banner(home);
        Screens.idle(500);
        Screens.shot("MoreAppFullBannerDialog", banner.getDialog().getWindow().getDecorView());
        banner.imageView.performClick();
        Screens.until(() -> !banner.isAdded(), 5000);
        System.out.println("BACK banner tap opens " + shadowOf(home).getNextStartedActivity().getData());
        Screens.pass(2000);

        MoreAppFullBannerDialog again = banner(home);
        String app = "com.example.promo.collage";
        install(home, app);
        again.imageView.performClick();
        Screens.idle(300);
        System.out.println("BACK banner tap, app installed, opens " + shadowOf(home).getNextStartedActivity().getComponent());
        shadowOf(home.getPackageManager()).deletePackage(app);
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

    /** Back once: the full banner, shown. */
    public static MoreAppFullBannerDialog banner(HomeActivity home) throws Exception {
        home.onBackPressed();
        Screens.idle(300);
        MoreAppFullBannerDialog banner = (MoreAppFullBannerDialog) home.getSupportFragmentManager()
                .findFragmentByTag("MoreAppFullBannerDialog");
        Screens.until(() -> banner.contentLayout.getVisibility() == View.VISIBLE, 5000);
        return banner;
    }

    /** Tells the package manager that the app is installed, with a launcher screen. */
    public static void install(Context context, String packageName) {
        ComponentName main = new ComponentName(packageName, packageName + ".MainActivity");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(main, launcher);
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
