/*
 * Host side of runs (not part of the app): from Home's new-sticker list, the user taps the first
 * (free) pack, downloads it in its dialog, then pages to the locked pack, whose button asks for a
 * rewarded video (the ad stand-in has none to give), and closes the dialog.
 */
package host.jobs;

import android.app.Activity;
import android.view.View;

import com.LorriLor.VideoSlideshow.dialog.DialogDownloadStickerInMenu;
import com.LorriLor.VideoSlideshow.ui.activity.HomeActivity;

import java.io.File;

import app.config.Constants;
import host.Job;
import host.Screens;

public class StickerDownload implements Job {

    @Override
    public void run(Activity activity) throws Exception {
        HomeActivity home = (HomeActivity) activity;
        Screens.until(() -> home.rclStickerNew.getChildCount() > 0, 5000);
        home.rclStickerNew.getChildAt(0).performClick();
        Screens.idle(300);
        DialogDownloadStickerInMenu dialog = HomeActivity.getStickerFragment(home);
        View window = dialog.getDialog().getWindow().getDecorView();
        Screens.shot("DialogDownloadStickerInMenu", window);
        dialog.tvDoneDialogSticker.performClick();
        Screens.until(() -> dialog.tvDoneDialogSticker.getVisibility() == View.VISIBLE, 10000);
        Screens.shot("DialogDownloadStickerInMenu", window);
        String folder = DialogDownloadStickerInMenu.getCurrentPackage(dialog).getFolder();
        System.out.println("STICKER " + folder + ": " + dialog.txtTitleDownload.getText() + ", files: "
                + new File(Constants.extractDir + "/" + folder).list().length);
        dialog.viewpagerShowThumbStickerNew.setCurrentItem(1, false);
        Screens.idle(500);
        Screens.shot("DialogDownloadStickerInMenu", window);
        System.out.println("STICKER " + DialogDownloadStickerInMenu.getCurrentPackage(dialog).getFolder() + ": "
                + dialog.tvDoneDialogSticker.getText());
        window.findViewById(com.tikevideo.videosmaker.videoeditor.R.id.imgCloseDialogSticker).performClick();
        Screens.idle(300);
    }
}
