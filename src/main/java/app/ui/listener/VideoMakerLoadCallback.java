/*
 * Background step that turns off the renderer's playing flag. On completion, it hides the progress
 * dialog and starts the activity's preview.
 */
package app.ui.listener;

import lib.util.Dispatcher;

import com.LorriLor.VideoSlideshow.ui.activity.VideoMakerActivity;

public class VideoMakerLoadCallback implements Dispatcher.Callback {
    public final VideoMakerActivity activity;

    public VideoMakerLoadCallback(VideoMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doInBackground() {
        VideoMakerActivity.getRenderer(activity).setPlaying(false);
    }

    @Override
    public void onComplete() {
        activity.hideProgressDialog();
        // The preview starts only after playback was turned off in the background step.
        VideoMakerActivity.startPreview(activity);
    }

    @Override
    public void onCancel() {
    }
}
