/*
 * Loads the project's videos from MediaUtils.listProjectVideos and copies them into the gallery
 * fragment's video list. When the load finishes, it dismisses the fragment's progress dialog if
 * there is one and then calls onVideosLoaded so the fragment can react.
 */
package app.ui.gallery.tasks;

import lib.util.Dispatcher;

import com.LorriLor.VideoSlideshow.model.Video;
import com.LorriLor.VideoSlideshow.ui.fragment.gallery.VideoGalleryFragment;

import app.util.MediaUtils;

import java.util.List;

public class VideoLoadTask implements Dispatcher.Callback {
    public final VideoGalleryFragment fragment;

    public VideoLoadTask(VideoGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doInBackground() {
        List<Video> videos = MediaUtils.listProjectVideos(VideoGalleryFragment.getAppContext(fragment));
        // The list is cleared before the null check, so a null result leaves the fragment with an
        // empty list instead of stale entries.
        VideoGalleryFragment.getVideos(fragment).clear();
        if (videos != null) {
            // currentVideos keeps the list object from before setVideos, so the loaded videos
            // become the fragment's new list and are also appended to that earlier list object.
            List currentVideos = VideoGalleryFragment.getVideos(fragment);
            VideoGalleryFragment.setVideos(fragment, videos);
            currentVideos.addAll(videos);
        }
    }

    @Override
    public void onComplete() {
        if (VideoGalleryFragment.getProgressDialog(fragment) != null) {
            VideoGalleryFragment.getProgressDialog(fragment).dismiss();
        }
        VideoGalleryFragment.onVideosLoaded(fragment);
    }

    @Override
    public void onCancel() {}
}
