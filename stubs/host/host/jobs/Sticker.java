/*
 * Host side of runs (not part of the app): from home to the editor with three photos (as in the
 * Filter job); its sticker tab opens the sticker screen. The free "hearts" pack is downloaded by a
 * tap on its grid, one of its stickers is laid on the preview, dragged up left, given the FADE
 * animation and the time 2 s .. 8 s; the locked "stars" pack shows its unlock button. Save brings
 * the editor back, whose preview shows the sticker in its time. The editor's "New stickers" opens
 * the packs' download dialog; the locked "stars" asks for a rewarded video (the ad stand-in has none).
 */
package host.jobs;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.LorriLor.VideoSlideshow.dialog.DialogDownloadStickerInMenu;
import com.LorriLor.VideoSlideshow.ui.activity.EditStickerActivity;
import com.LorriLor.VideoSlideshow.ui.activity.VideoMakerActivity;
import com.LorriLor.VideoSlideshow.ui.fragment.StickerPagerFragment;
import com.tikevideo.videosmaker.videoeditor.R;

import java.io.File;

import app.config.Constants;
import app.util.ResourceIcons;
import app.video.render.VideoMaker;
import host.Job;
import host.Screens;

public class Sticker implements Job {

    @Override
    public void run(Activity home) throws Exception {
        VideoMakerActivity editor = Filter.openEditor(home);
        EditStickerActivity sticker = (EditStickerActivity) Filter.openTab(editor, ResourceIcons.EditorTab.STICKER);
        Screens.until(() -> sticker.chooserSticker.viewPager.getAdapter() != null, 5000);
        Screens.idle(500);
        GridView hearts = page(sticker, 0).gridSticker;
        hearts.performItemClick(hearts.getChildAt(0), 0, 0);
        Screens.until(() -> new File(Constants.extractDir + "/hearts/image_1.png").exists(), 10000);
        Screens.idle(500);
        Screens.shot(sticker);
        hearts.performItemClick(hearts.getChildAt(0), 0, 0);
        Screens.pass(2500);
        View layer = sticker.drawView;
        drag(layer, layer.getWidth() / 2f, layer.getHeight() / 2f, layer.getWidth() / 3f, layer.getHeight() / 3f);
        sticker.rclAnimations.findViewHolderForAdapterPosition(ResourceIcons.StickerEffect.FADE.ordinal())
                .itemView.performClick();
        Screens.pass(2500);
        float seconds = VideoMaker.getInstance().getDuration();
        View bar = sticker.timeRangeBar;
        float track = bar.getWidth() - 24;
        drag(bar, 12, bar.getHeight() / 2f, 12 + track * 2 / seconds, bar.getHeight() / 2f);
        drag(bar, bar.getWidth() - 12, bar.getHeight() / 2f, 12 + track * 8 / seconds, bar.getHeight() / 2f);
        EditStickerActivity.stopPreview(sticker);
        sticker.previewView.setFrame(150);
        Screens.idle(300);
        System.out.println("STICKER " + EditStickerActivity.getSelectedSticker(sticker).getTimeStart() + " s .. "
                + EditStickerActivity.getSelectedSticker(sticker).getTimeEnd() + " s, "
                + EditStickerActivity.getSelectedSticker(sticker).getMode());
        Screens.shot(sticker);

        sticker.chooserSticker.viewPager.setCurrentItem(1, false);
        Screens.idle(500);
        System.out.println("STICKER stars pack unlock button "
                + (page(sticker, 1).btnUnlockSticker.getVisibility() == View.VISIBLE ? "shown" : "hidden"));
        Screens.shot(sticker);
        sticker.findViewById(R.id.tv_save_edit_sticker).performClick();
        Filter.saved(editor, sticker);
        VideoMakerActivity.getRenderer(editor).drawFrame(150);
        Screens.shot(editor);
        VideoMakerActivity.getRenderer(editor).drawFrame(30);
        Screens.shot(editor);

        editor.findViewById(R.id.tv_stickers_video_maker).performClick();
        Screens.idle(300);
        DialogDownloadStickerInMenu dialog = VideoMakerActivity.getStickerFragment(editor);
        dialog.viewpagerShowThumbStickerNew.setCurrentItem(1, false);
        Screens.idle(500);
        dialog.tvDoneDialogSticker.performClick();
        Screens.idle(500);
        System.out.println("STICKER editor's new stickers: " + DialogDownloadStickerInMenu.getCurrentPackage(dialog).getFolder()
                + " " + dialog.tvDoneDialogSticker.getText() + ", unzipped: " + new File(Constants.extractDir + "/stars").exists());
        Screens.shot("DialogDownloadStickerInMenu", dialog.getDialog().getWindow().getDecorView());
    }

    private static StickerPagerFragment page(EditStickerActivity sticker, int position) {
        return (StickerPagerFragment) sticker.chooserSticker.viewPager.getAdapter()
                .instantiateItem(sticker.chooserSticker.viewPager, position);
    }

    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, toY, 0));
    }
}
