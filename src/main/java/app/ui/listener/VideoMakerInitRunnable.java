/*
 * Starts the video maker preview from a stopped state.
 */
package app.ui.listener;

import com.LorriLor.VideoSlideshow.ui.activity.VideoMakerActivity;

public class VideoMakerInitRunnable implements Runnable {
    public final VideoMakerActivity activity;

    public VideoMakerInitRunnable(VideoMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Playback is marked off before startPreview runs, so the preview always begins with the
        // flag cleared.
        VideoMakerActivity.setPlaying(activity, false);
        VideoMakerActivity.startPreview(activity);
    }
}
