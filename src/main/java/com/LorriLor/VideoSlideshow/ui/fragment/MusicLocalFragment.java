/*
 * Lists the device's audio files and previews them one at a time. loadData sets up the list, scans
 * on a worker thread, and hands the result back to the UI thread through MusicLocalTask and
 * showItems. At most one MediaPlayer exists at a time. player, playingPosition and the row's
 * playing flag change together in onItemClick and stopPlayback. While player is set, a main-thread
 * ticker pushes the playback position into the visible row.
 */
package com.LorriLor.VideoSlideshow.ui.fragment;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.MediaItem;
import app.ui.adapter.MusicAdapter;
import app.ui.adapter.MusicLocalAdapter;
import app.ui.callbacks.MusicLocalTask;
import app.util.AudioScanner;

import com.LorriLor.VideoSlideshow.BaseFragment;
import com.LorriLor.VideoSlideshow.ui.activity.MusicActivity;
import com.tikevideo.videosmaker.videoeditor.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The music picker's page of the device's mp3 files, as the media store lists them (AudioScanner,
 * read off the main thread). A tap plays or stops a file's preview with progress; "Use" picks it.
 * AudioScanner keeps a file's path in the item's artist field.
 */
public class MusicLocalFragment extends BaseFragment<MusicActivity> {
    public RecyclerView recyclerView;
    public View tvEmpty;
    public MusicLocalAdapter adapter;
    /**
     * This list is filled only in showItems, on the UI thread, and each change is followed by an
     * adapter notify.
     */
    public final List<MediaItem> items = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable progressTicker = this::tickProgress;
    public MediaPlayer player;
    /**
     * -1 when nothing plays; otherwise it is the row whose playing flag is set.
     */
    public int playingPosition = -1;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_music_local;
    }

    @Override
    public void loadData() {
        recyclerView = rootView.findViewById(R.id.recycler_music_local);
        tvEmpty = rootView.findViewById(R.id.tv_empty_music_local);
        adapter = new MusicLocalAdapter(this, items);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // The worker uses the application context, which stays valid even if the fragment is
        // detached during the scan.
        Context context = getContext().getApplicationContext();
        new Thread(() -> {
            List<MediaItem> found = AudioScanner.queryAudio(context);
            // If the fragment was detached before the scan ended, getActivity() is null and the
            // result is dropped.
            if (getActivity() != null) {
                getActivity().runOnUiThread(new MusicLocalTask(this, () -> showItems(found)));
            }
        }, "MusicLocalFragment").start();
    }

    /** The scan's files (null: none could be read). */
    public final void showItems(List<MediaItem> found) {
        // Null leaves the list unchanged; the empty message shows whenever the list ends up with
        // no rows.
        if (found != null) {
            items.addAll(found);
        }
        tvEmpty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    /** Plays the file's preview, or stops it when it is the one playing. */
    public void onItemClick(int position) {
        if (position == playingPosition) {
            stopPlayback();
            return;
        }
        // Any other preview is stopped first, so at most one player is live. If the file cannot be
        // opened, the new player is released and the row stays not playing.
        stopPlayback();
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(items.get(position).getArtist());
            mediaPlayer.prepare();
        } catch (IOException e) {
            mediaPlayer.release();
            return;
        }
        mediaPlayer.setOnCompletionListener(done -> stopPlayback());
        mediaPlayer.start();
        // State is set only after start(), so a failed prepare leaves playingPosition at -1.
        player = mediaPlayer;
        playingPosition = position;
        items.get(position).setPlaying(true);
        adapter.notifyItemChanged(position);
        // The ticker reschedules itself every 100 ms until stopPlayback removes it or player
        // becomes null.
        handler.post(progressTicker);
    }

    public void onItemPicked(int position) {
        parentActivity.pickMusic(items.get(position).getArtist());
    }

    public void stopPlayback() {
        // Removing the ticker first keeps a queued tick from reading a released player.
        handler.removeCallbacks(progressTicker);
        if (player != null) {
            player.release();
            player = null;
        }
        if (playingPosition >= 0) {
            items.get(playingPosition).setPlaying(false);
            adapter.notifyItemChanged(playingPosition);
        }
        playingPosition = -1;
    }

    @Override
    public void onPause() {
        super.onPause();
        stopPlayback();
    }

    /** Shows the playing position on its row every 100 ms. */
    public final void tickProgress() {
        if (player == null) {
            return;
        }
        // The holder is null when the row is scrolled out of view; the tick then skips the update
        // but still reschedules. The cast requires MusicLocalAdapter's holders to be
        // MusicAdapter.MusicViewHolder.
        MusicAdapter.MusicViewHolder holder = (MusicAdapter.MusicViewHolder) recyclerView.findViewHolderForAdapterPosition(playingPosition);
        if (holder != null) {
            holder.updateProgress(player.getCurrentPosition());
        }
        handler.postDelayed(progressTicker, 100);
    }
}
