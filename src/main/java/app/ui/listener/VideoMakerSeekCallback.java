/*
 * Seeks the video-maker preview. In the background it stops the preview, seeks the renderer by the
 * given ratio and stores the renderer's frame count. On completion it hides the dialog, sets the
 * ratio as the current frame, updates the time label and seek bar, and restarts the preview.
 */
package app.ui.listener;

import lib.util.Dispatcher;

import com.LorriLor.VideoSlideshow.ui.activity.VideoMakerActivity;

import app.util.TimeFormat;

public class VideoMakerSeekCallback implements Dispatcher.Callback {
    public final VideoMakerActivity activity;
    public final float ratio;

    public VideoMakerSeekCallback(VideoMakerActivity activity, float ratio) {
        this.activity = activity;
        this.ratio = ratio;
    }

    @Override
    public void doInBackground() {
        VideoMakerActivity.stopPreview(activity);
        VideoMakerActivity.getRenderer(activity).seekTo(ratio, true, true);

        VideoMakerActivity.updateFrameCount(activity, VideoMakerActivity.getRenderer(activity).getFrameCount());
    }

    @Override
    public void onComplete() {
        activity.hideProgressDialog();
        // The float is truncated; e.g. 45.9 becomes frame 45.
        VideoMakerActivity.setCurrentFrame(activity, (int) ratio);

        VideoMakerActivity.getTimeText(activity).setText(TimeFormat.formatMs(VideoMakerActivity.getCurrentFrame(activity) / 30));

        VideoMakerActivity.refreshSeekBar(activity);
        VideoMakerActivity.startPreview(activity);
    }

    @Override
    public void onCancel() {
    }
}
