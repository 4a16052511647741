/*
 * Receives the online music list response and loads it into the fragment. On success it takes the
 * list from the response data and marks each track whose audio file already exists under
 * Constants.audioDir as downloaded. It then appends the tracks to the fragment's list, saves them,
 * shows the current category and signals that music is loaded. On failure it hides loading and
 * shows either the no-network view or a network error, but only while the fragment has an
 * activity.
 */
package app.ui.callbacks;

import com.LorriLor.VideoSlideshow.model.Music;
import com.LorriLor.VideoSlideshow.ui.fragment.MusicOnlineFragment;
import com.bazooka.networklibs.core.network.NetResponse;
import com.bazooka.networklibs.core.network.NetworkCallback;
import com.bazooka.networklibs.core.network.NetworkError;

import common.util.AppUtils;
import app.config.Constants;
import app.network.response.MusicListResponse;

import java.io.File;
import java.util.List;

public class MusicListCallback extends NetworkCallback<NetResponse<MusicListResponse>> {

    public final MusicOnlineFragment fragment;

    public MusicListCallback(MusicOnlineFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(NetResponse<MusicListResponse> rs) {
        // Loading is hidden only while getActivity() is non-null, but the list is still processed
        // when it is null.
        if (this.fragment.getActivity() != null) {
            MusicOnlineFragment.hideLoading(this.fragment);
        }
        List<Music> musics = null;
        // A null response, null data or null list skips all processing, so the list stays as it
        // was and no loaded signal is sent.
        if (rs != null && rs.getData() != null) {
            musics = rs.getData().getMusicList();
        }
        if (musics != null) {
            // The directory is created before the files are checked, so the existence checks below
            // run against a path that exists.
            AppUtils.makeDirs(Constants.audioDir);
            // mark the tracks that are already stored locally
            String filePath;
            for (Music m : musics) {
                // The file name is joined directly to audioDir, so audioDir must end with a path
                // separator for the path to point inside it.
                filePath = Constants.audioDir + m.getAudioFileName();
                File file = new File(filePath);
                if (file.exists()) {
                    m.setDownload(true);
                }
            }

            // addAll appends to the list the fragment already holds rather than replacing it.
            MusicOnlineFragment.getMusicList(this.fragment).addAll(musics);
            MusicOnlineFragment.saveMusicList(this.fragment, musics);
            MusicOnlineFragment.showCategory(this.fragment, MusicOnlineFragment.getCurrentCategory(this.fragment));
            MusicOnlineFragment.onMusicLoaded(this.fragment);
        }
    }

    @Override
    public void onFailed(NetworkError error) {
        // Returns before any error message when getActivity() is null.
        if (this.fragment.getActivity() != null) {
            MusicOnlineFragment.hideLoading(this.fragment);
        } else {
            return;
        }

        // When there is no connection the no-network view is shown; otherwise the message in
        // Constants.networkError is shown.
        if (!this.fragment.isNetworkAvailable()) {
            this.fragment.showNoNetwork();
        } else {
            MusicOnlineFragment.showError(this.fragment, Constants.networkError);
        }
    }
}
