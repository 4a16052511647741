/*
 * Playback ticker for the text screen that reposts itself on the given handler every 33 ms. It
 * keeps going while the current time is below the end time and playing is set, and otherwise stops
 * playback. Every run also advances time, seeks the timeline and updates the preview.
 */
package app.ui.listener;

import android.os.Handler;

import com.LorriLor.VideoSlideshow.ui.activity.TextActivity;

public class TextTimerRunnable implements Runnable {
    private final TextActivity activity;
    private final Handler handler;

    public TextTimerRunnable(TextActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        // reschedule at ~30 fps until the end time is reached or playback stops
        if (TextActivity.getCurrentTime(activity) < TextActivity.getEndTime(activity) && TextActivity.isPlaying(activity)) {
            handler.postDelayed(this, 33);
        } else {
            TextActivity.stopPlaying(activity);
        }
        // These run on every pass, including the one that stops playback, so the final pass still
        // advances the time once more and updates the preview.
        TextActivity.advanceTime(activity);
        TextActivity.getTimelineView(activity).seekTo(TextActivity.getCurrentTime(activity));
        TextActivity.updatePreview(activity);
    }
}
