/*
 * Host side of runs (not part of the app): from home, the Join tile opens the join picker; the
 * user picks the samples Camera/clip_a.mp4 (6 s, 320x240, 10 fps) and Movies/clip_d.mp4 (3 s,
 * 240x320, 15 fps) of the media-store stand-in and goes on. On the join screen the user keeps
 * 1 s..4 s of the first clip, plays the clips, chooses 0 s..2 s of the second in the strip and
 * joins. The result screen plays the 5 s video at the first clip's size.
 */
package host.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.LorriLor.VideoSlideshow.ui.activity.ListVideoJoinActivity;
import com.LorriLor.VideoSlideshow.ui.activity.SaveActivity;
import com.LorriLor.VideoSlideshow.ui.activity.VideoJoinActivity;
import com.tikevideo.videosmaker.videoeditor.R;

import host.Job;
import host.Media;
import host.Screens;

public class Join implements Job {

    @Override
    public void run(Activity home) throws Exception {
        home.findViewById(R.id.img_home_joiner).performClick();
        ListVideoJoinActivity list = (ListVideoJoinActivity) Screens.follow(home, 5000);
        for (int i = 0; i < 50 && list.folders.isEmpty(); i++) Screens.idle(100);
        Screens.idle(300);
        pick(list, "Camera", "clip_a.mp4");
        list.onBackPressed();
        pick(list, "Movies", "clip_d.mp4");
        Screens.pass(5000);
        Screens.shot(list);
        touch(list.findViewById(R.id.linear_button_start_join));
        VideoJoinActivity join = (VideoJoinActivity) Screens.follow(list, 5000);
        for (int i = 0; i < 50 && !join.prepared; i++) Screens.idle(100);
        range(join, 1, 4);
        join.videoLayout.performClick();
        Screens.pass(3500);
        Screens.idle(1000);
        System.out.println("PLAYING clip " + (join.currentIndex + 1) + " at " + join.player.getCurrentPosition() + " ms");
        Screens.shot(join);
        join.clipRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        Screens.idle(300);
        range(join, 0, 2);
        join.findViewById(R.id.tv_join).performClick();
        CharSequence shown = "";
        for (int i = 0; i < 120 && shadowOf(join).peekNextStartedActivity() == null; i++) {
            Screens.pass(500);
            CharSequence message = shadowOf(join.progressDialog).getMessage();
            if (!message.equals(shown)) System.out.println("PROGRESS " + (shown = message));
        }
        SaveActivity save = (SaveActivity) Screens.follow(join, 2000);
        String[] probe = Media.probe(save.path);
        System.out.println("RESULT " + save.path + " " + Media.seconds(save.path) + " s " + probe[1] + "x" + probe[2] + " " + probe[3]);
        Screens.pass(1000);
        Screens.shot(save);
    }

    /** Opens a folder of the picker and taps one of its videos. */
    private static void pick(ListVideoJoinActivity list, String folder, String video) throws Exception {
        for (int i = 0; i < list.folders.size(); i++) {
            if (list.folders.get(i).getFolder().equals(folder)) {
                list.folderRecycler.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        Screens.idle(300);
        for (int i = 0; i < list.videos.size(); i++) {
            if (list.videos.get(i).getTitle().equals(video)) {
                list.videoRecycler.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
    }

    /** Sets the current clip's range bars to start..end seconds. */
    private static void range(VideoJoinActivity join, int start, int end) {
        ((SeekBar) join.findViewById(R.id.seekbar_end_join)).setProgress(end);
        ((SeekBar) join.findViewById(R.id.seekbar_start_join)).setProgress(start);
    }

    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
    }
}
