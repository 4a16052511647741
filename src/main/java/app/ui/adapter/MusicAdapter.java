/*
 * Binds a fragment-owned Music list. Each row's look comes only from the track's loading, download
 * and isSelect flags and the adapter's category, so after changing a track the fragment rebinds it
 * with refreshItem or a notify call. Click handlers read the holder's position at tap time and
 * call into the fragment, which owns downloading, playback and picking.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.LorriLor.VideoSlideshow.model.Music;
import com.LorriLor.VideoSlideshow.ui.fragment.MusicOnlineFragment;
import com.tikevideo.videosmaker.videoeditor.R;

import app.util.TimeFormat;

import java.util.List;

/**
 * Rows of the online music list: name, length and the track's state (download, loading, use). A
 * tap on the row goes to the fragment (download or preview); "Use" on a downloaded track picks
 * it. The playing row shows its progress. Rows outside the chosen category are laid out empty,
 * so a row's position stays its track's index in the list.
 */
public class MusicAdapter extends RecyclerView.Adapter<MusicAdapter.MusicViewHolder> {
    private final MusicOnlineFragment fragment;
    private final List<Music> musics;
    /** The category shown; null shows all. */
    public String category;

    public MusicAdapter(MusicOnlineFragment fragment, List<Music> musics) {
        this.fragment = fragment;
        this.musics = musics;
    }

    /**
     * Out-of-range positions are silently ignored, so 5 on a list of 5 tracks does nothing.
     */
    public void refreshItem(int position) {
        if (position >= 0 && position < musics.size()) {
            notifyItemChanged(position);
        }
    }

    @NonNull
    @Override
    public MusicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MusicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MusicViewHolder holder, int position) {
        Music music = musics.get(position);
        // The compare uses equals on the filter, so a track whose category is null never matches a
        // non-null filter.
        boolean shown = category == null || category.equals(music.category);
        holder.itemView.setVisibility(shown ? View.VISIBLE : View.GONE);
        // Height 0 is set along with GONE so a hidden row takes no space while still counted; both
        // branches set it because a reused holder may carry the other height.
        holder.itemView.getLayoutParams().height = shown ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
        holder.name.setText(music.name);
        holder.length.setText(TimeFormat.formatMs(music.getDuration()));
        // loading wins over download, so a track flagged both shows the downloading text and
        // colour, and one with neither shows download.
        holder.state.setText(music.loading ? R.string.music_downloading
                : music.download ? R.string.music_use : R.string.music_download);
        holder.state.setBackgroundResource(music.loading ? R.color.music_state_loading
                : music.download ? R.color.music_state_use : R.color.music_state_download);
        if (music.isSelect()) {
            // The bar starts at 0 with a max of duration × 1000, so a 30 s track gets 30000 and
            // later updates are given in ms.
            holder.showProgress(0, music.getDuration());
        } else {
            holder.hideProgress();
        }
        holder.itemView.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION) {
                fragment.onMusicClick(index);
            }
        });
        holder.state.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            if (index == RecyclerView.NO_POSITION) {
                return;
            }
            // Chosen from the track's flag at tap time, so a track that finished downloading after
            // the row was bound is picked even while the row still shows the old label.
            if (musics.get(index).download) {
                fragment.onMusicPicked(index);
            } else {
                fragment.onMusicClick(index);
            }
        });
    }

    @Override
    public int getItemCount() {
        return musics.size();
    }

    public static class MusicViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView length;
        final TextView state;
        final ProgressBar progress;

        MusicViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name_music);
            length = itemView.findViewById(R.id.tv_duration_music);
            state = itemView.findViewById(R.id.tv_state_music);
            progress = itemView.findViewById(R.id.progress_music);
        }

        /** Shows the progress bar at {@code progress} ms of a track of {@code duration} seconds. */
        public void showProgress(int progress, int duration) {
            this.progress.setMax(duration * 1000);
            this.progress.setProgress(progress);
            this.progress.setVisibility(View.VISIBLE);
        }

        public void hideProgress() {
            progress.setVisibility(View.GONE);
        }

        /**
         * Changes only the value; ProgressBar clamps it to the max showProgress set, so that call
         * must come first.
         */
        public void updateProgress(int progress) {
            this.progress.setProgress(progress);
        }
    }
}
