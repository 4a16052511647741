/*
 * Background job that clears the activity's image caches for one position. On completion, it
 * inserts an item at that position and then hides the progress dialog.
 */
package app.ui.listener;

import lib.util.Dispatcher;

import com.LorriLor.VideoSlideshow.ui.activity.VideoMakerActivity;

public class VideoMakerPositionCallback implements Dispatcher.Callback {
    public final VideoMakerActivity activity;
    public final int position;

    public VideoMakerPositionCallback(VideoMakerActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void doInBackground() {
        VideoMakerActivity.clearImageCaches(activity, position);
    }

    @Override
    public void onComplete() {
        // Insertion waits until the caches for this position have been cleared.
        VideoMakerActivity.insertItem(activity, position);
        activity.hideProgressDialog();
    }

    @Override
    public void onCancel() {
    }
}
