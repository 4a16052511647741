/*
 * Drives frame-by-frame export rendering as a self-rescheduling task on the given Handler. Each
 * tick either queues the next tick or ends the render and hands completion to an
 * ExportFinishCallback through the Dispatcher. It then updates the progress bar and time label,
 * draws the current frame and moves the activity's frame counter forward, so the frame index lives
 * in the activity and is shared with it.
 */
package app.ui.listener;

import android.os.Handler;

import lib.util.Dispatcher;

import com.LorriLor.VideoSlideshow.ui.activity.VideoMakerActivity;

import app.util.TimeFormat;

public class ExportProgressTicker implements Runnable {
    public final VideoMakerActivity activity;
    public final Handler handler;

    public ExportProgressTicker(VideoMakerActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Another tick is queued only while frames remain and playback is on; if either condition
        // fails, rendering ends.
        if (VideoMakerActivity.getCurrentFrame(activity) < VideoMakerActivity.getTotalFrames(activity) && VideoMakerActivity.isPlaying(activity)) {
            handler.postDelayed(this, 33);
        } else {
            activity.finishRender();
            Dispatcher.getInstance().execute(new ExportFinishCallback(this));
        }
        // Skipping a zero total avoids dividing by zero. Integer math gives whole percentages:
        // frame 45 of 300 gives 4500 / 300 = 15.
        if (VideoMakerActivity.getTotalFrames(activity) != 0)
            VideoMakerActivity.getProgressBar(activity).setProgress(VideoMakerActivity.getCurrentFrame(activity) * 100 / VideoMakerActivity.getTotalFrames(activity));
        // These steps run on the final tick too, after finishing has been dispatched, so the last
        // frame is still drawn and the counter still advances.
        VideoMakerActivity.getTimeText(activity).setText(TimeFormat.formatMs(VideoMakerActivity.getCurrentFrame(activity) / 30));
        VideoMakerActivity.getRenderer(activity).drawFrame(VideoMakerActivity.getCurrentFrame(activity));
        VideoMakerActivity.nextFrame(activity);
    }
}
