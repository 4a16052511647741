/*
 * Handles the outcome of one music file download for a MusicOnlineFragment. Both paths first clear
 * the fragment's downloading flag and set the downloading position to -1. They then update the
 * Music entry at the current position only when hasCurrentTrack reports one. Completion marks the
 * track downloaded, starts playback at the current position and hands a MusicRefreshTask to
 * runOnUi. Failure marks the track neither downloaded nor selected, refreshes its adapter row and
 * clears the playing position.
 */
package app.ui.callbacks;

import app.util.Logger;
import common.util.DataManager;

import com.LorriLor.VideoSlideshow.ui.fragment.MusicOnlineFragment;
import com.tikevideo.videosmaker.videoeditor.R;

import com.downloader.Error;
import com.downloader.OnDownloadListener;

public class MusicDownloadListener implements OnDownloadListener {

    public final MusicOnlineFragment fragment;
    /**
     * Path of the downloaded file, used here only in the completion log line.
     */
    public final String path;

    public MusicDownloadListener(MusicOnlineFragment fragment, String path) {
        this.fragment = fragment;
        this.path = path;
    }

    @Override
    public void onDownloadComplete() {
        Logger.log("MusicOnlineFragment", ">> onDownloadComplete " + path);
        // Download state is reset before the getActivity() check, so it is cleared even if the
        // screen is gone.
        MusicOnlineFragment.setDownloading(this.fragment, false);
        MusicOnlineFragment.setDownloadingPosition(this.fragment, -1);

        // Once the activity is gone or finishing, completion leaves the list, playback and row
        // untouched.
        if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
            if (MusicOnlineFragment.hasCurrentTrack(this.fragment)) {
                MusicOnlineFragment.getMusicList(this.fragment).get(MusicOnlineFragment.getCurrentPosition(this.fragment)).setDownload(true);
                MusicOnlineFragment.getMusicList(this.fragment).get(MusicOnlineFragment.getCurrentPosition(this.fragment)).setLoading(false);
            }

            // Playback is requested at the current position even when hasCurrentTrack is false.
            MusicOnlineFragment.playMusic(fragment, MusicOnlineFragment.getCurrentPosition(this.fragment));
            MusicOnlineFragment.runOnUi(this.fragment, new MusicRefreshTask(this));
        }
    }

    /**
     * Unlike completion, this path has no getActivity() check, and it always shows the network
     * toast.
     */
    @Override
    public void onError(Error downloadError) {
        MusicOnlineFragment.setDownloading(this.fragment, false);
        MusicOnlineFragment.setDownloadingPosition(this.fragment, -1);
        if (MusicOnlineFragment.hasCurrentTrack(this.fragment)) {
            MusicOnlineFragment.getMusicList(this.fragment).get(MusicOnlineFragment.getCurrentPosition(this.fragment)).setDownload(false);
            MusicOnlineFragment.getMusicList(this.fragment).get(MusicOnlineFragment.getCurrentPosition(this.fragment)).setSelect(false);
            MusicOnlineFragment.getMusicList(this.fragment).get(MusicOnlineFragment.getCurrentPosition(this.fragment)).setLoading(false);
        }

        // The row at the current position is refreshed whether or not the track fields above were
        // changed.
        MusicOnlineFragment.getAdapter(this.fragment).refreshItem(MusicOnlineFragment.getCurrentPosition(this.fragment));
        // -1 means no track is playing, the same value MusicRefreshTask sets for an unselected
        // track.
        MusicOnlineFragment.setPlayingPosition(this.fragment, -1);
        DataManager.showToast(R.string.message_network_not_available);
    }

}
