/*
 * Dispatcher listener that fills the join screen's folder list. onLoad queries the video folders
 * and appends them to the activity's list. onFinish then hides the progress indicator and
 * refreshes the folder adapter, unless the activity is finishing.
 */
package app.ui.listener;

import app.model.VideoFolder;
import lib.util.Dispatcher;
import app.util.MediaUtils;

import com.LorriLor.VideoSlideshow.ui.activity.ListVideoJoinActivity;

import java.util.List;

public class ListVideoJoinLoadListener implements Dispatcher.Listener {
    private final ListVideoJoinActivity activity;

    public ListVideoJoinLoadListener(ListVideoJoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onLoad() {
        List<VideoFolder> folders = MediaUtils.listVideoFolders(activity);
        // A null result adds nothing; otherwise entries are appended to whatever the list already
        // holds.
        if (folders != null) {
            ListVideoJoinActivity.getFolders(activity).addAll(folders);
        }
    }

    @Override
    public void onFinish() {
        // Once the activity is finishing, its progress view and adapter are left untouched.
        if (activity.isFinishing()) {
            return;
        }
        activity.hideProgress();
        ListVideoJoinActivity.getFolderAdapter(activity).notifyDataSetChanged();
    }
}
