/*
 * Switches the video maker to the music file at the given path. It stores the path, marks the
 * music as untrimmed, prepares it, refreshes the music view, unmutes the renderer and resets the
 * music start to 0.
 */
package app.ui.listener;

import com.LorriLor.VideoSlideshow.ui.activity.VideoMakerActivity;

public class VideoMakerReloadTask implements Runnable {
    public final VideoMakerActivity activity;
    public final String path;

    public VideoMakerReloadTask(VideoMakerActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        VideoMakerActivity.setMusicPath(activity, path);

        VideoMakerActivity.setMusicTrimmed(activity, false);
        VideoMakerActivity.prepareMusic(activity);

        VideoMakerActivity.refreshMusicView(activity);
        VideoMakerActivity.getRenderer(activity).setMuted(false);

        VideoMakerActivity.setMusicStart(activity, 0);
    }
}
