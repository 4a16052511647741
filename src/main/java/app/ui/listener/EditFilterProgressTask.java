/*
 * Self-rescheduling frame ticker for the filter preview, posted on the given Handler. While frames
 * remain and playback is on, it reposts itself every 33 ms, roughly 30 ticks a second. Otherwise
 * it shows a progress dialog and dispatches EditFilterSaveCallback. Every tick, including the
 * last, updates the seek bar, time label and preview frame, and then advances the frame counter.
 */
package app.ui.listener;

import android.os.Handler;

import lib.util.Dispatcher;

import com.LorriLor.VideoSlideshow.ui.activity.EditFilterActivity;

import app.util.TimeFormat;

public class EditFilterProgressTask implements Runnable {
    public final EditFilterActivity activity;
    public final Handler handler;

    public EditFilterProgressTask(EditFilterActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (EditFilterActivity.getCurrentFrame(activity) < EditFilterActivity.getTotalFrames(activity) && EditFilterActivity.isPlaying(activity)) {
            handler.postDelayed(this, 33L);
        } else {
            this.activity.showProgressDialog();
            Dispatcher.getInstance().execute(new EditFilterSaveCallback(this));
        }

        // Guards the percentage division against zero; e.g. frame 45 of 90 sets the progress to
        // 50.
        if (EditFilterActivity.getTotalFrames(activity) != 0) {
            EditFilterActivity.getSeekBar(activity).setProgress(
                    EditFilterActivity.getCurrentFrame(activity) * 100 / EditFilterActivity.getTotalFrames(activity)
            );
        }
        EditFilterActivity.getTimeText(activity).setText(
                TimeFormat.formatMs(EditFilterActivity.getCurrentFrame(activity) / 30)
        );

        this.activity.mCustomPreviewView.setFrame(EditFilterActivity.getCurrentFrame(activity));

        EditFilterActivity.nextFrame(activity);
    }
}
