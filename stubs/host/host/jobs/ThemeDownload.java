/*
 * Host side of runs (not part of the app): from Home's new-theme list, the user taps the first
 * theme, downloads it in its dialog, waits for the end and closes the dialog.
 */
package host.jobs;

import android.app.Activity;
import android.view.View;

import com.LorriLor.VideoSlideshow.dialog.DialogDownLoadThemeMenu;
import com.LorriLor.VideoSlideshow.ui.activity.HomeActivity;

import java.io.File;

import app.config.Constants;
import host.Job;
import host.Screens;

public class ThemeDownload implements Job {

    @Override
    public void run(Activity activity) throws Exception {
        HomeActivity home = (HomeActivity) activity;
        Screens.until(() -> home.rclThemeNew.getChildCount() > 0, 5000);
        home.rclThemeNew.getChildAt(0).performClick();
        Screens.idle(300);
        DialogDownLoadThemeMenu dialog = HomeActivity.getThemeFragment(home);
        Screens.shot("DialogDownLoadThemeMenu", dialog.getDialog().getWindow().getDecorView());
        dialog.tvDoneDialogTheme.performClick();
        Screens.until(() -> dialog.tvDoneDialogTheme.getVisibility() == View.VISIBLE, 10000);
        Screens.shot("DialogDownLoadThemeMenu", dialog.getDialog().getWindow().getDecorView());
        String folder = DialogDownLoadThemeMenu.getThemeItem(dialog).getThumb().replace(".png", "");
        System.out.println("THEME " + dialog.txtTitleDownload.getText() + ", on disk: "
                + new File(Constants.extractDir + "/" + folder + "/theme.json").exists());
        Screens.idle(300);
        dialog.tvDoneDialogTheme.performClick();
        Screens.idle(300);
    }
}
