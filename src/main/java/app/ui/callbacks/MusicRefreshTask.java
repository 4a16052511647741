/*
 * Updates the current track's row and stored state after a download completes, reading the
 * fragment from the MusicDownloadListener it holds. If the row has a view holder, the track is
 * selected when the fragment is added, visible and user-visible, and progress is shown from 0 to
 * its duration. Otherwise the track is deselected and progress is hidden. The row is then
 * refreshed and the track saved through RealmManager. Finally the playing position is cleared
 * unless the track is selected.
 */
package app.ui.callbacks;

import lib.util.Dispatcher;

import com.LorriLor.VideoSlideshow.ui.fragment.MusicOnlineFragment;

import app.realm.RealmManager;
import app.ui.adapter.MusicAdapter;

public class MusicRefreshTask implements Dispatcher.DispatchTask {

    public final MusicDownloadListener listener;

    public MusicRefreshTask(MusicDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void execute() {
        // The list may have changed while the download ran, as the download listener checks too.
        if (!MusicOnlineFragment.hasCurrentTrack(this.listener.fragment)) return;
        // With no view holder for the row, the select flag keeps its previous value and the steps
        // after this block still run.
        if (MusicOnlineFragment.getRecyclerView(this.listener.fragment).findViewHolderForAdapterPosition(MusicOnlineFragment.getCurrentPosition(this.listener.fragment)) != null) {
            final MusicAdapter.MusicViewHolder holder = (MusicAdapter.MusicViewHolder) MusicOnlineFragment.getRecyclerView(this.listener.fragment).findViewHolderForAdapterPosition(MusicOnlineFragment.getCurrentPosition(this.listener.fragment));
            if (holder != null && this.listener.fragment.isAdded() && this.listener.fragment.isVisible() && this.listener.fragment.getUserVisibleHint()) {
                MusicOnlineFragment.getMusicList(this.listener.fragment).get(MusicOnlineFragment.getCurrentPosition(this.listener.fragment)).setSelect(true);
                holder.showProgress(0, MusicOnlineFragment.getMusicList(this.listener.fragment).get(MusicOnlineFragment.getCurrentPosition(this.listener.fragment)).getDuration());
            } else if (holder != null) {
                MusicOnlineFragment.getMusicList(this.listener.fragment).get(MusicOnlineFragment.getCurrentPosition(this.listener.fragment)).setSelect(false);
                holder.hideProgress();
            }
        }
        MusicOnlineFragment.getAdapter(this.listener.fragment).refreshItem(MusicOnlineFragment.getCurrentPosition(this.listener.fragment));

        // save status
        RealmManager.getInstance().saveObject(MusicOnlineFragment.getMusicList(this.listener.fragment).get(MusicOnlineFragment.getCurrentPosition(this.listener.fragment)));
        // A track left unselected, for example because the fragment was hidden when the download
        // ended, sets the playing position to -1.
        if (!MusicOnlineFragment.getMusicList(this.listener.fragment).get(MusicOnlineFragment.getCurrentPosition(this.listener.fragment)).isSelect()) {
            MusicOnlineFragment.setPlayingPosition(this.listener.fragment, -1);
        }
    }
}
