/*
 * Clears the renderer's themes in the background and sets its theme to null. On completion, it
 * copies the renderer's resulting frame count into the activity.
 */
package app.ui.listener;

import lib.util.Dispatcher;

import com.LorriLor.VideoSlideshow.model.theme_online.ThemeOnline;
import com.LorriLor.VideoSlideshow.ui.activity.VideoMakerActivity;

public class VideoMakerThemeCallback implements Dispatcher.Callback {
    public final VideoMakerActivity activity;

    public VideoMakerThemeCallback(VideoMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doInBackground() {
        VideoMakerActivity.getRenderer(activity).clearThemes();
        VideoMakerActivity.getRenderer(activity).setTheme((ThemeOnline) null);
    }

    @Override
    public void onComplete() {
        // The count is read only after both renderer calls have run.
        VideoMakerActivity.updateFrameCount(activity, VideoMakerActivity.getRenderer(activity).getFrameCount());
    }

    @Override
    public void onCancel() {
    }
}
