/*
 * Host side of runs (not part of the app): from home, as in the Slideshow job, the video-maker
 * button, the "Pictures" folder's three photos and the editor; there the export button. The render
 * dialog shows the progress while the slideshow plays into the video; its end opens the video in
 * SaveActivity.
 */
package host.jobs;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.LorriLor.VideoSlideshow.ui.activity.ListPhotoActivity;
import com.LorriLor.VideoSlideshow.ui.activity.SaveActivity;
import com.LorriLor.VideoSlideshow.ui.activity.VideoMakerActivity;
import com.tikevideo.videosmaker.videoeditor.R;

import host.Job;
import host.Media;
import host.Screens;

import static org.robolectric.Shadows.shadowOf;

public class Export implements Job {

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
        long now = SystemClock.uptimeMillis();
        list.layoutStart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        VideoMakerActivity editor = (VideoMakerActivity) Screens.follow(list, 5000);
        Screens.until(() -> editor.playing, 10000);
        editor.findViewById(R.id.tv_export_video_maker).performClick();
        Screens.until(() -> editor.playing, 5000);
        for (int second = 0; shadowOf(editor).peekNextStartedActivity() == null; second++) {
            if (second == 3 || second == 9) {
                report(editor);
                Screens.shot(editor);
                View dialog = editor.renderDialog.getDialog().getWindow().getDecorView();
                Screens.shot("DialogRenderVideo", dialog);
            }
            if (second > 120) {
                throw new AssertionError("the export did not end");
            }
            Screens.pass(1000);
        }
        SaveActivity save = (SaveActivity) Screens.follow(editor, 5000);
        String[] probe = Media.probe(save.path);
        System.out.println("EXPORT video " + save.path + ": " + probe[0] + " s, " + probe[1] + "x" + probe[2]
                + ", streams " + probe[3].trim());
        Screens.pass(2000);
        Screens.shot(save);
    }

    private static void report(VideoMakerActivity editor) {
        System.out.println("EXPORT frame " + editor.currentFrame + " of " + editor.totalFrames + ", dialog \""
                + editor.renderDialog.txtRenderYourVideo.getText() + "\"");
    }
}
