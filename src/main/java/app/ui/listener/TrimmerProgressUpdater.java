/*
 * Progress poller for the video trimmer. Each run copies the player's current position to the seek
 * bar and the time label. While the player is playing, it posts the activity's progress runnable
 * on the seek bar again after 100 ms.
 */
package app.ui.listener;

import com.LorriLor.VideoSlideshow.ui.activity.VideoTrimmerActivity;

import app.util.TimeFormat;

public class TrimmerProgressUpdater implements Runnable {
    private final VideoTrimmerActivity activity;

    public TrimmerProgressUpdater(VideoTrimmerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The seek bar and label are updated only when the seek bar is bound.
        if (activity.seekBarTrimmer != null) {
            activity.seekBarTrimmer.setProgress(VideoTrimmerActivity.getPlayer(activity).getCurrentPosition());
            // Integer division by 1000 drops the remainder before formatting, e.g. a position of
            // 65400 becomes 65.
            activity.tvTimeControl.setText(
                    TimeFormat.formatMs(VideoTrimmerActivity.getPlayer(activity).getCurrentPosition() / 1000)
            );
        }
        // keep polling the playback position while the video plays
        if (VideoTrimmerActivity.getPlayer(activity).isPlaying()) {
            // The repost goes through the activity's stored progress runnable, so polling stops
            // once the player is no longer playing.
            activity.seekBarTrimmer.postDelayed(VideoTrimmerActivity.getProgressRunnable(activity), 100);
        }
    }
}
