/*
 * Host side of runs (not part of the app): from home the user makes a slideshow of the three
 * "Pictures" photos, opens the editor's subtitle tab and types a text, styles it (colour,
 * alignment, animation), opens "More fonts", downloads the free font pack, tries the locked one
 * (no ad: the busy toast), comes back, uses the new font, sets the text's time range on the
 * timeline and saves; the editor's preview then plays with the text.
 */
package host.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.LorriLor.VideoSlideshow.ui.activity.ListPhotoActivity;
import com.LorriLor.VideoSlideshow.ui.activity.TextActivity;
import com.LorriLor.VideoSlideshow.ui.activity.VideoMakerActivity;
import com.LorriLor.VideoSlideshow.ui.view.CustomTextView;
import com.bazooka.libpackfonts.FontsManagerActivity;
import com.tikevideo.videosmaker.videoeditor.R;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.ResourceIcons;
import app.video.render.VideoMaker;
import host.Job;
import host.Screens;

public class Subtitle implements Job {

    @Override
    public void run(Activity home) throws Exception {
        home.findViewById(R.id.linear_button_maker).performClick();
        ListPhotoActivity list = (ListPhotoActivity) Screens.follow(home, 5000);
        Screens.until(() -> !list.folders.isEmpty(), 5000);
        for (int i = 0; i < list.folders.size(); i++) {
            if (list.folders.get(i).getFolder().equals("Pictures")) {
                list.rclFolder.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        Screens.idle(500);
        for (int i = 0; i < list.photos.size(); i++) {
            list.rclPhoto.findViewHolderForAdapterPosition(i).itemView.performClick();
            Screens.idle(100);
        }
        touch(list.layoutStart, 1);
        VideoMakerActivity editor = (VideoMakerActivity) Screens.follow(list, 5000);
        Screens.until(() -> editor.playing, 10000);
        editor.layoutHint.performClick();

        int subtitle = ResourceIcons.EditorTab.SUBTITLE.ordinal();
        editor.rclTabs.scrollToPosition(subtitle);
        Screens.pass(1000);
        touch(editor.rclTabs.findViewHolderForAdapterPosition(subtitle).itemView, 1);
        TextActivity text = (TextActivity) Screens.follow(editor, 5000);
        text.edtInput.setText("Hello\nslideshow");
        text.findViewById(R.id.tv_ok_input).performClick();
        Screens.pass(2500);
        System.out.println("TEXT intro over: " + text.ready + ", text " + text.currentText.getText().replace('\n', ' '));
        Screens.shot(text);

        text.customTextView.showTab(2);
        Screens.idle(200);
        ((ViewGroup) text.findViewById(R.id.recycler_color_text)).getChildAt(3).findViewById(R.id.imgColor).performClick();
        text.customTextView.showTab(1);
        text.findViewById(R.id.tv_align_left).performClick();
        text.customTextView.showTab(3);
        Screens.idle(200);
        ((ViewGroup) text.findViewById(R.id.recycler_animation_text)).getChildAt(1).performClick();
        Screens.idle(200);
        Screens.shot(text);

        text.customTextView.showTab(0);
        text.findViewById(R.id.tv_more_font).performClick();
        FontsManagerActivity fonts = (FontsManagerActivity) Screens.follow(text, 5000);
        Screens.until(() -> fonts.rclPacks.getChildCount() == 2, 5000);
        Screens.idle(300);
        Screens.shot(fonts);
        fonts.rclPacks.getChildAt(0).performClick();
        Screens.idle(200);
        Screens.shot("FontDownloadDialog", ShadowDialog.getLatestDialog().getWindow().getDecorView());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.until(() -> fonts.downloaded.contains("Classic"), 10000);
        Screens.idle(300);
        System.out.println("FONTS downloaded: " + fonts.downloaded);
        Screens.shot(fonts);
        fonts.rclPacks.getChildAt(1).performClick();
        Screens.idle(200);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.until(() -> ShadowToast.getLatestToast() != null, 15000);
        System.out.println("FONTS locked pack without a video: " + ShadowToast.getTextOfLatestToast());
        touch(fonts.imgBack, 1);
        shadowOf(text).receiveResult(fonts.getIntent(), Activity.RESULT_CANCELED, null);
        CustomTextView.FontAdapter fontAdapter = CustomTextView.getTabAdapter(text.customTextView);
        Screens.until(() -> fontAdapter.getItemCount() == 4, 5000);
        Screens.idle(200);
        CustomTextView.getRecyclerView(text.customTextView).scrollToPosition(3);
        Screens.idle(200);
        CustomTextView.getRecyclerView(text.customTextView).findViewHolderForAdapterPosition(3).itemView.performClick();
        System.out.println("TEXT font: " + text.currentText.getFont().getFilePath());
        drag(text.timelineView, 0.1f, 0.25f);
        drag(text.timelineView, 0.9f, 0.7f);
        System.out.println("TEXT range: " + text.currentText.getOffsetX() + " .. " + text.currentText.getOffsetY() + " s");
        Screens.shot(text);

        text.findViewById(R.id.tv_save_text).performClick();
        Screens.idle(200);
        shadowOf(editor).receiveResult(text.getIntent(), shadowOf(text).getResultCode(), null);
        Screens.until(() -> editor.playing, 5000);
        editor.imgPlay.performClick();
        VideoMakerActivity.getRenderer(editor).drawFrame(editor.totalFrames / 2);
        Screens.idle(100);
        System.out.println("EDITOR texts: " + VideoMaker.getInstance().getTexts().size());
        Screens.shot(editor);
    }

    /** Drags on a view from {@code from} to {@code to} of its width. */
    private static void drag(View view, float from, float to) {
        long now = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() * from, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, view.getWidth() * to, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, view.getWidth() * to, y, 0));
    }

    private static void touch(View view, float at) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, at, at, 0));
    }
}
