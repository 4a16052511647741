/*
 * Host side of runs (not part of the app): from home, the Trim tile opens the video picker; the
 * user opens the "Camera" folder of the media-store stand-in, picks the 6 s sample clip_a.mp4,
 * keeps 1 s..4 s and saves. The result screen plays the 3 s video; leaving it, the user answers
 * Save in the exit dialog.
 */
package host.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.LorriLor.VideoSlideshow.model.Video;
import com.LorriLor.VideoSlideshow.ui.activity.ListVideoActivity;
import com.LorriLor.VideoSlideshow.ui.activity.SaveActivity;
import com.LorriLor.VideoSlideshow.ui.activity.VideoTrimmerActivity;
import com.tikevideo.videosmaker.videoeditor.R;

import org.robolectric.shadows.ShadowDialog;

import host.Job;
import host.Media;
import host.Screens;

public class Trim implements Job {

    @Override
    public void run(Activity home) throws Exception {
        make(home, R.id.img_home_trimmer, 1, 4);
    }

    /** The path from a home tile to a saved result of the range start..end (seconds). */
    static void make(Activity home, int tile, int start, int end) throws Exception {
        home.findViewById(tile).performClick();
        ListVideoActivity list = (ListVideoActivity) Screens.follow(home, 5000);
        for (int i = 0; i < 50 && list.folders.isEmpty(); i++) Screens.idle(100);
        Screens.idle(300);
        Screens.shot(list);
        for (int i = 0; i < list.folders.size(); i++) {
            if (list.folders.get(i).getFolder().equals("Camera")) {
                list.folderRecycler.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        Screens.idle(1500);
        Screens.shot(list);
        for (int i = 0; i < list.videos.size(); i++) {
            Video video = list.videos.get(i);
            if (video.getTitle().equals("clip_a.mp4")) {
                list.videoRecycler.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        VideoTrimmerActivity trimmer = (VideoTrimmerActivity) Screens.follow(list, 5000);
        for (int i = 0; i < 100 && (trimmer.thumbAdapter == null || trimmer.thumbAdapter.getItemCount() < 10); i++) {
            Screens.idle(100);
        }
        trimmer.seekBarStart.setProgress(start);
        trimmer.seekBarEnd.setProgress(end);
        Screens.idle(300);
        Screens.shot(trimmer);
        trimmer.findViewById(R.id.tv_save_trimmer).performClick();
        for (int i = 0; i < 60 && shadowOf(trimmer).peekNextStartedActivity() == null; i++) {
            Screens.pass(500);
        }
        SaveActivity save = (SaveActivity) Screens.follow(trimmer, 2000);
        String[] probe = Media.probe(save.path);
        System.out.println("RESULT " + save.path + " " + Media.seconds(save.path) + " s " + probe[1] + "x" + probe[2] + " " + probe[3]);
        Screens.pass(1000);
        Screens.shot(save);
        save.findViewById(R.id.img_back_save).performClick();
        Screens.idle(300);
        long now = SystemClock.uptimeMillis();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSave)
                .dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        Screens.idle(300);
        System.out.println("SAVED " + save.isFinishing());
    }
}
