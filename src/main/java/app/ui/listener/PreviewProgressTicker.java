/*
 * Each run handles one preview frame. While frames remain and playback is on, the ticker reposts
 * itself on the given Handler, then updates the progress bar and time text, draws the current
 * frame and steps the counter. The repost or finish decision is made before drawing, using the
 * frame counter as it stood at the start of the run.
 */
package app.ui.listener;

import android.os.Handler;

import com.LorriLor.VideoSlideshow.ui.activity.VideoMakerActivity;

import app.util.TimeFormat;

/**
 * Same frame loop as ExportProgressTicker, but at the end it calls onPreviewFinished.
 */
public class PreviewProgressTicker implements Runnable {
    public final VideoMakerActivity activity;
    public final Handler handler;

    public PreviewProgressTicker(VideoMakerActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (VideoMakerActivity.getCurrentFrame(activity) < VideoMakerActivity.getTotalFrames(activity) && VideoMakerActivity.isPlaying(activity)) {
            // A 33 ms delay gives roughly 30 runs per second.
            handler.postDelayed(this, 33);
        } else {
            // Reached once the counter has reached the total or playback has stopped. The updates
            // below still run once in this same call.
            VideoMakerActivity.onPreviewFinished(activity);
        }


        // With zero total frames the division throws. The exception is swallowed, so the time
        // text, draw and frame advance still run.
        try {
            // For example, frame 45 of 300 gives 4500 / 300 = 15 percent, using integer division.
            VideoMakerActivity.getProgressBar(activity).setProgress(VideoMakerActivity.getCurrentFrame(activity) * 100 / VideoMakerActivity.getTotalFrames(activity));
        } catch (Exception e) {

        }

        // The frame index is divided by 30 in integer math. For example, frame 95 gives 3.
        VideoMakerActivity.getTimeText(activity).setText(TimeFormat.formatMs(VideoMakerActivity.getCurrentFrame(activity) / 30));
        VideoMakerActivity.getRenderer(activity).drawFrame(VideoMakerActivity.getCurrentFrame(activity));
        // The counter is stepped after drawing, so the next run checks and draws the following
        // frame.
        VideoMakerActivity.nextFrame(activity);
    }
}
