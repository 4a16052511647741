/*
 * Drives the online music page with one request, one list and one player. loadData starts a single
 * fetchAudioList call and posts a timeout on the main handler. hideLoading clears call, which lets
 * a later loadData start again. Whatever list results, fresh or saved in Realm, goes through
 * showCategory, which rebuilds the chips and filters the adapter. Taps go through onMusicClick,
 * which either starts a single PRDownloader job guarded by downloading or plays the file through
 * playMusic.
 */
package com.LorriLor.VideoSlideshow.ui.fragment;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.Constants;
import app.network.api.VideoEditorApi;
import app.network.response.MusicListResponse;
import app.realm.RealmManager;
import app.ui.adapter.MusicAdapter;
import app.ui.callbacks.MusicCallbackTask;
import app.ui.callbacks.MusicDownloadListener;
import app.ui.callbacks.MusicListCallback;
import app.ui.callbacks.MusicProgressTask;
import app.ui.callbacks.MusicSaveTask;
import app.ui.callbacks.MusicTimeoutTask;
import common.util.AppPrefs;
import common.util.AppUtils;
import lib.util.Dispatcher;

import com.LorriLor.VideoSlideshow.BaseFragment;
import com.LorriLor.VideoSlideshow.model.Music;
import com.LorriLor.VideoSlideshow.ui.activity.MusicActivity;
import com.bazooka.networklibs.NetworkConfig;
import com.bazooka.networklibs.core.network.NetResponse;
import com.bazooka.networklibs.core.network.RestClient;
import com.downloader.PRDownloader;
import com.tikevideo.videosmaker.videoeditor.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;

/**
 * The music picker's online page: the server's track list (VideoEditorApi.fetchAudioList, handled
 * by MusicListCallback, saved in Realm by MusicSaveTask) in category chips over MusicAdapter. When
 * the server fails, is out of reach or does not answer in time (MusicTimeoutTask), the list saved
 * last time is shown. A tap on a track downloads it into Constants.audioDir (PRDownloader,
 * MusicDownloadListener) or plays / stops its preview with progress; "Use" picks it.
 */
public class MusicOnlineFragment extends BaseFragment<MusicActivity> {
    /** How long the list request may take before the saved list is shown. */
    public static final long TIMEOUT_MS = 10000;

    public RecyclerView recyclerView;
    public LinearLayout layoutCategory;
    public View progressLoading;
    public TextView tvMessage;
    public MusicAdapter adapter;

    /**
     * The tap handlers index this list by position. stopMusic and hasCurrentTrack check bounds
     * because the list can change during a preview or download.
     */
    public final List<Music> musicList = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * There is a single instance, so hideLoading and onDestroy can remove exactly the pending
     * timeout.
     */
    public final MusicTimeoutTask timeoutTask = new MusicTimeoutTask(this);
    public final Runnable progressTicker = this::tickProgress;
    /**
     * Non-null while a list request is pending; loadData returns early when it is set, and
     * hideLoading clears it.
     */
    public Call<NetResponse<MusicListResponse>> call;
    public MediaPlayer player;
    /** The category shown; null shows every track. */
    public String currentCategory;
    /** The row the last tap acted on (download or preview). */
    public int currentPosition = -1;
    public int playingPosition = -1;
    /**
     * -1 when no download runs; downloading is the guard that onMusicClick checks.
     */
    public int downloadingPosition = -1;
    public boolean downloading;
    public boolean timedOut;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_music_online;
    }

    /** Asks the server for the list; offline, the saved one is shown. A load in progress goes on. */
    @Override
    public void loadData() {
        // The views and adapter are created on the first call only; later calls reuse them.
        if (adapter == null) {
            recyclerView = rootView.findViewById(R.id.recycler_music_online);
            layoutCategory = rootView.findViewById(R.id.layout_category_music);
            progressLoading = rootView.findViewById(R.id.progress_music_online);
            tvMessage = rootView.findViewById(R.id.tv_message_music_online);
            adapter = new MusicAdapter(this, musicList);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);
        }
        if (call != null) {
            return;
        }
        tvMessage.setVisibility(View.GONE);
        if (!isNetworkAvailable()) {
            // This is called even though no request was made, so the spinner hides and any stale
            // timeout is removed.
            hideLoading(this);
            showNoNetwork();
            return;
        }
        progressLoading.setVisibility(View.VISIBLE);
        // Cleared for each request, so the flag describes only this one.
        timedOut = false;
        // The saved LOCALE preference is sent, with the device locale's country passed to AppPrefs
        // as the fallback value.
        call = RestClient.getInstance().create(VideoEditorApi.class)
                .fetchAudioList(AppPrefs.getString("LOCALE", Locale.getDefault().getCountry()));
        call.enqueue(new MusicListCallback(this));
        // hideLoading removes this post, so MusicTimeoutTask runs only if hideLoading has not run
        // within TIMEOUT_MS (10,000 ms).
        handler.postDelayed(timeoutTask, TIMEOUT_MS);
    }

    public boolean isNetworkAvailable() {
        return AppUtils.isNetworkAvailable(getActivity());
    }

    public void showNoNetwork() {
        tvMessage.setText(R.string.music_no_network);
        tvMessage.setVisibility(View.VISIBLE);
        showSavedList();
    }

    public boolean hasData() {
        return !musicList.isEmpty();
    }

    /** Stops the preview and shows the rows again as not playing. */
    public void refreshList() {
        // Stopping first clears the playing row's selection before the full rebind.
        stopMusic();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopMusic();
    }

    @Override
    public void onDestroy() {
        // Passing null removes every pending post on this handler, including the timeout and the
        // progress ticker.
        handler.removeCallbacksAndMessages(null);
        if (call != null) {
            // Cancelling a pending Retrofit call ends it through the onFailure path of its
            // callback.
            call.cancel();
        }
        super.onDestroy();
    }

    /** The tracks saved by the last list that loaded, when none are listed yet. */
    public final void showSavedList() {
        // Saved tracks are loaded only into an empty list, so a list already shown is kept and
        // never doubled.
        if (musicList.isEmpty()) {
            for (Music music : RealmManager.getInstance().findAll(Music.class)) {
                // Select and loading are reset on each object, so no saved row shows as playing or
                // downloading.
                music.setSelect(false);
                music.setLoading(false);
                musicList.add(music);
            }
        }
        // The chips and filter are rebuilt even when nothing was added, and the current category
        // is kept.
        showCategory(this, currentCategory);
    }

    /**
     * A row was tapped: a track not on the device downloads (one at a time), a downloaded one
     * plays its preview, or stops it when it is the one playing.
     */
    public void onMusicClick(int position) {
        // While a download runs, every tap is ignored, including preview taps.
        if (downloading) {
            return;
        }
        Music music = musicList.get(position);
        // This value is exposed through getCurrentPosition and checked by hasCurrentTrack.
        currentPosition = position;
        if (!music.download) {
            downloading = true;
            downloadingPosition = position;
            music.setLoading(true);
            adapter.refreshItem(position);
            // Example: audioDir "/x/audio/" and file name "a.mp3" give "/x/audio/a.mp3", the same
            // path that playMusic and onMusicPicked build. audioDir must therefore end with a
            // separator to match where the download writes.
            String path = Constants.audioDir + music.getAudioFileName();
            // The URL is the network config's base URL followed by the track's url field, so url
            // must be relative to that base.
            PRDownloader.download(NetworkConfig.getBaseUrl() + music.url, Constants.audioDir, music.getAudioFileName())
                    .build().start(new MusicDownloadListener(this, path));
        } else if (playingPosition == position) {
            stopMusic();
        } else {
            // playMusic first stops and deselects whichever row was playing.
            playMusic(this, position);
            music.setSelect(true);
            adapter.refreshItem(position);
        }
    }

    /** "Use" on a downloaded track. */
    public void onMusicPicked(int position) {
        // This is the same path the download wrote to, so it names a real file only once the track
        // is downloaded.
        parentActivity.pickMusic(Constants.audioDir + musicList.get(position).getAudioFileName());
    }

    /** Ends the preview; its row is no longer selected. */
    public final void stopMusic() {
        handler.removeCallbacks(progressTicker);
        if (player != null) {
            player.release();
            player = null;
        }
        // Bounds are checked because the list may have changed while the preview played.
        if (playingPosition >= 0 && playingPosition < musicList.size()) {
            musicList.get(playingPosition).setSelect(false);
            adapter.refreshItem(playingPosition);
        }
        playingPosition = -1;
    }

    /** Shows the playing position on the current row every 100 ms. */
    public final void tickProgress() {
        if (player != null) {
            // The task runs inline on the main thread rather than being posted; it receives the
            // player's position in milliseconds.
            new MusicProgressTask(this, player.getCurrentPosition()).run();
            // The loop also ends by itself once player is null, besides the removeCallbacks call
            // in stopMusic.
            handler.postDelayed(progressTicker, 100);
        }
    }

    /**
     * The static helpers from here down take the fragment as an argument and read or change its
     * fields.
     */
    public static RecyclerView getRecyclerView(MusicOnlineFragment fragment) {
        return fragment.recyclerView;
    }

    public static int getCurrentPosition(MusicOnlineFragment fragment) {
        return fragment.currentPosition;
    }

    /** Whether the current position names a row of the list, which may change during a download. */
    public static boolean hasCurrentTrack(MusicOnlineFragment fragment) {
        return fragment.currentPosition != -1 && fragment.currentPosition < fragment.musicList.size();
    }

    public static List<Music> getMusicList(MusicOnlineFragment fragment) {
        return fragment.musicList;
    }

    public static MusicAdapter getAdapter(MusicOnlineFragment fragment) {
        return fragment.adapter;
    }

    public static void setPlayingPosition(MusicOnlineFragment fragment, int position) {
        fragment.playingPosition = position;
    }

    public static void setDownloading(MusicOnlineFragment fragment, boolean downloading) {
        fragment.downloading = downloading;
    }

    public static void setDownloadingPosition(MusicOnlineFragment fragment, int position) {
        fragment.downloadingPosition = position;
    }

    /** Plays the downloaded track at {@code position} from its start (any other preview stops). */
    public static void playMusic(MusicOnlineFragment fragment, int position) {
        // Stopping first also clears the old row's selection, so an out-of-range position leaves
        // nothing playing.
        fragment.stopMusic();
        if (position < 0 || position >= fragment.musicList.size()) {
            return;
        }
        MediaPlayer player = new MediaPlayer();
        try {
            // A missing or unreadable file makes setDataSource or prepare throw IOException; the
            // player is then released and nothing plays.
            player.setDataSource(Constants.audioDir + fragment.musicList.get(position).getAudioFileName());
            player.prepare();
        } catch (IOException e) {
            player.release();
            return;
        }
        // When the track ends, the preview stops just as a second tap would stop it.
        player.setOnCompletionListener(done -> fragment.stopMusic());
        player.start();
        // player and playingPosition are set only after start().
        fragment.player = player;
        fragment.playingPosition = position;
        fragment.handler.post(fragment.progressTicker);
    }

    public static void runOnUi(MusicOnlineFragment fragment, Dispatcher.DispatchTask task) {
        if (fragment.getActivity() != null) {
            // Nothing runs if the fragment is detached; otherwise the task is wrapped in
            // MusicCallbackTask and posted to the UI thread.
            fragment.getActivity().runOnUiThread(new MusicCallbackTask(fragment, task));
        }
    }

    public static boolean isTimedOut(MusicOnlineFragment fragment) {
        return fragment.timedOut;
    }

    public static void setTimedOut(MusicOnlineFragment fragment, boolean timedOut) {
        fragment.timedOut = timedOut;
    }

    /** The list took too long: the request is dropped, and its callback shows the saved list. */
    public static void onTimeout(MusicOnlineFragment fragment) {
        // Does nothing when the request has already ended and call was cleared.
        if (fragment.call != null) {
            fragment.call.cancel();
        }
    }

    /** The request has ended (or was dropped). */
    public static void hideLoading(MusicOnlineFragment fragment) {
        fragment.handler.removeCallbacks(fragment.timeoutTask);
        // Clearing call is what lets the next loadData start a new request.
        fragment.call = null;
        fragment.progressLoading.setVisibility(View.GONE);
    }

    public static void saveMusicList(MusicOnlineFragment fragment, List<Music> list) {
        Dispatcher.getInstance().execute(new MusicSaveTask(fragment, list));
    }

    /**
     * Lists the tracks of {@code category} (null: all) and shows a chip per category of the list,
     * the chosen one marked.
     */
    public static void showCategory(MusicOnlineFragment fragment, String category) {
        fragment.currentCategory = category;
        List<String> categories = new ArrayList<>();
        // null stands for the All chip and always comes first, followed by each distinct non-null
        // category in list order. Example: tracks in Pop, Rock, Pop and null give the chips All,
        // Pop and Rock.
        categories.add(null);
        for (Music music : fragment.musicList) {
            if (music.category != null && !categories.contains(music.category)) {
                categories.add(music.category);
            }
        }
        fragment.layoutCategory.removeAllViews();
        for (String name : categories) {
            TextView chip = new TextView(fragment.getContext());
            // Chips are rebuilt from scratch on every call, so a tap, which calls this method
            // again, re-marks the chosen chip.
            chip.setText(name == null ? fragment.getString(R.string.music_all) : name);
            chip.setGravity(Gravity.CENTER);
            // Padding is given in pixels, not dp.
            chip.setPadding(32, 0, 32, 0);
            chip.setTextColor(AppUtils.getColor(fragment.getContext(),
                    Objects.equals(name, category) ? R.color.color_text_click : R.color.color_text_time));
            chip.setOnClickListener(v -> showCategory(fragment, name));
            fragment.layoutCategory.addView(chip, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        // Passing the category to the adapter and rebinding is what filters the rows.
        fragment.adapter.category = category;
        fragment.adapter.notifyDataSetChanged();
    }

    public static String getCurrentCategory(MusicOnlineFragment fragment) {
        return fragment.currentCategory;
    }

    public static void onMusicLoaded(MusicOnlineFragment fragment) {
        fragment.tvMessage.setVisibility(View.GONE);
    }

    /** The list did not load: the message, over the list saved last time. */
    public static void showError(MusicOnlineFragment fragment, String message) {
        fragment.tvMessage.setText(message);
        fragment.tvMessage.setVisibility(View.VISIBLE);
        // The message stays above whatever saved tracks exist; with none saved, only the All chip
        // and the message show.
        fragment.showSavedList();
    }
}
