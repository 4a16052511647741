/*
 * Host side of runs (not part of the app): from home, the video-maker button opens the photo
 * picker; the "Pictures" folder's three photos go to the editor. Its filter tab opens the filter
 * screen: photo 1 gets BMW (black and white), photo 2 MONOCHROME (sepia); save brings the editor
 * back, whose preview plays the filtered photos.
 */
package host.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.LorriLor.VideoSlideshow.ui.activity.EditFilterActivity;
import com.LorriLor.VideoSlideshow.ui.activity.ListPhotoActivity;
import com.LorriLor.VideoSlideshow.ui.activity.VideoMakerActivity;
import com.tikevideo.videosmaker.videoeditor.R;

import app.util.ResourceIcons;
import app.video.render.effect.FilterType;
import host.Job;
import host.Screens;

public class Filter implements Job {

    @Override
    public void run(Activity home) throws Exception {
        VideoMakerActivity editor = openEditor(home);
        EditFilterActivity filter = (EditFilterActivity) openTab(editor, ResourceIcons.EditorTab.FILTER);
        choose(filter, 0, FilterType.BMW);
        choose(filter, 1, FilterType.MONOCHROME);
        filter.findViewById(R.id.tv_save_edit_filter).performClick();
        saved(editor, filter);
        VideoMakerActivity.getRenderer(editor).drawFrame(30);
        Screens.shot(editor);
    }

    private static void choose(EditFilterActivity filter, int photo, FilterType type) throws Exception {
        filter.rclPhotos.findViewHolderForAdapterPosition(photo).itemView.performClick();
        filter.layoutFilters.getChildAt(type.ordinal()).performClick();
        Screens.until(() -> filter.playing, 20000);
        Screens.pass(1000);
        System.out.println("FILTER photo " + (photo + 1) + ": " + type + ", frame " + filter.currentFrame);
        Screens.shot(filter);
    }

    /** Home to the editor with the three photos of "Pictures", playing. */
    public static VideoMakerActivity openEditor(Activity home) throws Exception {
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
        touch(list.layoutStart);
        VideoMakerActivity editor = (VideoMakerActivity) Screens.follow(list, 5000);
        Screens.until(() -> editor.playing, 10000);
        return editor;
    }

    /** Taps the editor's tab; the screen it opens. */
    public static Activity openTab(VideoMakerActivity editor, ResourceIcons.EditorTab tab) throws Exception {
        editor.rclTabs.scrollToPosition(tab.ordinal());
        Screens.pass(1000);
        touch(editor.rclTabs.findViewHolderForAdapterPosition(tab.ordinal()).itemView);
        return Screens.follow(editor, 5000);
    }

    /** The screen saved: its result goes to the editor, which plays again. */
    public static void saved(VideoMakerActivity editor, Activity screen) throws Exception {
        Screens.until(screen::isFinishing, 5000);
        shadowOf(editor).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), null);
        Screens.until(() -> editor.playing, 10000);
        Screens.pass(1000);
        editor.imgPlay.performClick();
        Screens.idle(100);
        System.out.println("EDITOR after " + screen.getClass().getSimpleName() + ": frame " + editor.currentFrame
                + " of " + editor.totalFrames);
    }

    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }
}
