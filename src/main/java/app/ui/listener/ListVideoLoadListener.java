/*
 * Dispatcher listener that fills the video screen's folder list. onLoad appends the queried video
 * folders to the activity's list, and onFinish hides the progress indicator and refreshes the
 * folder adapter so the new entries show.
 */
package app.ui.listener;

import app.model.VideoFolder;
import lib.util.Dispatcher;
import app.util.MediaUtils;

import com.LorriLor.VideoSlideshow.ui.activity.ListVideoActivity;

import java.util.List;

public class ListVideoLoadListener implements Dispatcher.Listener {
    private final ListVideoActivity activity;

    public ListVideoLoadListener(ListVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onLoad() {
        List<VideoFolder> folders = MediaUtils.listVideoFolders(activity);
        // A null result leaves the list unchanged, and found folders are appended to any entries
        // already present.
        if (folders != null) {
            ListVideoActivity.getFolders(activity).addAll(folders);
        }
    }

    @Override
    public void onFinish() {
        activity.hideProgress();
        ListVideoActivity.getFolderAdapter(activity).notifyDataSetChanged();
    }
}
