/*
 * Moves the trim seek bar and the time label to the player's current position. While the player is
 * still playing, it reposts the activity's progress updater every 100 ms.
 */
package app.ui.listener;

import com.LorriLor.VideoSlideshow.ui.activity.VideoJoinActivity;

import app.util.TimeFormat;

public class TrimSeekUpdater implements Runnable {
    public final VideoJoinActivity activity;

    public TrimSeekUpdater(VideoJoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.seekBarTrimmer != null) {
            activity.seekBarTrimmer.setProgress(VideoJoinActivity.getPlayer(activity).getCurrentPosition());
            // The position is divided by 1000 before formatting; e.g. 65400 becomes 65.
            activity.tvTimeControl.setText(TimeFormat.formatMs(VideoJoinActivity.getPlayer(activity).getCurrentPosition() / 1000));
        }

        if (VideoJoinActivity.getPlayer(activity).isPlaying()) {
            activity.seekBarTrimmer.postDelayed(VideoJoinActivity.getProgressUpdater(activity), 100L);
        }
    }
}
