/*
 * Reacts to the end of a video export that the progress ticker dispatches. Success finishes the
 * export and stops the audio player, and failure hides the progress dialog and opens the result
 * screen.
 */
package app.ui.listener;

import lib.util.Dispatcher;

import com.LorriLor.VideoSlideshow.ui.activity.VideoMakerActivity;

public class ExportFinishCallback implements Dispatcher.TaskCallback {
    public final ExportProgressTicker owner;

    public ExportFinishCallback(ExportProgressTicker owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        VideoMakerActivity.finishExport(owner.activity);
        VideoMakerActivity.getAudioPlayer(owner.activity).setRunning(false);
    }

    @Override
    public void onFailure() {
        owner.activity.hideProgressDialog();
        VideoMakerActivity.openResultScreen(owner.activity);
    }

    /**
     * Cancellation does nothing, so the progress dialog and audio player stay as they were.
     */
    @Override
    public void onCancel() {

    }
}
