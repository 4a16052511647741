/*
 * Background loader for the video-maker screen. It loads images, then transitions, then the music
 * list. It then posts to the UI thread, which logs completion, hides the progress dialog and runs
 * the optional follow-up task.
 */
package app.ui.listener;

import lib.util.Dispatcher;
import app.util.Logger;

import com.LorriLor.VideoSlideshow.ui.activity.VideoMakerActivity;

public class VideoMakerLoadTask implements Dispatcher.Callback {
    public final VideoMakerActivity activity;
    public final Dispatcher.DispatchTask callback;

    public VideoMakerLoadTask(VideoMakerActivity activity, Dispatcher.DispatchTask callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void doInBackground() {
        VideoMakerActivity.loadImages(activity);

        VideoMakerActivity.loadTransitions(activity);

        VideoMakerActivity.loadMusicList(activity);

        activity.runOnUiThread(() -> {
            Logger.log("VideoMakerActivity1", "Start loadHeavyData > DONE");

            // Skips the UI work if the activity is already finishing, so neither the dialog nor
            // the follow-up is touched.
            if (activity.isFinishing()) return;

            activity.hideProgressDialog();

            if (callback != null) {
                callback.execute();
            }
        });
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onCancel() {
    }
}
