/*
 * Host side of runs (not part of the app): from home, the video-maker button opens the photo
 * picker; the user opens the "Pictures" folder of the media-store stand-in, chooses its three
 * photos and goes on to the editor, whose preview plays. Then the editor's tabs: a theme from the
 * server (downloaded first, as on Home), a shorter image duration, one transition for all images,
 * and a photo replaced and one inserted through the device's photo picker (answered here).
 */
package host.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.LorriLor.VideoSlideshow.ui.activity.ListPhotoActivity;
import com.LorriLor.VideoSlideshow.ui.activity.VideoMakerActivity;
import com.tikevideo.videosmaker.videoeditor.R;


import host.Job;
import host.Screens;

public class Slideshow implements Job {

    @Override
    public void run(Activity home) throws Exception {
        home.findViewById(R.id.linear_button_maker).performClick();
        ListPhotoActivity list = (ListPhotoActivity) Screens.follow(home, 5000);
        for (int i = 0; i < 50 && list.folders.isEmpty(); i++) Screens.idle(100);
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
        Screens.idle(500);
        Screens.shot(list);
        touch(list.layoutStart);
        VideoMakerActivity editor = (VideoMakerActivity) Screens.follow(list, 5000);
        waitReady(editor);
        Screens.pass(2000);
        report(editor, "playing");
        Screens.shot(editor);
        editor.layoutHint.performClick();

        tab(editor, 0);
        ViewGroup themes = (ViewGroup) editor.categoryView.getChildAt(0);
        for (int i = 0; i < 50 && themes.getChildCount() < 3; i++) Screens.idle(100);
        themes.getChildAt(themes.getChildCount() - 1).performClick();
        Screens.idle(300);
        DialogFragment download = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("DialogDownLoadThemeMenu");
        download.getView().findViewById(R.id.tvDoneDialogTheme).performClick();
        for (int i = 0; i < 100 && download.getView().findViewById(R.id.tvDoneDialogTheme).getVisibility() != View.VISIBLE; i++) {
            Screens.idle(100);
        }
        Screens.shot(editor);
        download.getView().findViewById(R.id.tvDoneDialogTheme).performClick();
        Screens.idle(300);
        themes.getChildAt(themes.getChildCount() - 1).performClick();
        waitReady(editor);
        Screens.pass(1500);
        report(editor, "theme");
        Screens.shot(editor);
        themes.getChildAt(0).performClick();
        waitReady(editor);
        report(editor, "no theme");

        tab(editor, 1);
        editor.layoutDurationChoices.getChildAt(0).performClick();
        waitReady(editor);
        Screens.pass(1000);
        report(editor, "duration 2 s");
        Screens.shot(editor);

        tab(editor, 6);
        for (int i = 0; i < editor.transitions.size(); i++) {
            if (editor.transitions.get(i).name().equals("CIRCLE")) {
                editor.layoutTransition.getChildAt(i).performClick();
            }
        }
        waitReady(editor);
        drag(editor.seekBar, 0.37f);
        waitReady(editor);
        report(editor, "transition CIRCLE");
        Screens.shot(editor);

        tab(editor, 1);
        editor.rclPhotos.findViewHolderForAdapterPosition(1).itemView.performClick();
        pick(editor, R.id.tv_replace_photo, "Camera/photo_cam.jpg");
        report(editor, "replaced photo 2");
        Screens.shot(editor);
        pick(editor, R.id.tv_insert_photo, "Pictures/photo_1.jpg");
        report(editor, "inserted before photo 2");
        Screens.shot(editor);
    }

    private static void waitReady(VideoMakerActivity editor) throws InterruptedException {
        for (int i = 0; i < 100 && (editor.totalFrames == 0 || !editor.playing); i++) {
            Screens.idle(100);
        }
    }

    private static void report(VideoMakerActivity editor, String step) {
        System.out.println("EDITOR " + step + ": frame " + editor.currentFrame + " of " + editor.totalFrames
                + ", photos " + editor.photoAdapter.getItemCount() + ", time " + editor.tvTime.getText());
    }

    /** Taps tab {@code position} of the editor's tab bar. */
    private static void tab(VideoMakerActivity editor, int position) throws InterruptedException {
        editor.rclTabs.scrollToPosition(position);
        Screens.pass(1000);
        touch(editor.rclTabs.findViewHolderForAdapterPosition(position).itemView);
        Screens.idle(200);
    }

    /** Taps a photo button and answers the picker with the first store photo whose path has {@code part}. */
    private static void pick(VideoMakerActivity editor, int button, String part) throws Exception {
        editor.findViewById(button).performClick();
        Intent picker = shadowOf(editor).getNextStartedActivity();
        long id = -1;
        try (Cursor cursor = editor.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_id", "_data"}, null, null, null)) {
            while (cursor.moveToNext() && id < 0) {
                if (cursor.getString(1).contains(part)) id = cursor.getLong(0);
            }
        }
        Intent result = new Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id));
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, result);
        waitReady(editor);
        Screens.pass(1000);
    }

    /** Drags the seekbar's thumb to {@code fraction} of its width. */
    private static void drag(View bar, float fraction) {
        long now = SystemClock.uptimeMillis();
        float x = bar.getWidth() * fraction;
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }
}
