/*
 * Swaps the transition effect behind the preview in two phases. doInBackground stops the preview
 * and changes the renderer's effect, and onComplete hides the progress dialog and starts the
 * preview again. onCancel does nothing, so if onComplete never comes, nothing here restarts the
 * preview.
 */
package app.ui.listener;

import lib.util.Dispatcher;

import com.LorriLor.VideoSlideshow.ui.activity.VideoMakerActivity;

import app.video.render.effect.ImageEffect;

/**
 * Stops the preview and either clears the effect or applies the given one, then restarts the
 * preview.
 */
public class VideoMakerTransitionCallback implements Dispatcher.Callback {
    public final VideoMakerActivity activity;
    public final boolean random;
    public final ImageEffect data;
    public final boolean keepOpen;

    public VideoMakerTransitionCallback(VideoMakerActivity activity, boolean random, ImageEffect data, boolean keepOpen) {
        this.activity = activity;
        this.random = random;
        this.data = data;
        this.keepOpen = keepOpen;
    }

    @Override
    public void doInBackground() {
        VideoMakerActivity.stopPreview(activity);
        // The renderer is marked not playing before the effect changes.
        VideoMakerActivity.getRenderer(activity).setPlaying(false);

        // For the random transition, data and keepOpen are ignored and any effect is removed.
        if (random) {
            VideoMakerActivity.getRenderer(activity).clearEffect();
        } else {
            // data and keepOpen go to the renderer exactly as they were given.
            VideoMakerActivity.getRenderer(activity).applyEffect(data, keepOpen);
        }
    }

    @Override
    public void onComplete() {
        // The dialog is hidden first, so the preview restarts with nothing covering it.
        activity.hideProgressDialog();
        VideoMakerActivity.startPreview(activity);
    }

    @Override
    public void onCancel() {
    }
}
