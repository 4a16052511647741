/*
 * Host side of runs (not part of the app): from home, the MP3 tile opens the video picker; the
 * user picks the 6 s sample clip_a.mp4 of the media-store stand-in, keeps 2 s..5 s and saves.
 * The result screen plays the 3 s MP3; leaving it, the user answers Save in the exit dialog.
 */
package host.jobs;

import android.app.Activity;

import com.tikevideo.videosmaker.videoeditor.R;

import host.Job;

public class Mp3 implements Job {

    @Override
    public void run(Activity home) throws Exception {
        Trim.make(home, R.id.img_home_mp3, 2, 5);
    }
}
