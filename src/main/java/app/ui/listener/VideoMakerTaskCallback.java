/*
 * Dispatcher callback for a video maker task. Success stops the audio player, and failure hides
 * the progress dialog and opens the result screen.
 */
package app.ui.listener;

import lib.util.Dispatcher;

import com.LorriLor.VideoSlideshow.ui.activity.VideoMakerActivity;

public class VideoMakerTaskCallback implements Dispatcher.TaskCallback {
    public final VideoMakerActivity activity;

    public VideoMakerTaskCallback(VideoMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        VideoMakerActivity.getAudioPlayer(activity).setRunning(false);
    }

    @Override
    public void onFailure() {
        activity.hideProgressDialog();
        VideoMakerActivity.openResultScreen(activity);
    }

    /**
     * Cancellation does nothing, so the dialog and audio stay as they were.
     */
    @Override
    public void onCancel() {

    }
}
