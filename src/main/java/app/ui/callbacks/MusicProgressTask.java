/*
 * Pushes a download progress value, cast from long to int, to the row of the current track. If
 * that row has no view holder, for example because it is not laid out on screen, nothing is
 * updated.
 */
package app.ui.callbacks;

import com.LorriLor.VideoSlideshow.ui.fragment.MusicOnlineFragment;

import app.ui.adapter.MusicAdapter;

public class MusicProgressTask implements Runnable {

    public final MusicOnlineFragment fragment;
    public final long progress;

    public MusicProgressTask(MusicOnlineFragment fragment, long progress) {
        this.fragment = fragment;
        this.progress = progress;
    }

    @Override
    public void run() {
        MusicAdapter.MusicViewHolder holder = (MusicAdapter.MusicViewHolder) MusicOnlineFragment.getRecyclerView(this.fragment).findViewHolderForAdapterPosition(MusicOnlineFragment.getCurrentPosition(this.fragment));
        if (holder != null) {
            holder.updateProgress((int) this.progress);
        }
    }
}
